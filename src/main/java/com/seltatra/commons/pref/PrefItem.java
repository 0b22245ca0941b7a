package com.seltatra.commons.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.seltatra.commons.lazy.PrefKey;

// One value of a preferences file, read as its type with a default.
public class PrefItem<T> {
    private final PrefKey prefKey;
    private final String key;
    private final T defaultValue;
    private final Class<T> type;

    public PrefItem(PrefKey prefKey, String key, T defaultValue, Class<T> type) {
        this.prefKey = prefKey;
        this.key = key;
        this.defaultValue = defaultValue;
        this.type = type;
    }

    public T get(Context context) {
        Object value = prefKey.getPreferences(context).getAll().get(key);
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    public void set(Context context, T value) {
        SharedPreferences.Editor editor = prefKey.getPreferences(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, (String) value);
        }
        editor.apply();
    }
}
