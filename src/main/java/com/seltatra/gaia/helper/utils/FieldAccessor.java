package com.seltatra.gaia.helper.utils;

import java.lang.reflect.Field;

/**
 * Reads and writes a field of an object by name (declared in its class or a superclass).
 */
public class FieldAccessor {

    private final Object target;

    private FieldAccessor(Object target) {
        this.target = target;
    }

    public static FieldAccessor on(Object target) {
        return new FieldAccessor(target);
    }

    public Object get(String name) {
        try {
            return field(target.getClass(), name).get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public FieldAccessor set(String name, Object value) {
        try {
            field(target.getClass(), name).set(target, value);
            return this;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Field field(Class<?> clazz, String name) throws NoSuchFieldException {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name + " in " + clazz.getName());
    }
}
