package com.seltatra.gaia.server.am;

import com.seltatra.gaia.client.stub.ServiceConnectionProxy;

/**
 * One bindService() of a guest: the binding it belongs to, the activity that bound (if any), the client's
 * connection and the bind flags.
 */
public class ConnectionRecord {

    public final ServiceBinding binding;
    public final ActivityRecordG activity;
    public final ServiceConnectionProxy connection;
    public final int flags;
    public boolean dead;

    public ConnectionRecord(ServiceBinding binding, ActivityRecordG activity, ServiceConnectionProxy connection, int flags) {
        this.binding = binding;
        this.activity = activity;
        this.connection = connection;
        this.flags = flags;
    }
}
