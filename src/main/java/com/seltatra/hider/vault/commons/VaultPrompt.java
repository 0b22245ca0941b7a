/*
 * Shows the vault prompt on an activity and reacts when authentication is required.
 */
package com.seltatra.hider.vault.commons;

import android.app.Activity;
import android.content.Context;

public interface VaultPrompt {
    void promptVault(Activity activity, boolean showX);

    void onVaultRequired(Context context);
}
