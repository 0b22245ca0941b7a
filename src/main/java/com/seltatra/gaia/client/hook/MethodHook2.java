package com.seltatra.gaia.client.hook;

import java.lang.reflect.Method;

/**
 * The hook of a method a guest may not call: the service is not called, the call answers the
 * default value of its return type.
 */
public class MethodHook2 extends MethodHook {

    private final String methodName;

    public MethodHook2(String methodName) {
        this.methodName = methodName;
    }

    @Override
    public String getMethodName() {
        return methodName;
    }

    @Override
    public Object call(Object who, Method method, Object... args) {
        Class<?> type = method.getReturnType();
        if (type == boolean.class) {
            return false;
        } else if (type == char.class) {
            return (char) 0;
        } else if (type == byte.class) {
            return (byte) 0;
        } else if (type == short.class) {
            return (short) 0;
        } else if (type == int.class) {
            return 0;
        } else if (type == long.class) {
            return 0L;
        } else if (type == float.class) {
            return 0f;
        } else if (type == double.class) {
            return 0d;
        }
        return null;
    }
}
