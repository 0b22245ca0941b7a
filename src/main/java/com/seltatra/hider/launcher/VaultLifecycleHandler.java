/*
 * Vault lifecycle hooks for a host app: onCreated triggers registration of activity callbacks that
 * report each activity start and stop to the vault content provider. On each resume, when the
 * vault is enabled, it asks that provider for its model and shows the VaultPrompt if a PIN is set
 * up but not yet certificated. Only a resume that shows the prompt returns true; the other hooks
 * return false.
 */
package com.seltatra.hider.launcher;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.seltatra.commons.lazy.LazyValue;
import com.seltatra.commons.lazy.LogTags;
import com.seltatra.commons.provider.ProviderCaller;
import com.seltatra.hider.vault.commons.VaultLifecycle;
import com.seltatra.hider.vault.commons.VaultPrompt;
import com.seltatra.hider.vault.commons.VaultSupport;

public class VaultLifecycleHandler extends VaultLifecycle {

    private static final String logTag = LogTags.tagOf(VaultLifecycleHandler.class);

    private String packageName;

    private VaultPrompt prompt;

    /**
     * Holds registerLifecycleCallbacks lazily; its Boolean result tells whether callbacks were
     * registered.
     */
    private LazyValue<Boolean, Application> registerCallbacksHolder = new LazyValue<>(this::registerLifecycleCallbacks);

    private String vaultAuthority;

    private boolean vaultEnabled;

    public VaultLifecycleHandler(VaultPrompt prompt, boolean vaultEnabled, String packageName) {
        super(prompt, vaultEnabled, packageName);
        this.prompt = prompt;
        this.vaultEnabled = vaultEnabled;
        this.packageName = packageName;
        // Authority for every provider call; for example, package com.example gives
        // com.example.vault.provider.
        this.vaultAuthority = packageName + ".vault.provider";
    }

    // Reports started/stopped activities to the vault provider so it can track foreground state
    private Boolean registerLifecycleCallbacks(Application application) {
        // Without vault support nothing is registered and false is returned.
        if (VaultSupport.isSupported(application)) {
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {
                    // Paired with decStartActivity in onActivityStopped, so the provider receives
                    // one increment and one decrement per start and stop.
                    ProviderCaller.callAuthority(vaultAuthority, activity, "incStartActivity", null, null);
                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    ProviderCaller.callAuthority(vaultAuthority, activity, "decStartActivity", null, null);
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });

            return true;
        }

        return false;
    }

    @Override
    public boolean onCreated(Activity activity) {
        registerCallbacksHolder.get(activity.getApplication());
        // Always false; registration is only a side effect.
        return false;
    }

    @Override
    public boolean onResumed(Activity activity) {
        // A disabled vault skips the provider query entirely.
        if (!vaultEnabled) {
            return false;
        }
        Bundle resultBundle = ProviderCaller.callAuthority(vaultAuthority, activity, "getModel", null, null);
        boolean success = false;
        // A null result bundle leaves success false and shows no prompt.
        if (resultBundle == null) {
            return success;
        }
        // Missing keys default to false, so an incomplete model counts as no PIN set up and shows
        // no prompt.
        boolean certificated = resultBundle.getBoolean("KEY_CERTIFICATED", false);
        boolean isPinSetUp = resultBundle.getBoolean("KEY_ISSETUP", false);
        Log.d(logTag, "isPinSetUp:" + isPinSetUp + " certificated:" + certificated);
        // A set-up vault that is not yet unlocked shows its prompt
        if (prompt != null && isPinSetUp) {
            if (!certificated) {
                prompt.onVaultRequired(activity);
                success = true;
            }
        }
        return success;
    }

    @Override
    public boolean onDestroyed(Activity activity) {
        // Destroy and pause need no vault work and report false.
        return false;
    }

    @Override
    public boolean onPaused(Activity activity) {
        return false;
    }
}
