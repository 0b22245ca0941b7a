package com.seltatra.hider.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.android.launcher3.R;
import com.seltatra.commons.data.Preference;
import com.seltatra.commons.ui.settings.SettingEntrySwitchLayout;
import com.seltatra.hider.utils.preferences.ExcludeFromRecentsPreference;
import com.seltatra.hider.vault.VaultManager;
import com.seltatra.hider.vault.commons.lock.FingerprintSettings;

/**
 * The settings the app keeps: PIN, fingerprint unlock, exclusion from recent apps
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hider_activity_setting);

        findViewById(R.id.setting_pin).setOnClickListener(
                v -> VaultManager.getInstance().showPinSetup(this, false));

        SettingEntrySwitchLayout fingerprint = (SettingEntrySwitchLayout) findViewById(R.id.setting_fingerprint);
        FingerprintSettings fingerprintSettings = FingerprintSettings.getInstance();
        fingerprint.setChecked(fingerprintSettings.isUseFingerprint(this));
        fingerprint.setOnCheckedChangeListener(
                (button, checked) -> fingerprintSettings.setUseFingerprint(this, checked));

        // 1: excluded from recent apps, 0: shown (LauncherConnector applies it)
        SettingEntrySwitchLayout excludeRecents = (SettingEntrySwitchLayout) findViewById(R.id.setting_exclude_recents);
        Preference<Integer> excludePreference = ExcludeFromRecentsPreference.get(this);
        excludeRecents.setChecked(excludePreference.get() == 1);
        excludeRecents.setOnCheckedChangeListener(
                (button, checked) -> excludePreference.set(checked ? 1 : 0));
    }
}
