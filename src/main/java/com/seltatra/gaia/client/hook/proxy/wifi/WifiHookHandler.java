package com.seltatra.gaia.client.hook.proxy.wifi;

import android.os.IInterface;

import com.seltatra.gaia.client.hook.AnnotatedHookBase;
import com.seltatra.gaia.client.hook.NamedMethodHook;

/**
 * wifi manager hook: the calls that name the calling package get the host's.
 */
public class WifiHookHandler extends AnnotatedHookBase<IInterface> {

    public WifiHookHandler(IInterface base) {
        super(base);
    }

    @Override
    protected void init() {
        addHook(new NamedMethodHook("getConnectionInfo"));
        addHook(new NamedMethodHook("getScanResults"));
        addHook(new NamedMethodHook("startScan"));
        addHook(new NamedMethodHook("getConfiguredNetworks"));
        addHook(new NamedMethodHook("setWifiEnabled"));
        addHook(new NamedMethodHook("getWifiEnabledState"));
    }
}
