package com.seltatra.gaia.server.am;

import android.content.Intent;
import android.os.IBinder;
import android.util.ArrayMap;
import android.util.ArraySet;

/**
 * The binding of a service for one intent: the binder the service published for it, its state, and the
 * client processes bound through it.
 */
public class IntentBindingRecord {

    public final Intent.FilterComparison filter;
    public IBinder binder;
    public boolean bound;
    public boolean bindRequested;
    public boolean published;
    public boolean rebind;
    public final ArraySet<ConnectionRecord> connections = new ArraySet<>();
    public final ArrayMap<ProcessRecordG, ServiceBinding> apps = new ArrayMap<>();

    public IntentBindingRecord(Intent.FilterComparison filter) {
        this.filter = filter;
    }
}
