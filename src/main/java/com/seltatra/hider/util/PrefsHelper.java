package com.seltatra.hider.util;

import android.app.Application;

import com.seltatra.hider.vault.commons.lock.PinCodeManager;

public class PrefsHelper {

    // Loads the preferences the vault reads before the first screen asks for them
    public static void init(Application application) {
        PinCodeManager.getInstance(application);
    }
}
