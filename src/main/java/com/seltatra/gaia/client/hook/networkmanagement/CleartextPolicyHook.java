/*
 * Proxy factory around the network management service. Its constructor registers a single
 * ParamMethodHook, for setUidCleartextNetworkPolicy with index 0, so each instance is complete
 * once built.
 */
package com.seltatra.gaia.client.hook.networkmanagement;

import android.annotation.TargetApi;
import android.os.IInterface;

import com.seltatra.gaia.client.hook.ParamMethodHook;
import com.seltatra.gaia.client.hook.ProxyFactory;

/**
 * android.os.INetworkManagementService
 * <p>
 * replace specific method of android.os.INetworkManagementService
 */
@TargetApi(23)
public class CleartextPolicyHook extends ProxyFactory<IInterface> {

    public CleartextPolicyHook(IInterface obj) {
        super(obj);

        addHook(new ParamMethodHook("setUidCleartextNetworkPolicy", 0));
    }
}
