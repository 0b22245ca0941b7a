package com.seltatra.hider.vault;

import android.os.Bundle;

import com.android.launcher3.R;
import com.seltatra.hider.vault.commons.lock.CertificationTask;
import com.seltatra.hider.vault.commons.lock.FingerprintSettings;
import com.seltatra.hider.vault.commons.lock.PinCodeManager;

public class VaultLockActivity extends VaultScreen {
    private CertificationTask fingerprintTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        message.setText(R.string.vault_pin_enter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (FingerprintSettings.getInstance().isUseFingerprint(this)) {
            fingerprintTask = FingerprintSettings.getInstance().certify(this, this::finish);
            fingerprintTask.start(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (fingerprintTask != null) {
            fingerprintTask.cancel();
            fingerprintTask = null;
        }
    }

    @Override
    protected void onPinEntered(String pin) {
        if (PinCodeManager.getInstance(this).verify(pin)) {
            finish();
        } else {
            message.setText(R.string.vault_pin_wrong);
            pinInput.setText("");
        }
    }
}
