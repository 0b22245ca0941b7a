/*
 * Gives reflective double access to one declared field of a class, with the same lookup and
 * fallbacks as its sibling accessors. The instance get and set log failures as errors and fall
 * back to 0 or do nothing. The static getSafe and setSafe return early on a null target or
 * accessor and log failures as warnings.
 */
package com.seltatra.gaia.naked.entity;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.naked.utils.NakedUtils;

import java.lang.reflect.Field;

public class NakedDouble {
    private static final String TAG = ClassTags.tagOf(NakedDouble.class);

    private Field field;

    /**
     * The raw Class parameter only supplies the lookup. The field's name is searched on clazz
     * itself, so a field clazz inherits throws NoSuchFieldException.
     */
    public NakedDouble(Class clazz, Field field) throws NoSuchFieldException {
        this.field = clazz.getDeclaredField(field.getName());
        this.field.setAccessible(true);
    }

    public NakedDouble(Class<?> clazz, String fieldName) throws NoSuchFieldException {
        this.field = clazz.getDeclaredField(fieldName);
        this.field.setAccessible(true);
    }

    /**
     * Field.getDouble widens smaller numeric fields, so an int field holding 3 reads as 3.0. A
     * boolean field throws, and this logs the error and returns 0.
     */
    public double get(Object object) {
        try {
            return this.field.getDouble(object);
        } catch (Exception e) {
            Logger.error(TAG, NakedUtils.getFieldDescStr(field) + " get for object(" + object + ") failed: " + e.getMessage(), e);
        }

        return 0;
    }

    public void set(Object object, double value) {
        try {
            this.field.setDouble(object, value);
        } catch (Exception e) {
            Logger.error(TAG, NakedUtils.getFieldDescStr(field) + " set for object(" + object + ") failed: " + e.getMessage(), e);
        }
    }

    /**
     * A null object or accessor gives null, but a failed read gives 0.0, so null only marks a
     * skipped call.
     */
    public static Double getSafe(Object object, NakedDouble nakedMethod) {
        if (object == null || nakedMethod == null) {
            return null;
        }
        try {
            return nakedMethod.field.getDouble(object);
        } catch (Exception e) {
            Logger.warn(TAG, NakedUtils.getFieldDescStr(nakedMethod.field) + " get for object(" + object + ") failed: " + e.getMessage(), e);
        }

        return 0d;
    }

    public static void setSafe(Object object, NakedDouble nakedMethod, double value) {
        if (object == null || nakedMethod == null) {
            return;
        }
        try {
            nakedMethod.field.setDouble(object, value);
        } catch (Exception e) {
            Logger.warn(TAG, NakedUtils.getFieldDescStr(nakedMethod.field) + " set for object(" + object + ") failed: " + e.getMessage(), e);
        }
    }
}
