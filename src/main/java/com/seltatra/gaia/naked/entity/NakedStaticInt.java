/*
 * Gives get/set access to one static int field through reflection, resolved once among the fields
 * declared on clazz and made accessible. The instance methods log failures at error level and
 * return 0 or do nothing. The static helpers accept a null wrapper and log at warn level, and one
 * getSafe overload lets the caller choose the value returned on either kind of failure.
 */
package com.seltatra.gaia.naked.entity;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.naked.utils.NakedUtils;

import java.lang.reflect.Field;

public class NakedStaticInt {

    private static final String TAG = ClassTags.tagOf(NakedStaticInt.class);

    private Field field;

    public NakedStaticInt(Class<?> clazz, Field targetField) throws NoSuchFieldException {
        field = clazz.getDeclaredField(targetField.getName());
        field.setAccessible(true);
    }

    public NakedStaticInt(Class<?> clazz, String fieldName) throws NoSuchFieldException {
        field = clazz.getDeclaredField(fieldName);
        field.setAccessible(true);
    }

    public int get() {
        try {
            // getInt widens byte, short, char and int fields; a long field or an instance field
            // fails and yields 0, which matches a stored 0.
            return field.getInt(null);
        } catch (Exception e) {
            Logger.error(TAG, NakedUtils.getFieldDescStr(field) + " get static failed: " + e.getMessage(), e);
            return 0;
        }
    }

    public void set(int value) {
        try {
            field.setInt(null, value);
        } catch (Exception e) {
            Logger.error(TAG, NakedUtils.getFieldDescStr(field) + " set static failed: " + e.getMessage(), e);
        }
    }

    /**
     * Null marks only a null wrapper; a failed read still returns 0.
     */
    public static Integer getSafe(NakedStaticInt naked) {
        if (naked == null) {
            return null;
        }
        try {
            return naked.field.getInt(null);
        } catch (Exception e) {
            Logger.warn(TAG, NakedUtils.getFieldDescStr(naked.field) + " get static failed: " + e.getMessage(), e);
            return 0;
        }
    }

    /**
     * dft covers both a null wrapper and a failed read; for example, getSafe(null, -1) gives -1,
     * so a dft outside the field's usual values lets the caller detect either case.
     */
    public static int getSafe(NakedStaticInt naked, int dft) {
        if (naked == null) {
            return dft;
        }
        try {
            return naked.field.getInt(null);
        } catch (Exception e) {
            Logger.warn(TAG, NakedUtils.getFieldDescStr(naked.field) + " get static failed: " + e.getMessage(), e);
            return dft;
        }
    }

    public static void setSafe(NakedStaticInt naked, int value) {
        if (naked == null) {
            return;
        }
        try {
            naked.field.setInt(null, value);
        } catch (Exception e) {
            Logger.warn(TAG, NakedUtils.getFieldDescStr(naked.field) + " set static failed: " + e.getMessage(), e);
        }
    }

}
