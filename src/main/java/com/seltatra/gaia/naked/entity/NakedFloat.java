/*
 * Reads and writes one declared float field through a cached, accessible reflection handle. The
 * instance methods report failures as errors and return 0 or skip the write. The static variants
 * guard against null targets or accessors first and downgrade failures to warnings.
 */
package com.seltatra.gaia.naked.entity;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.naked.utils.NakedUtils;

import java.lang.reflect.Field;

public class NakedFloat {
    private static final String TAG = ClassTags.tagOf(NakedFloat.class);

    private Field field;

    /**
     * Re-resolves the field by name on clazz, so a Field taken from another class works only if
     * clazz declares a field of that name.
     */
    public NakedFloat(Class clazz, Field field) throws NoSuchFieldException {
        this.field = clazz.getDeclaredField(field.getName());
        this.field.setAccessible(true);
    }

    public NakedFloat(Class<?> clazz, String fieldName) throws NoSuchFieldException {
        this.field = clazz.getDeclaredField(fieldName);
        this.field.setAccessible(true);
    }

    public float get(Object object) {
        try {
            return this.field.getFloat(object);
        } catch (Exception e) {
            Logger.error(TAG, NakedUtils.getFieldDescStr(field) + " get for object(" + object + ") failed: " + e.getMessage(), e);
        }

        return 0;
    }

    /**
     * setFloat widens into a double field, but an int or long field rejects the value with
     * IllegalArgumentException, which is only logged.
     */
    public void set(Object object, float value) {
        try {
            this.field.setFloat(object, value);
        } catch (Exception e) {
            Logger.error(TAG, NakedUtils.getFieldDescStr(field) + " set for object(" + object + ") failed: " + e.getMessage(), e);
        }
    }

    /**
     * Because a null object returns null before reflection runs, a static field cannot be read
     * here, though get(null) would read it.
     */
    public static Float getSafe(Object object, NakedFloat nakedMethod) {
        if (object == null || nakedMethod == null) {
            return null;
        }
        try {
            return nakedMethod.field.getFloat(object);
        } catch (Exception e) {
            Logger.warn(TAG, NakedUtils.getFieldDescStr(nakedMethod.field) + " get for object(" + object + ") failed: " + e.getMessage(), e);
        }

        return 0f;
    }

    public static void setSafe(Object object, NakedFloat nakedMethod, float value) {
        if (object == null || nakedMethod == null) {
            return;
        }
        try {
            nakedMethod.field.setFloat(object, value);
        } catch (Exception e) {
            Logger.warn(TAG, NakedUtils.getFieldDescStr(nakedMethod.field) + " set for object(" + object + ") failed: " + e.getMessage(), e);
        }
    }
}
