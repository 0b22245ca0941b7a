/*
 * Gives get/set access to one static field of any type through reflection, resolved and made
 * accessible once in a constructor. get and set log failures at error level. The static getSafe
 * and setSafe also accept a null wrapper and log at warn level. Reads are cast to T unchecked, so
 * T must match type().
 */
package com.seltatra.gaia.naked.entity;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.naked.utils.NakedUtils;

import java.lang.reflect.Field;

public class NakedStaticObject<T> {

    private static final String TAG = ClassTags.tagOf(NakedStaticObject.class);

    private Field field;

    public NakedStaticObject(Class<?> clazz, Field targetField) throws NoSuchFieldException {
        field = clazz.getDeclaredField(targetField.getName());
        field.setAccessible(true);
    }

    public NakedStaticObject(Class<?> clazz, String fieldName) throws NoSuchFieldException {
        field = clazz.getDeclaredField(fieldName);
        field.setAccessible(true);
    }

    public Class<?> type() {
        return field.getType();
    }

    public T get() {
        try {
            // A primitive field comes back boxed; a wrong T fails only as a ClassCastException
            // where the caller uses the value.
            return (T) field.get(null);
        } catch (Exception e) {
            Logger.error(TAG, NakedUtils.getFieldDescStr(field) + " get static failed: " + e.getMessage(), e);
            return null;
        }
    }

    public void set(T value) {
        try {
            // A boxed value is unwrapped for a primitive field; null, a wrong type or a static
            // final field fails and is just logged.
            field.set(null, value);
        } catch (Exception e) {
            Logger.error(TAG, NakedUtils.getFieldDescStr(field) + " set static failed: " + e.getMessage(), e);
        }
    }

    /**
     * Null covers a null wrapper, a failed read and a stored null alike.
     */
    public static <T> T getSafe(NakedStaticObject<T> naked) {
        if (naked == null) {
            return null;
        }
        try {
            return (T) naked.field.get(null);
        } catch (Exception e) {
            Logger.warn(TAG, NakedUtils.getFieldDescStr(naked.field) + " get static failed: " + e.getMessage(), e);
            return null;
        }
    }

    public static <T> void setSafe(NakedStaticObject<T> naked, T value) {
        if (naked == null) {
            return;
        }
        try {
            naked.field.set(null, value);
        } catch (Exception e) {
            Logger.warn(TAG, NakedUtils.getFieldDescStr(naked.field) + " set static failed: " + e.getMessage(), e);
        }
    }

}
