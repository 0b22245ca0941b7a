package com.lanrelor.ngallery;

import android.app.Activity;

/**
 * What the gallery asks of the host's vault (PIN lock): whether its screens are secure windows, and
 * where they come to the front or leave it, so the vault can lock them.
 */
public interface VaultHook {

    boolean shouldSecureScreen(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);
}
