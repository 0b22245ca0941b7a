package com.seltatra.gaia.binder;

import android.os.IBinder;

import java.lang.reflect.Method;

public class AsBinderHandler implements ProxyMethodHandler {
    private IBinder binder;

    public void setBinder(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public Object invoke(Object obj, Method method, Object[] args) {
        return binder;
    }

    @Override
    public String getName() {
        return "asBinder";
    }
}
