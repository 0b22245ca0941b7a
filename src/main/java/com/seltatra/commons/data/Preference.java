package com.seltatra.commons.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One value kept in a preferences file, with the value it has until set.
 */
public class Preference<T> {

    public interface Callback<T> {
        void onValue(T value);
    }

    private final SharedPreferences prefs;
    private final String key;
    private final T defaultValue;
    private final Class<T> type;

    public Preference(Context context, String fileName, String key, T defaultValue, Class<T> type) {
        this.prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        this.key = key;
        this.defaultValue = defaultValue;
        this.type = type;
    }

    public T get() {
        return read(defaultValue);
    }

    public void set(T value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putBoolean(key, (Boolean) value);
        }
        editor.apply();
    }

    /** Hands the callback the value, or the given default when none was set. */
    public void query(Callback<T> callback, T defaultValue) {
        callback.onValue(read(defaultValue));
    }

    private T read(T defaultValue) {
        Object value = prefs.getAll().get(key);
        return value == null ? defaultValue : type.cast(value);
    }
}
