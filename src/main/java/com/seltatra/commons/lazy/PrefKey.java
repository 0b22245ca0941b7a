package com.seltatra.commons.lazy;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named SharedPreferences file
 */
public class PrefKey {

    private final String name;

    public PrefKey(String name) {
        this.name = name;
    }

    public SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getInt(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }
}
