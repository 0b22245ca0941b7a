package com.seltatra.gaia.naked.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Helpers of the naked entities: descriptions of members for the log, and type lookups.
 */
public class NakedUtils {

    private static final Class<?>[] PRIMITIVES = {boolean.class, byte.class, char.class, short.class,
            int.class, long.class, float.class, double.class, void.class};

    public static String getFieldDescStr(Field field) {
        if (field == null) {
            return "field(null)";
        }
        return field.getDeclaringClass().getName() + "." + field.getName() + ":" + field.getType().getName();
    }

    public static String getMethodDescStr(Method method) {
        if (method == null) {
            return "method(null)";
        }
        return method.getDeclaringClass().getName() + "." + method.getName()
                + Arrays.toString(method.getParameterTypes()) + ":" + method.getReturnType().getName();
    }

    /**
     * The framework class a class of ours mirrors: the class of the same name in the boot class loader,
     * or the class itself when there is none.
     */
    public static Class<?> getOriginalClass(Class<?> clazz) {
        try {
            return Class.forName(clazz.getName(), false, Object.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return clazz;
        }
    }

    /**
     * The primitive class of a primitive type name ("int"), null for any other name.
     */
    public static Class<?> getProtoType(String name) {
        for (Class<?> primitive : PRIMITIVES) {
            if (primitive.getName().equals(name)) {
                return primitive;
            }
        }
        return null;
    }
}
