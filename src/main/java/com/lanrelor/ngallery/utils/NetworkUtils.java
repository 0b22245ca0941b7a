package com.lanrelor.ngallery.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class NetworkUtils {
    private static final String KEY_WIFI_ONLY = "gallery_sync_wifi_only";

    /**
     * Whether the user lets the gallery sync only over wifi.
     */
    public static boolean isWifiOnly(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_WIFI_ONLY, false);
    }
}
