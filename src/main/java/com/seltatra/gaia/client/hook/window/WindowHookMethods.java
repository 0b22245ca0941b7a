package com.seltatra.gaia.client.hook.window;

import android.os.IInterface;

import com.seltatra.gaia.client.hook.MethodHook;
import com.seltatra.gaia.client.hook.window.proxy.WindowSessionProxyHook;

import java.lang.reflect.Method;

/**
 * The hooks of the window manager service WindowSessionHook registers: a window session it hands out
 * is wrapped in a WindowSessionProxyHook, so the windows a guest adds carry the host's package.
 */
public class WindowHookMethods {

    static class OpenSession extends MethodHook {
        @Override
        public String getMethodName() {
            return "openSession";
        }

        @Override
        public Object afterCall(Object who, Method method, Object[] args, Object result) {
            if (result instanceof IInterface) {
                return new WindowSessionProxyHook((IInterface) result).getProxy();
            }
            return result;
        }
    }
}
