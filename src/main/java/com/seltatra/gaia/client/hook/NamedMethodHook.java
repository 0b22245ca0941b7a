package com.seltatra.gaia.client.hook;

import com.seltatra.gaia.client.hook.args.ArgSanitizer;

import java.lang.reflect.Method;

/**
 * The hook of a method that takes the calling package: the guest's package is replaced by the host's.
 */
public class NamedMethodHook extends MethodHook {

    private final String methodName;

    public NamedMethodHook(String methodName) {
        this.methodName = methodName;
    }

    @Override
    public String getMethodName() {
        return methodName;
    }

    @Override
    public boolean beforeCall(Object who, Method method, Object[] args) {
        ArgSanitizer.sanitize(args);
        return true;
    }
}
