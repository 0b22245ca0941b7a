/*
 * Keeps one process-wide record of the active network type and refreshes it from connectivity
 * broadcasts. register reads the current state once and then installs a receiver, so the cached
 * value is filled in before the first broadcast arrives. Both the first read and every later
 * broadcast go through updateNetworkType. Callers poll getNetworkType or isWifi and get the last
 * recorded value.
 */
package com.lanrelor.ngallery.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkMonitor {
    /**
     * Stored when getActiveNetworkInfo returns null, meaning no network is active, so isWifi is
     * false in that case.
     */
    private static final int NO_NETWORK_TYPE = -1;

    private int networkType = NO_NETWORK_TYPE;

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static NetworkMonitor instance = new NetworkMonitor();

    private NetworkMonitor() {
    }

    public static NetworkMonitor getInstance() {
        return instance;
    }

    /**
     * Each call adds another receiver; only the receiver's callbacks keep the cached type current
     * after this returns.
     */
    public void register(Context context) {
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        updateNetworkType(context);

        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateNetworkType(context);
            }
        }, intentFilter);
    }

    private void updateNetworkType(Context context) {
        // Reads the type of the network that is active right now; the receiver ignores the
        // intent's extras and re-queries instead.
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connManager.getActiveNetworkInfo();
        if (activeNetInfo == null) {
            networkType = NO_NETWORK_TYPE;
        } else {
            networkType = activeNetInfo.getType();
        }
    }

    public int getNetworkType() {
        return networkType;
    }

    public boolean isWifi() {
        return networkType == ConnectivityManager.TYPE_WIFI;
    }
}
