/*
 * Replaces the process's cached activity manager interface with a proxy, then registers the same
 * hooks with the service proxy machinery under the activity service name. The proxy factory is
 * built once, at field initialization, from the default activity manager. As a result, install and
 * isEnvBad both refer to one proxy object. isEnvBad reports true whenever the default no longer
 * returns that proxy, which is the case before install or after something else replaces it.
 */
package com.seltatra.gaia.client.hook.activity;

import android.content.Context;
import android.os.IInterface;

import com.seltatra.gaia.client.env.Installer;
import com.seltatra.gaia.client.hook.BaseServiceProxy;
import com.seltatra.gaia.client.hook.ProxyFactory;
import com.seltatra.gaia.helper.compat.DeviceInfo;
import com.seltatra.gaia.naked.metadata.android.app.ActivityManagerCAG;
import com.seltatra.gaia.naked.metadata.android.app.ActivityManagerNativeCAG;
import com.seltatra.gaia.naked.metadata.android.app.IActivityManagerCAG;
import com.seltatra.gaia.naked.metadata.android.util.SingletonCAG;

public class ActivityManagerHook implements Installer {

    /**
     * Built from the default interface before install swaps it, so getTarget holds the real
     * interface while getProxy is the wrapper.
     */
    private ActivityManagerProxyFactory activityHook = new ActivityManagerProxyFactory(ActivityManagerNativeCAG.G.getDefault().call());

    @Override
    public boolean isEnvBad() {
        return ActivityManagerNativeCAG.G.getDefault().call() != activityHook.getProxy();
    }

    @Override
    public void install() {
        // The cached instance lives in one of three places: on newer devices, a Singleton field
        // inside ActivityManager; otherwise gDefault, which is either the interface itself or a
        // Singleton wrapper, chosen by the field's declared type. If none match, nothing is
        // replaced here.
        if (DeviceInfo.isNougatMr1OrLaterPreview()) {
            Object o = ActivityManagerCAG.O26.IActivityManagerSingleton().get();
            SingletonCAG.G.mInstance().set(o, activityHook.getProxy());
        } else if (ActivityManagerNativeCAG._N25.gDefault().type() == IActivityManagerCAG.G.ORG_CLASS()) {
            ActivityManagerNativeCAG._N25.gDefault().set(activityHook.getProxy());
        } else if (ActivityManagerNativeCAG._N25.gDefault().type() == SingletonCAG.G.ORG_CLASS()) {
            Object gDefault = ActivityManagerNativeCAG._N25.gDefault().get();
            SingletonCAG.G.mInstance().set(gDefault, activityHook.getProxy());
        }

        // A fresh factory around the real target carries activityHook's hooks, and the anonymous
        // BaseServiceProxy returns it instead of building its own, so the service-level
        // registration uses the same hooks.
        ProxyFactory<IInterface> proxyFactory = new ProxyFactory<>(activityHook.getTarget());
        proxyFactory.addHooks(activityHook);

        new BaseServiceProxy(Context.ACTIVITY_SERVICE, activityHook.getTarget()) {
            @Override
            protected ProxyFactory<IInterface> createProxy(IInterface mIInterface) {
                return proxyFactory;
            }
        }.install();
    }
}
