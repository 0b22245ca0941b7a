/*
 * Connects the binder registered as network_management to a CleartextPolicyHook. The constructor
 * gives the base proxy the service name and the stub's asInterface accessor. createProxy builds a
 * new CleartextPolicyHook around each service object.
 */
package com.seltatra.gaia.client.hook.networkmanagement;

import android.annotation.TargetApi;
import android.os.IInterface;

import com.seltatra.gaia.client.hook.BaseServiceProxy;
import com.seltatra.gaia.client.hook.ProxyFactory;
import com.seltatra.gaia.naked.metadata.android.os.INetworkManagementServiceCAG;

/**
 * android.os.INetworkManagementService
 * <p>
 * replace specific method of android.os.INetworkManagementService
 * since sdk version 23
 */
@TargetApi(23)
public class NetworkManagementHook extends BaseServiceProxy {

    public NetworkManagementHook() {
        super(
                "network_management",
                INetworkManagementServiceCAG.G.Stub.asInterface());
    }

    @Override
    protected ProxyFactory<IInterface> createProxy(IInterface obj) {
        return new CleartextPolicyHook(obj);
    }
}
