package com.seltatra.gaia.client.hook.base;

import com.seltatra.gaia.client.hook.NamedMethodHook;

import java.lang.reflect.Method;

/**
 * The hook of a method that takes the calling package and an id: the guest's package is replaced by
 * the host's, and the guest's virtual uid by the host's uid.
 */
public class IdArgMethodHook extends NamedMethodHook {

    public IdArgMethodHook(String methodName) {
        super(methodName);
    }

    @Override
    public boolean beforeCall(Object who, Method method, Object[] args) {
        if (args != null) {
            int vuid = getVirtualUid();
            for (int i = 0; i < args.length; i++) {
                if (args[i] instanceof Integer && (Integer) args[i] == vuid) {
                    args[i] = getRealUid();
                }
            }
        }
        return super.beforeCall(who, method, args);
    }
}
