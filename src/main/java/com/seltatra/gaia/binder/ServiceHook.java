/*
 * Replaces a system service binder in the service manager's cache with a wrapper whose local
 * interface is a proxy built from subclass parts. install takes the subclass's interface and
 * handlers and adds an asBinder handler before building the proxy. It then wraps the fetched
 * service binder around the proxy, lets the subclass see the proxy, and caches the wrapper under
 * the service name.
 */
package com.seltatra.gaia.binder;

import android.os.IBinder;
import android.os.IInterface;

import com.seltatra.gaia.naked.metadata.android.os.ServiceManagerCAG;

import java.util.List;
import java.util.Map;

public abstract class ServiceHook implements Hook {

    protected abstract String getServiceName();

    protected abstract IInterface createInterface();

    protected abstract List<ProxyMethodHandler> createHandlers();

    protected abstract void onInterfaceReady(IInterface iface);

    private IBinder fetchBinder() {
        return ServiceManagerCAG.G.getService().call(getServiceName());
    }

    private IBinder installed;

    private void cacheBinder(IBinder binder) {
        installed = binder;
        ((Map) ServiceManagerCAG.G.sCache().get()).put(getServiceName(), binder);
    }

    @Override public boolean isEnvBad() {
        // The hook counts as bad until it is installed, and again once the cache entry under the
        // name is no longer the installed wrapper.
        return installed == null || ((Map) ServiceManagerCAG.G.sCache().get()).get(getServiceName()) != installed;
    }

    @Override public final void install() {
        IInterface orig = createInterface();
        IBinder binder = fetchBinder();

        ProxyBuilder<IInterface> builder = new ProxyBuilder<>(orig);
        List<ProxyMethodHandler> handlers = createHandlers();
        if ( handlers != null ) {
            for ( ProxyMethodHandler handler : handlers ) {
                builder.addHandler(handler);
            }
        }

        AsBinderHandler asBinderHandler = new AsBinderHandler();
        builder.addHandler(asBinderHandler);
        IInterface iface = builder.build();

        BinderWrapper binderWrapper = new BinderWrapper(binder, iface);
        // Set after build because the wrapper needs the proxy first; from here on the proxy's
        // asBinder returns the wrapper.
        asBinderHandler.setBinder(binderWrapper);

        onInterfaceReady(iface);

        cacheBinder(binderWrapper);
    }
}
