/*
 * Reads and writes one static boolean field through reflection, resolving it and making it
 * accessible once in a constructor. The instance get and set log failures at error level. The
 * static getSafe and setSafe also accept a null wrapper and log at warn level. No access failure
 * reaches the caller.
 */
package com.seltatra.gaia.naked.entity;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.naked.utils.NakedUtils;

import java.lang.reflect.Field;

public class NakedStaticBoolean {

    private static final String TAG = ClassTags.tagOf(NakedStaticBoolean.class);

    private Field field;

    /**
     * Only targetField's name is used, and it is looked up among fields declared directly on
     * clazz, so inherited fields are not found.
     */
    public NakedStaticBoolean(Class<?> clazz, Field targetField) throws NoSuchFieldException {
        field = clazz.getDeclaredField(targetField.getName());
        field.setAccessible(true);
    }

    public NakedStaticBoolean(Class<?> clazz, String fieldName) throws NoSuchFieldException {
        field = clazz.getDeclaredField(fieldName);
        field.setAccessible(true);
    }

    public boolean get() {
        try {
            // A null receiver suits only a static field; an instance field or a non-boolean field
            // throws into the catch and yields false.
            return field.getBoolean(null);
        } catch (Exception e) {
            Logger.error(TAG, NakedUtils.getFieldDescStr(field) + " get static failed: " + e.getMessage(), e);
            return false;
        }
    }

    public void set(boolean value) {
        try {
            field.setBoolean(null, value);
        } catch (Exception e) {
            Logger.error(TAG, NakedUtils.getFieldDescStr(field) + " set static failed: " + e.getMessage(), e);
        }
    }

    /**
     * Null means only that the wrapper was null; a failed read returns false instead.
     */
    public static Boolean getSafe(NakedStaticBoolean naked) {
        if (naked == null) {
            return null;
        }
        try {
            return naked.field.getBoolean(null);
        } catch (Exception e) {
            Logger.warn(TAG, NakedUtils.getFieldDescStr(naked.field) + " get static failed: " + e.getMessage(), e);
            return false;
        }
    }

    public static void setSafe(NakedStaticBoolean naked, boolean value) {
        if (naked == null) {
            return;
        }
        try {
            naked.field.setBoolean(null, value);
        } catch (Exception e) {
            Logger.warn(TAG, NakedUtils.getFieldDescStr(naked.field) + " set static failed: " + e.getMessage(), e);
        }
    }

}
