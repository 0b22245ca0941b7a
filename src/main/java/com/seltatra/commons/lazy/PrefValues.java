package com.seltatra.commons.lazy;

import android.content.Context;

import com.seltatra.commons.pref.PrefItem;

public class PrefValues {

    /**
     * @return an accessor reading and writing one value of the preference file
     */
    public static <T> ParamAccessor<T, Context> create(PrefKey file, String key, T defaultValue, Class<T> type) {
        final PrefItem<T> item = new PrefItem<>(file, key, defaultValue, type);
        return new ParamAccessor<T, Context>() {
            @Override
            public T read(Context context) {
                return item.get(context);
            }

            @Override
            public void write(Context context, T data) {
                item.set(context, data);
            }
        };
    }
}
