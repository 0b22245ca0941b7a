/*
 * Ties activity lifecycle events to the VaultManager singleton: pauses are reported to it, and on
 * resume the vault is shown when not enabled for the activity, or a silent pass is checked
 * otherwise. Created and destroyed events do nothing and return false.
 */
package com.seltatra.hider.launcher;

import android.app.Activity;
import android.util.Log;

import com.seltatra.commons.lazy.LogTags;
import com.seltatra.commons.ui.ActivityListener;
import com.seltatra.hider.vault.VaultManager;

public class VaultActivityCallback implements ActivityListener {
    private static final String TAG = LogTags.tagOf(VaultActivityCallback.class);

    @Override
    public boolean onCreated(final Activity activity) {
        return false;
    }

    @Override
    public boolean onPaused(final Activity activity) {
        VaultManager.getInstance().onActivityPaused(activity);
        return false;
    }

    @Override
    public boolean onDestroyed(final Activity activity) {
        return false;
    }

    /**
     * Returns true when the vault is shown or the silent pass fails, false only when it passes.
     */
    @Override
    public boolean onResumed(final Activity activity) {
        Log.d(TAG, "onresume " + VaultManager.getInstance().isEnabled(activity));
        if (! VaultManager.getInstance().isEnabled(activity)) {
            VaultManager.getInstance().show(activity, false);
            return true;
        }
        boolean silentPass = VaultManager.getInstance().checkSilentPass(activity);
        Log.d(TAG, "silentPass: " + silentPass);
        return !silentPass;
    }
}
