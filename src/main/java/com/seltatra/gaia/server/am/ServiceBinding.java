package com.seltatra.gaia.server.am;

import android.util.ArraySet;

/**
 * The bindings of one client process to one intent of a service.
 */
public class ServiceBinding {

    public final ServiceRecord service;
    public final IntentBindingRecord intentBinding;
    public final ProcessRecordG client;
    public final ArraySet<ConnectionRecord> connections = new ArraySet<>();

    public ServiceBinding(ServiceRecord service, IntentBindingRecord intentBinding, ProcessRecordG client) {
        this.service = service;
        this.intentBinding = intentBinding;
        this.client = client;
    }
}
