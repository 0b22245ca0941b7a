package com.seltatra.gaia.client.hook.pm;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.IInterface;

import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.client.hook.AnnotatedHookBase;
import com.seltatra.gaia.client.hook.MethodHook;
import com.seltatra.gaia.client.manager.RemoteAppManager;
import com.seltatra.gaia.remote.GuestAppInfo;

import java.lang.reflect.Method;

/**
 * package manager hook: what a guest asks about a guest package (its package info, application info,
 * activities) is answered from the guest store as the guest's virtual user sees it; anything else goes
 * to the device's package manager.
 */
public class PackageManagerProxy extends AnnotatedHookBase<IInterface> {

    public PackageManagerProxy(IInterface base) {
        super(base);
    }

    @Override
    protected void init() {
        // getPackageInfo(String packageName, int|long flags, int userId)
        addHook(new GuestPackageHook("getPackageInfo") {
            @Override
            Object answer(GuestAppInfo app, Object[] args) {
                PackageInfo info = app.getApkInfo().getPackageInfo();
                if (info != null) {
                    info.applicationInfo = app.getApplicationInfo(ClientCore.get().getUserId());
                }
                return info;
            }
        });
        // getApplicationInfo(String packageName, int|long flags, int userId)
        addHook(new GuestPackageHook("getApplicationInfo") {
            @Override
            Object answer(GuestAppInfo app, Object[] args) {
                return app.getApplicationInfo(ClientCore.get().getUserId());
            }
        });
        // getActivityInfo(ComponentName, int|long flags, int userId)
        addHook(new MethodHook() {
            @Override
            public String getMethodName() {
                return "getActivityInfo";
            }

            @Override
            public Object call(Object who, Method method, Object... args) {
                ComponentName component = (ComponentName) args[0];
                ActivityInfo info = RemoteAppManager.getInstance().getActivityInfo(component,
                        ((Number) args[1]).intValue(), ClientCore.get().getUserId());
                return info != null ? info : super.call(who, method, args);
            }
        });
    }

    /** A query naming a package (first argument): a guest package is answered by {@link #answer}. */
    private abstract static class GuestPackageHook extends MethodHook {
        private final String methodName;

        GuestPackageHook(String methodName) {
            this.methodName = methodName;
        }

        @Override
        public String getMethodName() {
            return methodName;
        }

        abstract Object answer(GuestAppInfo app, Object[] args);

        @Override
        public Object call(Object who, Method method, Object... args) {
            GuestAppInfo app = args[0] instanceof String
                    ? RemoteAppManager.getInstance().getGuestAppInfo((String) args[0]) : null;
            return app != null ? answer(app, args) : super.call(who, method, args);
        }
    }
}
