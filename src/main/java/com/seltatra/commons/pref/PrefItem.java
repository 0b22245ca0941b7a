package com.seltatra.commons.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.seltatra.commons.lazy.PrefKey;

import java.util.HashSet;
import java.util.Set;

/**
 * One typed value (Boolean, Integer, Long, Float, String or Set of String) in a preference file
 */
public class PrefItem<T> {

    private final PrefKey file;
    private final String key;
    private final T defaultValue;
    private final Class<T> type;

    public PrefItem(PrefKey file, String key, T defaultValue, Class<T> type) {
        this.file = file;
        this.key = key;
        this.defaultValue = defaultValue;
        this.type = type;
    }

    public T get(Context context) {
        Object value = file.getPreferences(context).getAll().get(key);
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Set) {
            // the stored set must not be changed in place: hand out a copy
            value = new HashSet<>((Set<?>) value);
        }
        return type.cast(value);
    }

    @SuppressWarnings("unchecked")
    public void set(Context context, T value) {
        SharedPreferences.Editor editor = file.getPreferences(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, new HashSet<>((Set<String>) value));
        } else {
            throw new IllegalArgumentException("unsupported preference type: " + type);
        }
        editor.apply();
    }
}
