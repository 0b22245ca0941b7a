/*
 * Installs a WifiScannerStub under the name "wifiscanner" in the ServiceManager binder cache.
 * Map.put replaces any binder that was already cached under that name.
 */
package com.seltatra.gaia.client.hook.proxy.wifiscanner;

import android.os.IBinder;

import com.seltatra.gaia.client.env.Installer;
import com.seltatra.gaia.naked.metadata.android.os.ServiceManagerCAG;

import java.util.Map;

public class WifiScannerRegistrar implements Installer {
    @Override
    public void install() {
        // Puts a stub scanner service into the ServiceManager cache
        Map<String, IBinder> sCache = ServiceManagerCAG.G.sCache().get();
        sCache.put("wifiscanner", new WifiScannerStub());
    }

    @Override
    public boolean isEnvBad() {
        // Always false, so this installer never reports the environment as unsuitable.
        return false;
    }
}
