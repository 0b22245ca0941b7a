package com.seltatra.commons.lazy;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

public class ThemeUtil {

    /**
     * @return the colour the context's theme gives to the attribute
     */
    public static int resolveColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        if (value.resourceId != 0) {
            return ContextCompat.getColor(context, value.resourceId);
        }
        return value.data;
    }
}
