package com.seltatra.hider.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Shows an activity in the language chosen in the app (a {@link com.seltatra.commons.language.Language} code
 * kept under KEY_LANGUAGE in the hider's preferences); without a choice, in the device's language.
 */
public class LanguageHelper {
    private static final String PREFS_NAME = "preferences_hider";
    private static final String KEY_LANGUAGE = "KEY_LANGUAGE";

    public static void applyLanguage(Activity activity) {
        String code = activity.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE).getString(KEY_LANGUAGE, null);
        if (code == null) {
            return;
        }
        String[] parts = code.split("-");
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
