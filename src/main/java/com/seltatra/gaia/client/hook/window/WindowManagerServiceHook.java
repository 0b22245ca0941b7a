/*
 * Proxies the window manager service. After the base installation, it also writes the proxy into
 * the static fields that cache the window manager interface, so code that reads those fields
 * instead of the service registry also gets the proxy. Proxy creation goes through
 * createWindowSessionHook, which a subclass can override.
 */
package com.seltatra.gaia.client.hook.window;

import android.content.Context;
import android.os.Build;
import android.os.IInterface;

import com.seltatra.gaia.client.hook.AnnotatedHookBase;
import com.seltatra.gaia.client.hook.BaseServiceProxy;
import com.seltatra.gaia.client.hook.ProxyFactory;
import com.seltatra.gaia.naked.metadata.android.view.DisplayCAG;
import com.seltatra.gaia.naked.metadata.android.view.IWindowManagerCAG;
import com.seltatra.gaia.naked.metadata.android.view.WindowManagerGlobalCAG;
import com.seltatra.gaia.naked.metadata.com.android.internal.policy.PhoneWindowCAG;

public class WindowManagerServiceHook extends BaseServiceProxy {

    public WindowManagerServiceHook() {
        super(Context.WINDOW_SERVICE, IWindowManagerCAG.G.Stub.asInterface());
    }

    @Override
    protected ProxyFactory createProxy(IInterface mIInterface) {
        return createWindowSessionHook(mIInterface);
    }

    @Override
    public void install() {
        super.install();
        // window manager service
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (WindowManagerGlobalCAG.G.sWindowManagerService() != null) {
                WindowManagerGlobalCAG.G.sWindowManagerService().set(getProxyFactory().getProxy());
            }
        } else {
            if (DisplayCAG.G.sWindowManager() != null) {
                DisplayCAG.G.sWindowManager().set(getProxyFactory().getProxy());
            }
        }
        // PhoneWindow keeps its own cached copy, looked up through two class accessors; only the
        // first that resolves is set.
        if (PhoneWindowCAG.C.ORG_CLASS() != null) {
            PhoneWindowCAG.C.sWindowManager().set(getProxyFactory().getProxy());
        } else if (PhoneWindowCAG.C2.ORG_CLASS() != null) {
            PhoneWindowCAG.C2.sWindowManager().set(getProxyFactory().getProxy());
        }
    }

    protected AnnotatedHookBase<IInterface> createWindowSessionHook(IInterface mIInterface) {
        return new WindowSessionHook(mIInterface);
    }
}
