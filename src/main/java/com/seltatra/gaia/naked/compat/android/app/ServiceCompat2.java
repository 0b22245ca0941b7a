package com.seltatra.gaia.naked.compat.android.app;

import android.app.Service;
import android.os.IBinder;

import com.seltatra.gaia.naked.entity.NakedObject;
import com.seltatra.gaia.naked.metadata.android.app.ServiceCAG;

/**
 * Helpers over {@link ServiceCAG}.
 */
public final class ServiceCompat2 {

    public static final class Util {

        public static IBinder getToken(Service service) {
            return NakedObject.getSafe(service, ServiceCAG.G.mToken());
        }
    }
}
