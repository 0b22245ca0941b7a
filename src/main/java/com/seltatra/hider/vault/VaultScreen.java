package com.seltatra.hider.vault;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.launcher3.R;
import com.seltatra.hider.vault.commons.VaultConfig;

// The lock and the PIN setup screens: the app's name and icon, a PIN field and a confirm button
abstract class VaultScreen extends Activity {
    protected EditText pinInput;
    protected TextView message;
    private boolean showX;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vault_activity_pin);
        showX = getIntent().getBooleanExtra(VaultManager.EXTRA_SHOW_X, false);
        pinInput = findViewById(R.id.et_pin);
        message = findViewById(R.id.tv_message);
        VaultConfig config = VaultManager.getInstance().getConfig();
        if (config != null && config.isNameAndIconSet()) {
            ((TextView) findViewById(R.id.tv_title)).setText(config.getNameRes());
            ((ImageView) findViewById(R.id.iv_icon)).setImageResource(config.getIconRes());
        }
        View close = findViewById(R.id.iv_close);
        close.setVisibility(showX ? View.VISIBLE : View.GONE);
        close.setOnClickListener(v -> finish());
        findViewById(R.id.btn_confirm).setOnClickListener(v -> onPinEntered(pinInput.getText().toString()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (VaultManager.getInstance().shouldSecureScreen(this)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public void onBackPressed() {
        if (showX) {
            finish();
        } else {
            moveTaskToBack(true);
        }
    }

    protected abstract void onPinEntered(String pin);
}
