package com.seltatra.gaia.client.hook.base;

import com.seltatra.gaia.client.hook.MethodHook;

import java.lang.reflect.Method;

/**
 * The hook of a method that answers a fixed value without calling the service.
 */
public class NamedValueMethodHook extends MethodHook {

    private final String methodName;
    private final Object value;

    public NamedValueMethodHook(String methodName, Object value) {
        this.methodName = methodName;
        this.value = value;
    }

    @Override
    public String getMethodName() {
        return methodName;
    }

    @Override
    public Object call(Object who, Method method, Object... args) {
        return value;
    }
}
