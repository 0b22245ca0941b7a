package com.seltatra.gaia.client.hook.proxy.wifiscanner;

import android.net.wifi.IWifiScanner;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;

import com.seltatra.gaia.naked.metadata.android.net.wifi.WifiScannerCAG;

import java.util.ArrayList;

public class WifiScannerStub extends IWifiScanner.Stub {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public Messenger getMessenger() {
        return new Messenger(handler);
    }

    @Override
    public Bundle getAvailableChannels(int band) {
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList(WifiScannerCAG.G.GET_AVAILABLE_CHANNELS_EXTRA().get(), new ArrayList<Integer>(0));
        return bundle;
    }
}
