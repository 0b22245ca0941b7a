package com.seltatra.hider.vault.commons;

import android.app.Application;

public class VaultSupport {

    // The vault counts started activities through its provider: supported where the app declares it
    public static boolean isSupported(Application application) {
        String authority = application.getPackageName() + ".vault.provider";
        return application.getPackageManager().resolveContentProvider(authority, 0) != null;
    }
}
