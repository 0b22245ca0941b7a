package com.seltatra.gaia.server.am;

import android.app.Notification;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.ArrayMap;

import java.util.ArrayList;

/**
 * A guest service; the record itself is the token the guest process knows the service by.
 */
public class ServiceRecord extends Binder {

    public final ServiceInfo serviceInfo;
    public final int vpid;
    public ProcessRecordG process;
    public long createdAt;
    public long lastActivityTime;
    public long activeSince;
    public boolean startRequested;
    public boolean started;
    public boolean destroying;
    public boolean stopping;
    public int foregroundId;
    public Notification foregroundNotification;
    public final ArrayMap<IBinder, ArrayList<ConnectionRecord>> connections = new ArrayMap<>();
    public final ArrayMap<Intent.FilterComparison, IntentBindingRecord> intentBindings = new ArrayMap<>();

    private int lastStartId;

    public ServiceRecord(ServiceInfo serviceInfo, int vpid) {
        this.serviceInfo = serviceInfo;
        this.vpid = vpid;
    }

    public int getVpid() {
        return vpid;
    }

    /** Runs the service in a process: it must be the process of the service's slot. */
    public boolean attachProcess(ProcessRecordG p) {
        if (p.vpid != vpid) {
            return false;
        }
        process = p;
        activeSince = SystemClock.elapsedRealtime();
        return true;
    }

    /** The id of the next start request. */
    public int getStartId() {
        started = true;
        return ++lastStartId;
    }

    /** A client is bound to it. */
    public boolean isBound() {
        return connections.size() > 0;
    }

    /** The binding of a client process for an intent, made on first use. */
    public ServiceBinding getBinding(Intent intent, ProcessRecordG client) {
        Intent.FilterComparison filter = new Intent.FilterComparison(intent);
        IntentBindingRecord i = intentBindings.get(filter);
        if (i == null) {
            i = new IntentBindingRecord(filter);
            intentBindings.put(filter, i);
        }
        ServiceBinding b = i.apps.get(client);
        if (b == null) {
            b = new ServiceBinding(this, i, client);
            i.apps.put(client, b);
        }
        return b;
    }

    @Override
    public String toString() {
        return "ServiceRecord{" + serviceInfo.name + " vpid=" + vpid + "}";
    }

    /** One start request of the service. */
    public static class ServiceStartArgs {
        public final int startId;
        public final ServiceRecord record;
        public final Intent intent;
        public final int vuserId;

        public ServiceStartArgs(int startId, ServiceRecord record, Intent intent, int vuserId) {
            this.startId = startId;
            this.record = record;
            this.intent = intent;
            this.vuserId = vuserId;
        }

        @Override
        public String toString() {
            return "ServiceStartArgs{" + record + " startId=" + startId + " " + intent + "}";
        }
    }
}
