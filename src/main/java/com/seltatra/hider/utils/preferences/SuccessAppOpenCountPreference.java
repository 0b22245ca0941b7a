package com.seltatra.hider.utils.preferences;

import android.content.Context;

import com.seltatra.commons.data.Preference;

/**
 * How many times a hidden app was opened.
 */
public class SuccessAppOpenCountPreference {

    public static Preference<Integer> get(Context context) {
        return new Preference<>(context, "preferences_hider", "KEY_SUCCESS_APP_OPEN_COUNT", 0, Integer.class);
    }
}
