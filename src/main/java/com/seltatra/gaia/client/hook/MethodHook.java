package com.seltatra.gaia.client.hook;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.client.manager.GuestPackages;
import com.seltatra.gaia.genum.AutoLogSetting;

import java.lang.reflect.Method;

/**
 * A hook of one method of a proxied interface (see {@link ProxyFactory}): the proxy calls
 * {@link #beforeCall}, then, when that answers true, {@link #call} and {@link #afterCall}.
 */
public abstract class MethodHook {

    /** The name of the hooked method. */
    public abstract String getMethodName();

    /** A disabled hook is skipped: the call goes to the original object. */
    public boolean isEnabled() {
        return ClientCore.get().isHookEnabled();
    }

    /** The logging mode of this hook (its {@link AutoLog}), or null for the one of its proxy factory. */
    public AutoLogSetting getLogSetting() {
        AutoLog logAnno = getClass().getAnnotation(AutoLog.class);
        return logAnno == null ? null : logAnno.logSetting();
    }

    /** May change the arguments; false sends the call to the original object unhooked. */
    public boolean beforeCall(Object who, Method method, Object[] args) {
        return true;
    }

    /** Calls the original method; an exception of the call (InvocationTargetException) goes up undeclared. */
    public Object call(Object who, Method method, Object... args) {
        try {
            return method.invoke(who, args);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public Object afterCall(Object who, Method method, Object[] args, Object result) {
        return result;
    }

    /** The host package, the calling package the system services know this process by. */
    protected static String getPackageName() {
        return ClientCore.get().getHostPackageName();
    }

    protected static int getRealUid() {
        return ClientCore.get().getHostUid();
    }

    protected static int getVirtualUid() {
        return ClientCore.get().getVuid();
    }

    protected static int getBaseVirtualUid() {
        return ClientCore.get().getBaseVirtualUid();
    }

    /** The guest activity an intent names, or the one of the guest package it names that takes it, for a virtual user; null when none. */
    public static ActivityInfo resolveActivityInfo(Intent intent, int userId) {
        ComponentName component = intent.getComponent();
        if (component == null && intent.getPackage() != null) {
            component = GuestPackages.resolveActivity(intent);
        }
        if (component == null) {
            return null;
        }
        return GuestPackages.getActivityInfo(component, 0, userId);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
