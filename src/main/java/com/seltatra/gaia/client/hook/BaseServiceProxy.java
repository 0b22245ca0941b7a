package com.seltatra.gaia.client.hook;

import android.os.IBinder;
import android.os.IInterface;

import com.seltatra.gaia.binder.BinderWrapper;
import com.seltatra.gaia.client.env.Installer;
import com.seltatra.gaia.client.hook.base.NamedValueMethodHook;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;
import com.seltatra.gaia.naked.metadata.android.os.ServiceManagerCAG;

/**
 * Hooks a system service: its interface is wrapped in the proxy of {@link #createProxy}, and a binder
 * answering that proxy to queryLocalInterface is put into the ServiceManager cache under the service's name.
 */
public abstract class BaseServiceProxy implements Installer {

    private final String serviceName;
    private final IInterface target;
    private ProxyFactory<IInterface> proxyFactory;
    private IBinder binder;

    public BaseServiceProxy(String serviceName, NakedStaticMethod<IInterface> asInterface) {
        this(serviceName, asInterface.call(ServiceManagerCAG.G.getService().call(serviceName)));
    }

    public BaseServiceProxy(String serviceName, IInterface target) {
        this.serviceName = serviceName;
        this.target = target;
    }

    protected abstract ProxyFactory<IInterface> createProxy(IInterface target);

    public ProxyFactory<IInterface> getProxyFactory() {
        if (proxyFactory == null) {
            proxyFactory = createProxy(target);
        }
        return proxyFactory;
    }

    @Override
    public void install() {
        if (target == null) {
            return; // a service this device does not have: nothing to wrap, isEnvBad() keeps saying so
        }
        ProxyFactory<IInterface> factory = getProxyFactory();
        if (binder == null) {
            binder = new BinderWrapper(target.asBinder(), factory.getProxy());
            factory.addHook(new NamedValueMethodHook("asBinder", binder));
        }
        ServiceManagerCAG.G.sCache().get().put(serviceName, binder);
    }

    @Override
    public boolean isEnvBad() {
        return binder == null || ServiceManagerCAG.G.sCache().get().get(serviceName) != binder;
    }
}
