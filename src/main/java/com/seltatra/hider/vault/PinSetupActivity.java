package com.seltatra.hider.vault;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.launcher3.R;
import com.seltatra.hider.vault.commons.lock.PinCodeManager;

public class PinSetupActivity extends VaultScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        message.setText(R.string.vault_pin_setup);
    }

    @Override
    protected void onPinEntered(String pin) {
        if (TextUtils.isEmpty(pin)) {
            message.setText(R.string.vault_pin_empty);
        } else if (!PinCodeManager.isValidLength(pin.length())) {
            message.setText(R.string.vault_pin_length);
        } else {
            PinCodeManager.getInstance(this).setPinCode(this, pin);
            VaultManager.getInstance().onPinSetup(this);
            finish();
        }
    }
}
