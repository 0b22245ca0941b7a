package com.seltatra.gaia.naked.compat.android.app;

import android.content.ComponentName;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;

import com.seltatra.gaia.naked.metadata.android.app.IServiceConnectionCAG;

/**
 * Helpers over {@link IServiceConnectionCAG}.
 */
public final class IServiceConnectionCompat2 {

    public static final class Util {

        public static void connected(IInterface conn, ComponentName name, IBinder service, boolean dead) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                IServiceConnectionCAG.O26.connected().call(conn, name, service, dead);
            } else {
                IServiceConnectionCAG._N25.connected().call(conn, name, service);
            }
        }
    }
}
