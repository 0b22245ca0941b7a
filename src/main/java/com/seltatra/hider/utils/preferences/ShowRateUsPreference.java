package com.seltatra.hider.utils.preferences;

import android.content.Context;

import com.seltatra.commons.data.Preference;

/**
 * Whether the rate-us dialog may still be shown.
 */
public class ShowRateUsPreference {

    public static Preference<Boolean> get(Context context) {
        return new Preference<>(context, "preferences_hider", "KEY_SHOW_RATE_US", true, Boolean.class);
    }
}
