package com.seltatra.gaia.naked.compat.android.app;

import android.app.PendingIntent;
import android.os.IInterface;

import com.seltatra.gaia.naked.entity.NakedObject;
import com.seltatra.gaia.naked.metadata.android.app.PendingIntentCAG;

/**
 * Helpers over {@link PendingIntentCAG}.
 */
public final class PendingIntentCompat2 {

    public static final class Util {

        public static IInterface getMTarget(PendingIntent pendingIntent) {
            return NakedObject.getSafe(pendingIntent, PendingIntentCAG.G.mTarget());
        }
    }
}
