/*
 * Shows a guide screen whose setup button asks VaultManager for PIN setup and then closes the
 * guide. Each lifecycle step is also forwarded to an optional ActivityListener from
 * ExtensionFactory, always after the superclass call has run.
 */
package com.seltatra.hider.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.android.launcher3.R;
import com.android.launcher3.extension.ExtensionFactory;
import com.seltatra.commons.ui.ActivityListener;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.hider.vault.VaultManager;

public class GuideSetupPinActivity extends AppCompatActivity {

    private static final String logTag = "GuideSetupPinActivity";

    private ActivityListener activityDelegate;

    public GuideSetupPinActivity() {
        // Fetched once at construction and may be null; each lifecycle method checks for null
        // before forwarding.
        activityDelegate = ExtensionFactory.getActivityDelegate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (null != activityDelegate) {
            activityDelegate.onCreated(this);
        }

        setContentView(R.layout.hider_activity_guide_pin);

        View setUpButton = findViewById(R.id.tv_setup);
        // If the layout has no tv_setup view, the screen still shows but offers no action.
        if (setUpButton != null) {
            setUpButton.setOnClickListener(v -> onSetupClicked(v));
        }
    }

    private void onSetupClicked(View v) {
        Logger.debug(logTag, "button onclick");
        VaultManager.getInstance().showPinSetup(this, false);
        // Closes the guide once PIN setup has been requested, so it does not stay behind the setup
        // screen.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (null != activityDelegate) {
            activityDelegate.onResumed(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (null != activityDelegate) {
            activityDelegate.onPaused(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != activityDelegate) {
            activityDelegate.onDestroyed(this);
        }
    }
}
