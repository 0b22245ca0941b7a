/*
 * Callbacks fired when the vault is set up, enabled or disabled.
 */
package com.seltatra.hider.vault.commons;

import android.content.Context;

public interface VaultListener {

    void onVaultSetup(Context context);

    void onVaultEnabled(Context context);

    void onVaultDisabled(Context context);


}
