/*
 * Routes activity lifecycle events to a vault that sits behind a content provider, whose authority
 * is the package name plus a fixed suffix. The first created activity registers application
 * callbacks, if VaultSupport allows, and these report each start and stop to the provider. On
 * resume the activity asks the provider for the model. If a PIN is set up but not yet certified,
 * it hands the activity to the prompt and consumes the event.
 */
package com.seltatra.hider.vault.commons;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.seltatra.commons.lazy.LazyValue;
import com.seltatra.commons.lazy.LogTags;
import com.seltatra.commons.provider.ProviderCaller;
import com.seltatra.commons.ui.ActivityListener;

// 黑科技锁 , 监听Activity生命周期,触发时判断是否解锁,未解锁则拦截并显示密码页面,已解锁则放行
// 监听到应用退出时触发密码校验（也就是下次进入应用时需要输入密码）
public class VaultLifecycle implements ActivityListener {
    private static final String TAG = LogTags.tagOf(VaultLifecycle.class);

    /**
     * Supplies registerCallbacks to a LazyValue; the Boolean result tells whether lifecycle
     * callbacks were registered for the app.
     */
    private LazyValue<Boolean, Application> registerCallbacksHolder = new LazyValue<>(this::registerCallbacks);
    private VaultPrompt prompt;
    private boolean enableVault;
    private String providerAuthority;
    private String packageName;

    public VaultLifecycle(VaultPrompt prompt, boolean enableVault, String packageName) {
        this.prompt = prompt;
        this.enableVault = enableVault;
        this.packageName = packageName;
        // All provider calls go to this authority; for example, package com.example.app gives
        // com.example.app.vault.provider.
        providerAuthority = packageName + ".vault.provider";
        Log.d(TAG, "enableVault:" + enableVault);
    }

    /**
     * Registers callbacks only when VaultSupport.isSupported accepts the app, and returns false
     * otherwise so that no events are reported.
     */
    private Boolean registerCallbacks(Application app) {
        if (VaultSupport.isSupported(app)) {
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {

                }

                @Override
                public void onActivityStarted(Activity activity) {
                    // Each start is reported to the provider, and the matching stop below reports
                    // a decrement, so the two calls must stay paired.
                    ProviderCaller.callAuthority(providerAuthority, activity, "incStartActivity", null, null);
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    ProviderCaller.callAuthority(providerAuthority, activity, "decStartActivity", null, null);
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });

            return true;
        } else {
            return false;
        }
    }
    @Override
    public boolean onCreated(Activity activity) {
        Log.d(TAG, "onResume enableVault:" + enableVault);

        // we really need to register callbacks for lockall even if vault is not enabled
        registerCallbacksHolder.get(activity.getApplication());
        return false;
    }

    @Override
    public boolean onResumed(Activity activity) {
        Log.d(TAG, "onResume enableVault:" + enableVault);
        // With the vault disabled, no provider call is made and the resume is never consumed.
        if(!enableVault){
            return false;
        }
        Bundle modelBundle = ProviderCaller.callAuthority(providerAuthority, activity, "getModel", null, null);

        // With no model bundle, the activity is let through rather than blocked.
        if (modelBundle == null) {
            return false;
        }
        // Both flags default to false, so a missing key counts as not certified or not set up.
        // Only the set-up and uncertified case triggers the prompt.
        boolean isCertificated = modelBundle.getBoolean("KEY_CERTIFICATED", false);
        boolean isPinSetUp = modelBundle.getBoolean("KEY_ISSETUP", false);
        Log.d(TAG, "isPinSetUp:" + isPinSetUp + " certificated:" + isCertificated + " activity:" + activity);

        // 已设置pin密码,activity未解锁
        if (prompt != null && isPinSetUp && !isCertificated) {
            prompt.onVaultRequired(activity);
            // consumer the event
            return true;
        }
        return false;
    }

    @Override
    public boolean onPaused(Activity activity) {
        return false;
    }

    @Override
    public boolean onDestroyed(Activity activity) {
        return false;
    }
}
