/*
 * Caches one declared int field as an accessible reflection handle for typed reads and writes on
 * instances. On failure, get and set log an error and return 0 or leave the field unchanged. The
 * static getSafe and setSafe skip null inputs and log only warnings.
 */
package com.seltatra.gaia.naked.entity;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.naked.utils.NakedUtils;

import java.lang.reflect.Field;

public class NakedInt {
    private static final String TAG = ClassTags.tagOf(NakedInt.class);

    private Field field;

    /**
     * Looks the name up again on clazz, so the field must be declared there and not merely
     * inherited.
     */
    public NakedInt(Class clazz, Field field) throws NoSuchFieldException {
        this.field = clazz.getDeclaredField(field.getName());
        this.field.setAccessible(true);
    }

    public NakedInt(Class<?> clazz, String fieldName) throws NoSuchFieldException {
        this.field = clazz.getDeclaredField(fieldName);
        this.field.setAccessible(true);
    }

    /**
     * getInt also accepts byte, short and char fields through widening. A long or float field
     * throws, which is caught, logged and turned into 0.
     */
    public int get(Object object) {
        try {
            return this.field.getInt(object);
        } catch (Exception e) {
            Logger.error(TAG, NakedUtils.getFieldDescStr(field) + " get for object(" + object + ") failed: " + e.getMessage(), e);
        }

        return 0;
    }

    /**
     * setInt widens into long, float or double fields, so 7 lands in a long field as 7L. Narrower
     * fields reject it.
     */
    public void set(Object object, int value) {
        try {
            this.field.setInt(object, value);
        } catch (Exception e) {
            Logger.error(TAG, NakedUtils.getFieldDescStr(field) + " set for object(" + object + ") failed: " + e.getMessage(), e);
        }
    }

    /**
     * Null comes back only when the object or accessor is null. A failed read returns 0, not null.
     */
    public static Integer getSafe(Object object, NakedInt nakedMethod) {
        if (object == null || nakedMethod == null) {
            return null;
        }
        try {
            return nakedMethod.field.getInt(object);
        } catch (Exception e) {
            Logger.warn(TAG, NakedUtils.getFieldDescStr(nakedMethod.field) + " get for object(" + object + ") failed: " + e.getMessage(), e);
        }

        return 0;
    }

    public static void setSafe(Object object, NakedInt nakedMethod, int value) {
        if (object == null || nakedMethod == null) {
            return;
        }
        try {
            nakedMethod.field.setInt(object, value);
        } catch (Exception e) {
            Logger.warn(TAG, NakedUtils.getFieldDescStr(nakedMethod.field) + " set for object(" + object + ") failed: " + e.getMessage(), e);
        }
    }
}
