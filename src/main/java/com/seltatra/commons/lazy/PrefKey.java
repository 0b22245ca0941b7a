package com.seltatra.commons.lazy;

import android.content.Context;
import android.content.SharedPreferences;

// A named preferences file.
public class PrefKey {
    private final String name;

    public PrefKey(String name) {
        this.name = name;
    }

    public SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getInt(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }
}
