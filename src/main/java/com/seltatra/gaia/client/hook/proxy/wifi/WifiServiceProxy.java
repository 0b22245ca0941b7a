/*
 * Proxies the Wi-Fi system service under Context.WIFI_SERVICE and delegates method hooking to a
 * WifiHookHandler built around each intercepted interface.
 */
package com.seltatra.gaia.client.hook.proxy.wifi;

import android.content.Context;
import android.os.IInterface;

import com.seltatra.gaia.client.hook.AnnotatedHookBase;
import com.seltatra.gaia.client.hook.BaseServiceProxy;
import com.seltatra.gaia.client.hook.ProxyFactory;
import com.seltatra.gaia.naked.metadata.android.net.wifi.IWifiManagerCAG;

public class WifiServiceProxy extends BaseServiceProxy {
    @Override
    protected ProxyFactory createProxy(IInterface hookObj) {
        // The handler itself is returned as the ProxyFactory, so AnnotatedHookBase must be a
        // ProxyFactory type for this to compile.
        return createHandler(hookObj);
    }

    public WifiServiceProxy() {
        super(Context.WIFI_SERVICE, IWifiManagerCAG.G.Stub.asInterface());
    }

    protected AnnotatedHookBase<IInterface> createHandler(IInterface hookObj) {
        final AnnotatedHookBase<IInterface> hook = new WifiHookHandler(hookObj);
        return hook;
    }

}
