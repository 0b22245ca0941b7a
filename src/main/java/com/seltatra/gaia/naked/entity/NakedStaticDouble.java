/*
 * Gives get/set access to one static double field through reflection. The constructor resolves the
 * field once among those declared on clazz and makes it accessible, and each access then passes a
 * null receiver. The instance methods log failures at error level, while the static getSafe and
 * setSafe tolerate a null wrapper and log at warn level.
 */
package com.seltatra.gaia.naked.entity;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.naked.utils.NakedUtils;

import java.lang.reflect.Field;

public class NakedStaticDouble {

    private static final String TAG = ClassTags.tagOf(NakedStaticDouble.class);

    private Field field;

    public NakedStaticDouble(Class clazz, Field targetField) throws NoSuchFieldException {
        field = clazz.getDeclaredField(targetField.getName());
        field.setAccessible(true);
    }

    public NakedStaticDouble(Class<?> clazz, String fieldName) throws NoSuchFieldException {
        field = clazz.getDeclaredField(fieldName);
        field.setAccessible(true);
    }

    public double get() {
        try {
            // getDouble widens other numeric primitives, so an int field holding 3 reads as 3.0; a
            // boolean field or an instance field fails and yields 0.
            return field.getDouble(null);
        } catch (Exception e) {
            Logger.error(TAG, NakedUtils.getFieldDescStr(field) + " get static failed: " + e.getMessage(), e);
            return 0d;
        }
    }

    public void set(double value) {
        try {
            field.setDouble(null, value);
        } catch (Exception e) {
            Logger.error(TAG, NakedUtils.getFieldDescStr(field) + " set static failed: " + e.getMessage(), e);
        }
    }

    /**
     * Returns null only for a null wrapper; a failed read returns 0.0, which looks the same as a
     * stored zero.
     */
    public static Double getSafe(NakedStaticDouble naked) {
        if (naked == null) {
            return null;
        }
        try {
            return naked.field.getDouble(null);
        } catch (Exception e) {
            Logger.warn(TAG, NakedUtils.getFieldDescStr(naked.field) + " get static failed: " + e.getMessage(), e);
            return 0d;
        }
    }

    public static void setSafe(NakedStaticDouble naked, double value) {
        if (naked == null) {
            return;
        }
        try {
            naked.field.setDouble(null, value);
        } catch (Exception e) {
            Logger.warn(TAG, NakedUtils.getFieldDescStr(naked.field) + " set static failed: " + e.getMessage(), e);
        }
    }

}
