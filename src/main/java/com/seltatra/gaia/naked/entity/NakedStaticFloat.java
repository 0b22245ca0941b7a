/*
 * Gives get/set access to one static float field through reflection, resolved once in a
 * constructor and made accessible. The instance methods swallow failures with an error log, and
 * the static getSafe and setSafe do the same at warn level after letting a null wrapper through.
 */
package com.seltatra.gaia.naked.entity;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.naked.utils.NakedUtils;

import java.lang.reflect.Field;

public class NakedStaticFloat {

    private static final String TAG = ClassTags.tagOf(NakedStaticFloat.class);

    private Field field;

    public NakedStaticFloat(Class clazz, Field targetField) throws NoSuchFieldException {
        field = clazz.getDeclaredField(targetField.getName());
        field.setAccessible(true);
    }

    public NakedStaticFloat(Class<?> clazz, String fieldName) throws NoSuchFieldException {
        field = clazz.getDeclaredField(fieldName);
        field.setAccessible(true);
    }

    public float get() {
        try {
            // getFloat widens byte, short, char, int and long fields, so a long 7 reads as 7.0f; a
            // double or boolean field fails into the catch and yields 0.
            return field.getFloat(null);
        } catch (Exception e) {
            Logger.error(TAG, NakedUtils.getFieldDescStr(field) + " get static failed: " + e.getMessage(), e);
            return 0f;
        }
    }

    public void set(float value) {
        try {
            // setFloat only widens into a float or double field, so writing into an int field
            // fails and is just logged; a static final field is rejected as well.
            field.setFloat(null, value);
        } catch (Exception e) {
            Logger.error(TAG, NakedUtils.getFieldDescStr(field) + " set static failed: " + e.getMessage(), e);
        }
    }

    /**
     * Null comes back only for a null wrapper; a failed read gives 0f.
     */
    public static Float getSafe(NakedStaticFloat naked) {
        if (naked == null) {
            return null;
        }
        try {
            return naked.field.getFloat(null);
        } catch (Exception e) {
            Logger.warn(TAG, NakedUtils.getFieldDescStr(naked.field) + " get static failed: " + e.getMessage(), e);
            return 0f;
        }
    }

    public static void setSafe(NakedStaticFloat naked, float value) {
        if (naked == null) {
            return;
        }
        try {
            naked.field.setFloat(null, value);
        } catch (Exception e) {
            Logger.warn(TAG, NakedUtils.getFieldDescStr(naked.field) + " set static failed: " + e.getMessage(), e);
        }
    }

}
