package com.seltatra.gaia.client.hook.base;

import com.seltatra.gaia.client.hook.MethodHook;
import com.seltatra.gaia.client.hook.args.ArgSanitizer;

import java.lang.reflect.Method;

/**
 * The hook of a method that takes the calling package at or after a given index: the guest's package
 * found there is replaced by the host's.
 */
public class NamedArgMethodHook extends MethodHook {

    private final String methodName;
    private final int fromIndex;

    public NamedArgMethodHook(String methodName, int fromIndex) {
        this.methodName = methodName;
        this.fromIndex = fromIndex;
    }

    @Override
    public String getMethodName() {
        return methodName;
    }

    @Override
    public boolean beforeCall(Object who, Method method, Object[] args) {
        ArgSanitizer.sanitize(args, fromIndex);
        return true;
    }
}
