/*
 * Wraps one declared boolean field, found by reflection and made accessible once, so it can be
 * read and written on any instance of the declaring class. The instance methods get and set log
 * failures at error level and fall back to false or do nothing. The static getSafe and setSafe
 * first skip a null target or accessor, and log failures only as warnings.
 */
package com.seltatra.gaia.naked.entity;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.naked.utils.NakedUtils;

import java.lang.reflect.Field;

public class NakedBoolean {
    private static final String TAG = ClassTags.tagOf(NakedBoolean.class);

    private Field field;

    /**
     * Only the name of the given field is used. It is looked up again on clazz, so clazz must
     * declare the field itself: an inherited field is not found and throws NoSuchFieldException.
     */
    public NakedBoolean(Class<?> clazz, Field field) throws NoSuchFieldException {
        this.field = clazz.getDeclaredField(field.getName());
        this.field.setAccessible(true);
    }

    public NakedBoolean(Class<?> clazz, String fieldName) throws NoSuchFieldException {
        this.field = clazz.getDeclaredField(fieldName);
        this.field.setAccessible(true);
    }

    /**
     * A null object works only for a static field. For an instance field the NullPointerException
     * is caught and logged, and false is returned.
     */
    public boolean get(Object object) {
        try {
            return this.field.getBoolean(object);
        } catch (Exception e) {
            Logger.error(TAG, NakedUtils.getFieldDescStr(field) + " get for object(" + object + ") failed: " + e.getMessage(), e);
        }

        return false;
    }

    public void set(Object object, boolean value) {
        try {
            this.field.setBoolean(object, value);
        } catch (Exception e) {
            Logger.error(TAG, NakedUtils.getFieldDescStr(field) + " set for object(" + object + ") failed: " + e.getMessage(), e);
        }
    }

    /**
     * Returns null only for a null object or accessor. A failed read, such as on an int field,
     * yields false, which callers cannot tell apart from a stored false.
     */
    public static Boolean getSafe(Object object, NakedBoolean nakedMethod) {
        if (object == null || nakedMethod == null) {
            return null;
        }
        try {
            return nakedMethod.field.getBoolean(object);
        } catch (Exception e) {
            Logger.warn(TAG, NakedUtils.getFieldDescStr(nakedMethod.field) + " get for object(" + object + ") failed: " + e.getMessage(), e);
        }

        return false;
    }

    public static void setSafe(Object object, NakedBoolean nakedMethod, boolean value) {
        if (object == null || nakedMethod == null) {
            return;
        }
        try {
            nakedMethod.field.setBoolean(object, value);
        } catch (Exception e) {
            Logger.warn(TAG, NakedUtils.getFieldDescStr(nakedMethod.field) + " set for object(" + object + ") failed: " + e.getMessage(), e);
        }
    }
}
