/*
 * Singleton activity listener that fans each lifecycle event out to the activity logger and then
 * to the vault callback, returning the vault callback's answer. On resume it also adds or clears
 * FLAG_SECURE according to VaultManager, applies the saved language and remembers the activity.
 * The stored activity is the most recently resumed one; nothing here clears it on pause or
 * destroy.
 */
package com.seltatra.hider.launcher;

import android.app.Activity;
import android.util.Log;
import android.view.WindowManager;

import com.seltatra.commons.lazy.LogTags;
import com.seltatra.commons.ui.ActivityListener;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.hider.util.LanguageHelper;
import com.seltatra.hider.vault.VaultManager;

public class SecureActivityHandler implements ActivityListener {
    private static final String TAG = LogTags.tagOf(SecureActivityHandler.class);
    /**
     * Created on first getInstance call through InitOnce rather than when the class loads.
     */
    private static InitOnce<SecureActivityHandler> INSTANCE = new InitOnce<>(() -> new SecureActivityHandler());

    public static SecureActivityHandler getInstance() {
        return INSTANCE.get();
    }

    private ActivityListener mainCallback = new VaultActivityCallback();
    private ActivityListener loggerCallback = new ActivityLogger();
    private Activity activity;

    private SecureActivityHandler() {
    }

    @Override
    public boolean onCreated(Activity activity) {
        loggerCallback.onCreated(activity);
        return mainCallback.onCreated(activity);
    }

    @Override
    public boolean onDestroyed(Activity activity) {
        loggerCallback.onDestroyed(activity);
        return mainCallback.onDestroyed(activity);
    }

    @Override
    public boolean onPaused(Activity activity) {
        loggerCallback.onPaused(activity);
        return mainCallback.onPaused(activity);
    }

    @Override
    public boolean onResumed(Activity context) {
        this.activity = context;
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays; it is cleared
        // explicitly otherwise so a flag set on an earlier resume does not linger.
        if (VaultManager.getInstance().shouldSecureScreen(context)) {
            Log.d(TAG, "add FLAG_SECURE ");
            context.getWindow()
                    .addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            Log.d(TAG, "clear FLAG_SECURE ");
            context.getWindow()
                    .clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // The logger, and then the language, are handled before the vault callback decides the
        // return value.
        loggerCallback.onResumed(context);
        LanguageHelper.applyLanguage(context);
        return mainCallback.onResumed(context);
    }

    /**
     * Returns the last activity passed to onResumed, or null before any resume.
     */
    public Activity getActivity() {
        return activity;
    }
}
