/*
 * Intercepts calls on the media router binder service. createProxy wraps the service object in a
 * ProxyFactory that carries one named hook, for registerClientAsUser.
 */
package com.seltatra.gaia.client.hook.mediarouter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.IInterface;

import com.seltatra.gaia.client.hook.BaseServiceProxy;
import com.seltatra.gaia.client.hook.NamedMethodHook;
import com.seltatra.gaia.client.hook.ProxyFactory;
import com.seltatra.gaia.naked.metadata.android.media.IMediaRouterServiceCAG;

/**
 * android.media.IMediaRouterService
 * <p>
 * replace specific method of android.media.IMediaRouterService
 */
@TargetApi(16)
public class MediaRouterHook extends BaseServiceProxy {

    public MediaRouterHook() {
        // Gives the base proxy the platform media router service name together with the reflective
        // asInterface accessor of the generated stub.
        super(Context.MEDIA_ROUTER_SERVICE, IMediaRouterServiceCAG.G.Stub.asInterface());
    }

    @Override
    protected ProxyFactory<IInterface> createProxy(IInterface obj) {
        ProxyFactory<IInterface> ifaces = new ProxyFactory<>(obj);
        ifaces.addHook(new NamedMethodHook("registerClientAsUser"));
        return ifaces;
    }
}
