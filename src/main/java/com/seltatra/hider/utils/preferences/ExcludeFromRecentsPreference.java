package com.seltatra.hider.utils.preferences;

import android.content.Context;

import com.seltatra.commons.data.Preference;

/**
 * Whether the app's tasks stay out of the recent apps (1) or not (0).
 */
public class ExcludeFromRecentsPreference {

    public static Preference<Integer> get(Context context) {
        return new Preference<>(context, "preferences_hider", "KEY_EXCLUDE_FROM_RECENTS", 1, Integer.class);
    }
}
