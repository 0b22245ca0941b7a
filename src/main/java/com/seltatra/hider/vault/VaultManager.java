package com.seltatra.hider.vault;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.lanrelor.ngallery.VaultHook;
import com.seltatra.commons.ui.ActivityLifecycleForwarder;
import com.seltatra.commons.ui.ActivityListener;
import com.seltatra.hider.vault.commons.CertificateModel;
import com.seltatra.hider.vault.commons.VaultConfig;
import com.seltatra.hider.vault.commons.VaultLifecycle;
import com.seltatra.hider.vault.commons.VaultPrompt;
import com.seltatra.hider.vault.commons.lock.PinCodeManager;

// The vault: PIN lock of the app, its screens, re-lock when the app leaves the screen, secure screens and the
// disguise icon. As an ActivityListener it is the hook the gallery's screens report to.
public class VaultManager implements VaultPrompt, ActivityListener, VaultHook {
    static final String EXTRA_SHOW_X = "EXTRA_SHOW_X";

    private static final VaultManager INSTANCE = new VaultManager();

    public static VaultManager getInstance() {
        return INSTANCE;
    }

    private VaultConfig config;
    private ActivityLifecycleForwarder lifecycleForwarder;

    private VaultManager() {
    }

    // Called more than once on start: the lifecycle is registered once per application
    public synchronized void init(VaultConfig config) {
        Application application = config.getApplication();
        boolean registered = this.config != null && this.config.getApplication() == application;
        this.config = config;
        if (registered) {
            return;
        }
        lifecycleForwarder = new ActivityLifecycleForwarder(
                new VaultLifecycle(this, config.isVaultEnabled(), config.getPackageName()));
        application.registerActivityLifecycleCallbacks(lifecycleForwarder);
    }

    public synchronized void terminate(Application application) {
        if (lifecycleForwarder != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycleForwarder);
            lifecycleForwarder = null;
        }
        config = null;
        CertificateModel.getInstance().lockAll();
    }

    VaultConfig getConfig() {
        return config;
    }

    // A PIN has been set up
    public boolean isEnabled(Activity activity) {
        return PinCodeManager.getInstance(activity).hasPin();
    }

    // Shows the lock, or the PIN setup while no PIN is set
    public void show(Activity activity, boolean showX) {
        if (activity instanceof VaultScreen) {
            return;
        }
        if (!isEnabled(activity)) {
            showPinSetup(activity, showX);
            return;
        }
        activity.startActivity(new Intent(activity, VaultLockActivity.class).putExtra(EXTRA_SHOW_X, showX));
    }

    public void showPinSetup(Activity activity, boolean showX) {
        activity.startActivity(new Intent(activity, PinSetupActivity.class).putExtra(EXTRA_SHOW_X, showX));
    }

    // True when the vault is unlocked (or not in force); otherwise shows the lock
    public boolean checkSilentPass(Activity activity) {
        if (config == null || !config.isVaultEnabled() || CertificateModel.getInstance().checkPin(activity)) {
            return true;
        }
        show(activity, false);
        return false;
    }

    @Override
    public boolean shouldSecureScreen(Activity activity) {
        return config != null && config.isVaultEnabled() && CertificateModel.getInstance().isPinEnabled(activity);
    }

    // A gallery screen coming to the front asks for the lock while the vault is locked
    @Override
    public void onActivityResumed(Activity activity) {
        checkSilentPass(activity);
    }

    // Leaving the app from its root activity locks it
    @Override
    public void onActivityPaused(Activity activity) {
        if (activity.isFinishing() && activity.isTaskRoot()) {
            CertificateModel.getInstance().lockAll();
        }
    }

    public void onBackToDesktop() {
        CertificateModel.getInstance().lockAll();
    }

    void onPinSetup(Context context) {
        CertificateModel.getInstance().unlockAll();
        if (config != null && config.getListener() != null) {
            config.getListener().onVaultSetup(context);
        }
    }

    @Override
    public void promptVault(Activity activity, boolean showX) {
        show(activity, showX);
    }

    @Override
    public void onVaultRequired(Context context) {
        show((Activity) context, false);
    }

    @Override
    public boolean onCreated(Activity activity) {
        return false;
    }

    @Override
    public boolean onResumed(Activity activity) {
        return !checkSilentPass(activity);
    }

    @Override
    public boolean onPaused(Activity activity) {
        onActivityPaused(activity);
        return false;
    }

    @Override
    public boolean onDestroyed(Activity activity) {
        return false;
    }
}
