/*
 * Holds an accessible handle to one declared long field and reads or writes it on given instances.
 * The instance methods log failures as errors with fallback 0 or no write. The static methods
 * first return on a null target or accessor and log failures as warnings.
 */
package com.seltatra.gaia.naked.entity;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.naked.utils.NakedUtils;

import java.lang.reflect.Field;

public class NakedLong {
    private static final String TAG = ClassTags.tagOf(NakedLong.class);

    private Field field;

    /**
     * Uses only the name of the passed field, re-found on clazz, so clazz must declare it
     * directly.
     */
    public NakedLong(Class clazz, Field field) throws NoSuchFieldException {
        this.field = clazz.getDeclaredField(field.getName());
        this.field.setAccessible(true);
    }

    public NakedLong(Class<?> clazz, String fieldName) throws NoSuchFieldException {
        this.field = clazz.getDeclaredField(fieldName);
        this.field.setAccessible(true);
    }

    /**
     * getLong widens byte, short, char and int fields; an int holding 5 reads as 5L. A float or
     * double field throws and yields 0 after logging.
     */
    public long get(Object object) {
        try {
            return this.field.getLong(object);
        } catch (Exception e) {
            Logger.error(TAG, NakedUtils.getFieldDescStr(field) + " get for object(" + object + ") failed: " + e.getMessage(), e);
        }

        return 0;
    }

    /**
     * setLong widens into float or double fields but is rejected by int or narrower fields; that
     * failure is only logged.
     */
    public void set(Object object, long value) {
        try {
            this.field.setLong(object, value);
        } catch (Exception e) {
            Logger.error(TAG, NakedUtils.getFieldDescStr(field) + " set for object(" + object + ") failed: " + e.getMessage(), e);
        }
    }

    /**
     * A skipped call returns null, while a failed read returns 0L.
     */
    public static Long getSafe(Object object, NakedLong nakedMethod) {
        if (object == null || nakedMethod == null) {
            return null;
        }
        try {
            return nakedMethod.field.getLong(object);
        } catch (Exception e) {
            Logger.warn(TAG, NakedUtils.getFieldDescStr(nakedMethod.field) + " get for object(" + object + ") failed: " + e.getMessage(), e);
        }

        return 0L;
    }

    public static void setSafe(Object object, NakedLong nakedMethod, long value) {
        if (object == null || nakedMethod == null) {
            return;
        }
        try {
            nakedMethod.field.setLong(object, value);
        } catch (Exception e) {
            Logger.warn(TAG, NakedUtils.getFieldDescStr(nakedMethod.field) + " set for object(" + object + ") failed: " + e.getMessage(), e);
        }
    }
}
