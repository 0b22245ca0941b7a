package com.seltatra.gaia.client.manager;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.naked.metadata.android.app.ActivityThreadCAG;
import com.seltatra.gaia.server.binder.IServiceFetcher;

/**
 * A gaia service of the supervisor, fetched by name: the supervisor's GServiceProvider answers method "@"
 * with its IServiceFetcher binder, which hands out the binder of each service. Both are fetched again
 * once the supervisor has died. get() gives null while no supervisor answers.
 */
public class ServiceFetcher<T> {

    private static final String TAG = ClassTags.tagOf(ServiceFetcher.class);

    // GServiceProvider's authority (GServiceProvider.PROVIDER_CLASS_NAME)
    static final String AUTHORITY = "com.app.hider.master.vault.dialer.gaia.service.GServiceProvider";
    private static final String METHOD = "@";
    private static final String KEY_FETCHER_BINDER = "GaiaKey@_service_fetcher_binder_";

    private static IServiceFetcher supervisor;

    public interface InterfaceCaster {
        IInterface asInterface(IBinder binder);
    }

    private final String serviceName;
    private final Class<T> type;
    private final InterfaceCaster caster;
    private T service;

    public ServiceFetcher(String serviceName, Class<T> type, InterfaceCaster caster) {
        this.serviceName = serviceName;
        this.type = type;
        this.caster = caster;
    }

    public synchronized T get() {
        if (service != null && ((IInterface) service).asBinder().isBinderAlive()) {
            return service;
        }
        service = null;
        try {
            IServiceFetcher fetcher = supervisor();
            IBinder binder = fetcher == null ? null : fetcher.getServiceBinder(serviceName);
            if (binder != null) {
                service = type.cast(caster.asInterface(binder));
            }
        } catch (Exception e) {
            Logger.warn(TAG, "fetch service " + serviceName + " failed: " + e, e);
        }
        return service;
    }

    private static synchronized IServiceFetcher supervisor() {
        if (supervisor != null && supervisor.asBinder().isBinderAlive()) {
            return supervisor;
        }
        supervisor = null;
        Object thread = ActivityThreadCAG.G.currentActivityThread().call();
        Application context = ActivityThreadCAG.G.mInitialApplication().get(thread);
        if (context == null) {
            return null;
        }
        Bundle bundle = context.getContentResolver().call(Uri.parse("content://" + AUTHORITY), METHOD, null, null);
        IBinder binder = bundle == null ? null : bundle.getBinder(KEY_FETCHER_BINDER);
        if (binder == null) {
            return null;
        }
        try {
            binder.linkToDeath(ServiceFetcher::supervisorDied, 0);
        } catch (Exception e) {
            return null;
        }
        supervisor = IServiceFetcher.Stub.asInterface(binder);
        return supervisor;
    }

    private static synchronized void supervisorDied() {
        Logger.warn(TAG, "supervisor died");
        supervisor = null;
    }
}
