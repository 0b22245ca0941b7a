/*
 * Stores the user PIN as an MD5 digest in the hider preferences and caches it in memory when the
 * single instance is built. Setting a PIN updates both copies and enables the PIN in
 * CertificateModel; a matching verify unlocks every vault.
 */
package com.seltatra.hider.vault.commons.lock;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.seltatra.commons.lazy.Md5Util;
import com.seltatra.commons.pref.PrefItem;
import com.seltatra.hider.vault.commons.CertificateModel;
import com.seltatra.hider.vault.commons.HiderPreferences;

public class PinCodeManager {
    private static String TAG = "c";
    private static final String PIN_CODE_KEY = "user_pin_code";

    private static PinCodeManager instance;

    private static final int[] VALID_LENGTHS = new int[] { 4, 6 };

    private String encodedPinCode = null;
    private PrefItem<String> pinItem;

    /**
     * Double-checked creation; only the first caller's context loads the PIN, and later contexts
     * are ignored.
     */
    public static PinCodeManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PinCodeManager.class) {
                if (instance == null) {
                    instance = new PinCodeManager(context);
                }
            }
        }
        return instance;
    }

    private PinCodeManager(Context context) {
        this.pinItem = new PrefItem<>(HiderPreferences.HOLDER.get(null), PIN_CODE_KEY, "", String.class);
        loadPin(context);
    }

    public void setPinCode(Context context, String pinCode) {
        synchronized (PinCodeManager.class) {
            String encodedPinCode = Md5Util.md5(pinCode);
            // fallback
            encodedPinCode = TextUtils.isEmpty(encodedPinCode) ? pinCode : encodedPinCode;
            pinItem.set(context, encodedPinCode);
            this.encodedPinCode = encodedPinCode;
            CertificateModel.getInstance().setPinEnabled(context, true);
        }
    }

    public boolean verify(String pinCode) {
        boolean matched;

        String encodedPinCode = Md5Util.md5(pinCode);

        Log.i("vault_notepad", "verify pin code");

        // Compares against the in-memory digest rather than the preference, so the cache changes
        // only through setPinCode or when a new instance loads it.
        matched = this.encodedPinCode != null && this.encodedPinCode.equals(encodedPinCode);
        if (matched) {
            CertificateModel.getInstance().unlockAll();
        }
        return matched;
    }

    private void loadPin(Context context) {
        synchronized (PinCodeManager.class) {
            encodedPinCode = pinItem.get(context);
        }
    }

    /**
     * Reads the cached digest, so an empty stored value means no PIN.
     */
    public boolean hasPin() {
        return !TextUtils.isEmpty(encodedPinCode);
    }

    /**
     * For example, 4 and 6 return true, while 5 scans the whole array and returns false.
     */
    public static boolean isValidLength(int length) {
        for (int validResult : VALID_LENGTHS) {
            if (validResult == length) {
                return true;
            }
        }
        return false;
    }


}
