/*
 * Gives typed reflective access to one declared field of any type, with the value cast to T. Reads
 * log errors and return null on failure. The instance set additionally sends a report with the
 * field description before logging. The static getSafe and setSafe skip null targets or accessors
 * and only log warnings.
 */
package com.seltatra.gaia.naked.entity;

import android.os.Bundle;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.client.manager.ErrorReporter;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.naked.utils.NakedUtils;

import java.lang.reflect.Field;

public class NakedObject<T> {
    private static final String TAG = ClassTags.tagOf(NakedObject.class);

    private Field field;

    /**
     * Only the field's name is taken; it is resolved again on clazz, so clazz must declare it
     * itself.
     */
    public NakedObject(Class<?> clazz, Field field) throws NoSuchFieldException {
        this.field = clazz.getDeclaredField(field.getName());
        this.field.setAccessible(true);
    }

    public NakedObject(Class<?> clazz, String fieldName) throws NoSuchFieldException {
        this.field = clazz.getDeclaredField(fieldName);
        this.field.setAccessible(true);
    }

    /**
     * The cast to T is unchecked, so a wrong T is not caught here; a ClassCastException appears
     * later where the caller uses the value. A primitive field comes back boxed.
     */
    public T get(Object object) {
        try {
            return (T) this.field.get(object);
        } catch (Exception e) {
            Logger.error(TAG, NakedUtils.getFieldDescStr(field) + " get for object(" + object + ") failed: " + e.getMessage(), e);
        }

        return null;
    }

    /**
     * Failures here, such as storing null into a primitive field or a value of the wrong type, are
     * the only ones sent to ErrorReporter. The field description goes in the bundle under
     * FIELD_DESC.
     */
    public void set(Object object, T value) {
        try {
            this.field.set(object, value);
        } catch (Exception e) {

            Bundle extraData = new Bundle();
            extraData.putString("FIELD_DESC", NakedUtils.getFieldDescStr(field));
            ErrorReporter.getInstance().report(e, "UNKOWN", "UNKOWN", "REFLECT_SET", extraData);

            Logger.error(TAG, NakedUtils.getFieldDescStr(field) + " set for object(" + object + ") failed: " + e.getMessage(), e);
        }
    }

    /**
     * Null is returned both for a skipped call and for a failed read, and also when the field
     * simply holds null.
     */
    public static <T> T getSafe(Object object, NakedObject<T> nakedField) {
        if (object == null || nakedField == null) {
            return null;
        }
        try {
            return (T) nakedField.field.get(object);
        } catch (Exception e) {
            Logger.warn(TAG, NakedUtils.getFieldDescStr(nakedField.field) + " get for object(" + object + ") failed: " + e.getMessage(), e);
        }

        return null;
    }

    /**
     * Unlike set, a failure here is only logged as a warning, with no error report.
     */
    public static <T> void setSafe(Object object, NakedObject<T> nakedField, T value) {
        if (object == null || nakedField == null) {
            return;
        }
        try {
            nakedField.field.set(object, value);
        } catch (Exception e) {
            Logger.warn(TAG, NakedUtils.getFieldDescStr(nakedField.field) + " set for object(" + object + ") failed: " + e.getMessage(), e);
        }
    }
}
