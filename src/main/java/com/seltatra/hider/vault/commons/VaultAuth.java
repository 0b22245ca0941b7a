/*
 * Declares PIN checking and toggling, plus locking or unlocking all vaults at once.
 */
package com.seltatra.hider.vault.commons;

import android.content.Context;

public interface VaultAuth {
    boolean checkPin(Context context);

    boolean isPinEnabled(Context context);

    void setPinEnabled(Context context, boolean enable);

    void lockAll();

    void unlockAll();
}
