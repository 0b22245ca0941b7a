package com.seltatra.hider.utils.preferences;

import android.content.Context;

import com.seltatra.commons.data.Preference;

/**
 * Whether the tap tip on the all-apps button is still to be shown.
 */
public class TapTipPreference {

    public static Preference<Boolean> get(Context context) {
        return new Preference<>(context, "preferences_hider", "KEY_TAP_TIP", true, Boolean.class);
    }
}
