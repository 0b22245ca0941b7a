/*
 * Gives get/set access to one static long field through reflection, resolved and made accessible
 * once in a constructor. The instance methods log failures at error level. The static getSafe and
 * setSafe also take a null wrapper and log at warn level.
 */
package com.seltatra.gaia.naked.entity;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.naked.utils.NakedUtils;

import java.lang.reflect.Field;

public class NakedStaticLong {

    private static final String TAG = ClassTags.tagOf(NakedStaticLong.class);

    private Field field;

    public NakedStaticLong(Class clazz, Field targetField) throws NoSuchFieldException {
        field = clazz.getDeclaredField(targetField.getName());
        field.setAccessible(true);
    }

    public NakedStaticLong(Class<?> clazz, String fieldName) throws NoSuchFieldException {
        field = clazz.getDeclaredField(fieldName);
        field.setAccessible(true);
    }

    public long get() {
        try {
            // getLong widens int, short, byte and char fields; a float, double or boolean field,
            // or an instance field, fails into the catch and yields 0.
            return field.getLong(null);
        } catch (Exception e) {
            Logger.error(TAG, NakedUtils.getFieldDescStr(field) + " get static failed: " + e.getMessage(), e);
            return 0L;
        }
    }

    public void set(long value) {
        try {
            // setLong widens only into a long, float or double field, so an int target fails and
            // is just logged.
            field.setLong(null, value);
        } catch (Exception e) {
            Logger.error(TAG, NakedUtils.getFieldDescStr(field) + " set static failed: " + e.getMessage(), e);
        }
    }

    /**
     * Null is returned only for a null wrapper; a failed read gives 0L.
     */
    public static Long getSafe(NakedStaticLong naked) {
        if (naked == null) {
            return null;
        }
        try {
            return naked.field.getLong(null);
        } catch (Exception e) {
            Logger.warn(TAG, NakedUtils.getFieldDescStr(naked.field) + " get static failed: " + e.getMessage(), e);
            return 0L;
        }
    }

    public static void setSafe(NakedStaticLong naked, long value) {
        if (naked == null) {
            return;
        }
        try {
            naked.field.setLong(null, value);
        } catch (Exception e) {
            Logger.warn(TAG, NakedUtils.getFieldDescStr(naked.field) + " set static failed: " + e.getMessage(), e);
        }
    }

}
