/*
 * Keeps the use-fingerprint preference in the hider preference store and builds certification
 * tasks. When a task succeeds, it unlocks all vaults through CertificateModel before telling the
 * listener.
 */
package com.seltatra.hider.vault.commons.lock;

import android.content.Context;

import com.seltatra.commons.pref.PrefItem;
import com.seltatra.hider.vault.commons.CertificateModel;
import com.seltatra.hider.vault.commons.HiderPreferences;

public class FingerprintSettings {

    private static FingerprintSettings instance;

    public static FingerprintSettings getInstance() {
        if (instance == null) {
            synchronized (FingerprintSettings.class) {
                instance = new FingerprintSettings();
            }
        }
        return instance;
    }

    // Settings
    private static final String ITEM_USE_FINGERPRINT = "ITEM_USE_FINGERPRINT";
    private PrefItem<Boolean> useFingerprintItem;

    private FingerprintSettings() {
        // Reads and writes go through the shared hider preference store under
        // ITEM_USE_FINGERPRINT, and the value defaults to true when never set.
        useFingerprintItem = new PrefItem<>(
                HiderPreferences.HOLDER.get(null), ITEM_USE_FINGERPRINT, true, Boolean.class);
    }

    public void setUseFingerprint(Context context, boolean b) {
        useFingerprintItem.set(context, b);
    }

    public boolean isUseFingerprint(Context context) {
        return useFingerprintItem.get(context);
    }

    public CertificationTask certify(Context context, CertificationTask.OnCertifiedListener listener) {
        // Success runs unlockAndNotify, so vaults are already unlocked when the listener hears of
        // it.
        CertificationTask task = new CertificationTask(() -> {
            unlockAndNotify(listener);
        });
        return task;
    }

    private static void unlockAndNotify(CertificationTask.OnCertifiedListener listener) {
        CertificateModel.getInstance().unlockAll();
        // A null listener is allowed; vaults are still unlocked.
        if (listener != null) {
            listener.onCertified();
        }
    }
}
