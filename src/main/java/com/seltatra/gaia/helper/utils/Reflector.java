package com.seltatra.gaia.helper.utils;

import com.seltatra.gaia.exception.ReflectException;

/**
 * Writes a field of an object by name, failing with a checked ReflectException.
 */
public class Reflector {

    private final Object target;

    private Reflector(Object target) {
        this.target = target;
    }

    public static Reflector on(Object target) {
        return new Reflector(target);
    }

    public Reflector set(String name, Object value) throws ReflectException {
        try {
            FieldAccessor.field(target.getClass(), name).set(target, value);
            return this;
        } catch (ReflectiveOperationException e) {
            throw new ReflectException(e);
        }
    }
}
