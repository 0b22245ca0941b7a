package com.seltatra.gaia.client.hook;

import java.lang.reflect.Method;

/**
 * The hook of a method that takes a uid at a given index: the host's uid is passed instead.
 */
public class ParamMethodHook extends NamedMethodHook {

    private final int uidIndex;

    public ParamMethodHook(String methodName, int uidIndex) {
        super(methodName);
        this.uidIndex = uidIndex;
    }

    @Override
    public boolean beforeCall(Object who, Method method, Object[] args) {
        if (args != null && args.length > uidIndex && args[uidIndex] instanceof Integer) {
            args[uidIndex] = getRealUid();
        }
        return super.beforeCall(who, method, args);
    }
}
