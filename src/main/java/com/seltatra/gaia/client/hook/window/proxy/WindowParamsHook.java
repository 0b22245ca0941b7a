/*
 * Single-method hook. It finds the first LayoutParams argument, sets its packageName from
 * getPackageName, then invokes the method on the given object with the same arguments.
 */
package com.seltatra.gaia.client.hook.window.proxy;

import android.view.WindowManager;

import com.seltatra.gaia.client.hook.MethodHook2;
import com.seltatra.gaia.helper.utils.CollectionUtils;

import java.lang.reflect.Method;

/**
 * Sets the package name of a WindowManager.LayoutParams argument before invoking the call.
 */
class WindowParamsHook extends MethodHook2 {

    public WindowParamsHook(String methodName) {
        super(methodName);
    }

    @Override
    public Object call(Object proxy, Method method, Object... args) {
        try {
            int index = CollectionUtils.indexOfType(args, WindowManager.LayoutParams.class);
            if (index != -1) {
                WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) args[index];
                if (layoutParams != null)
                    layoutParams.packageName = getPackageName();
            }
            // Reflection wraps the target's own exceptions in InvocationTargetException, and that
            // wrapper is what gets rethrown below.
            return method.invoke(proxy, args);
        } catch (Throwable throwable) {
            // The throw only satisfies the compiler; sneakyThrow never returns normally.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
