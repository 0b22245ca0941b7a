/*
 * Implements the IWifiScanner binder interface locally, so callers get answers without any real
 * scanner service. Channel queries return an empty list, boolean queries return false, and result
 * queries return an empty list. Listener and scan-control calls do nothing, so no listener is ever
 * called back. The only state is a main-looper Handler used to build Messengers.
 */
package com.seltatra.gaia.client.hook.proxy.wifiscanner;

import android.net.wifi.IScanDataListener;
import android.net.wifi.IWifiScanner;
import android.net.wifi.IWifiScannerListener;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiScanner;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.os.WorkSource;

import com.seltatra.gaia.naked.metadata.android.net.wifi.WifiScannerCAG;

import java.util.ArrayList;
import java.util.List;

public class WifiScannerStub extends IWifiScanner.Stub {
    /**
     * Bound to the main looper, so messages sent through getMessenger are delivered on the main
     * thread. The Handler has no handleMessage override, so those messages are simply dropped.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    // API 35's IWifiScanner hands out no messenger: scans go through the listener methods below
    public Messenger getMessenger() {
        // Each call creates a new Messenger, but every one of them wraps the same handler.
        return new Messenger(handler);
    }

    @Override
    public Bundle getAvailableChannels(int band, String packageName, String featureId, Bundle extras) {
        Bundle bundle = new Bundle();
        // The key is read through WifiScannerCAG so it matches the framework's constant. The empty
        // list means no channels are reported for any band.
        bundle.putIntegerArrayList(WifiScannerCAG.G.GET_AVAILABLE_CHANNELS_EXTRA().get(), new ArrayList<Integer>(0));
        return bundle;
    }

    // the guest sees a scanner that is idle and has no results
    @Override public boolean isScanning() { return false; }
    @Override public boolean setScanningEnabled(boolean enable, int tid, String packageName) { return false; }
    @Override public void registerScanListener(IWifiScannerListener listener, String packageName, String featureId) { }
    @Override public void unregisterScanListener(IWifiScannerListener listener, String packageName, String featureId) { }
    @Override public void startBackgroundScan(IWifiScannerListener listener, WifiScanner.ScanSettings settings, WorkSource workSource, String packageName, String featureId) { }
    @Override public void stopBackgroundScan(IWifiScannerListener listener, String packageName, String featureId) { }
    @Override public boolean getScanResults(String packageName, String featureId) { return false; }
    @Override public void startScan(IWifiScannerListener listener, WifiScanner.ScanSettings settings, WorkSource workSource, String packageName, String featureId) { }
    @Override public void stopScan(IWifiScannerListener listener, String packageName, String featureId) { }
    /**
     * A new list is made on each call, so a caller that changes it does not affect later results.
     */
    @Override public List<ScanResult> getSingleScanResults(String packageName, String featureId) { return new ArrayList<>(0); }
    @Override public void getCachedScanData(String packageName, String featureId, IScanDataListener listener) { }
    @Override public void startPnoScan(IWifiScannerListener listener, WifiScanner.ScanSettings settings, WifiScanner.PnoSettings pnoSettings, String packageName, String featureId) { }
    @Override public void stopPnoScan(IWifiScannerListener listener, String packageName, String featureId) { }
    @Override public void enableVerboseLogging(boolean enabled) { }
}
