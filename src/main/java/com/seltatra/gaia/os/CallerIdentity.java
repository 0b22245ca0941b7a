package com.seltatra.gaia.os;

import android.os.Binder;

/**
 * Who is calling a gaia service.
 */
public class CallerIdentity {

    public static int getCallingPid() {
        return Binder.getCallingPid();
    }
}
