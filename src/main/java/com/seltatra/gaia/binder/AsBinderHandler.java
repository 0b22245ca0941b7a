/*
 * Answers every proxied asBinder call with the binder given earlier through setBinder, ignoring
 * target and arguments; before that it returns null.
 */
package com.seltatra.gaia.binder;

import android.os.IBinder;

import java.lang.reflect.Method;

public class AsBinderHandler implements ProxyMethodHandler {
    private IBinder binder;

    public void setBinder(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public Object call(Object obj, Method method, Object[] args) {
        return binder;
    }

    @Override
    public String getMethodName() {
        return "asBinder";
    }
}
