/*
 * Keeps one delegate per service connection, each registering its own local ServiceConnection with
 * the client core and recording the connection found behind the given service. getDelegate looks a
 * binder up in the registered map, then the pending map, and creates a delegate only when neither
 * has one, storing it in the pending map. removeDelegate takes a delegate out of the pending map
 * and unregisters it. Connection events arriving through onServiceConnected are passed on to the
 * original service interface.
 */
package com.seltatra.gaia.client.stub;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.naked.compat.android.app.IServiceConnectionCompat2;
import com.seltatra.gaia.naked.compat.android.app.LoadedApkCompat2;

import java.util.HashMap;
import java.util.Map;

public class ConnectionDelegate extends ServiceConnectionProxy.ServiceConnectionProxyStub {
    private static final String TAG = ClassTags.tagOf(ConnectionDelegate.class);

    private ServiceConnection localConnection;
    private IInterface target;

    private ServiceConnection dispatchedConnection;
    private IInterface registeredService;

    private static final Map< IBinder, ConnectionDelegate > delegates = new HashMap<>();
    private static final Map< IBinder, ConnectionDelegate > pendingDelegates = new HashMap<>();

    private ConnectionDelegate(IInterface service) {
        dispatchedConnection = LoadedApkCompat2.Util.getConnFromDispatcher(service);
        target = service;
        localConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Logger.info(TAG, "call delegate %s connect %s", target, name);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Logger.info(TAG, "call delegate %s disconnect %s", target, name);
            }
        };
        registeredService = ClientCore.get().registerConnection(localConnection);
        // Keyed by the registered service's binder, not the binder passed to getDelegate, which
        // keys the pending map instead.
        delegates.put(registeredService.asBinder(), this);
    }

    /**
     * unregister remote delegate
     */
    private void unregister() {
        delegates.remove(registeredService.asBinder());
        ClientCore.get().unregisterConnection(localConnection);
    }

    public ServiceConnection getConnection() {
        return localConnection;
    }

    public IInterface getService() {
        return registeredService;
    }

    /**
     * find cached ConnectionDelegate, or create one if not found
     * @param service the target service
     * @return the ConnectionDelegate for this service
     */
    public synchronized static ConnectionDelegate getDelegate(IInterface service) {
        // Both maps are static and this method is synchronized on the class, as is removeDelegate,
        // so lookups, inserts and removals do not interleave.
        IBinder k = service.asBinder();

        ConnectionDelegate delegate = delegates.get(k);
        if (delegate != null) {
            return delegate;
        }

        delegate = pendingDelegates.get(k);
        if (delegate != null) {
            return delegate;
        }

        delegate = new ConnectionDelegate(service);
        Logger.info(TAG, "delegate(%s) retrieve for conn(%s)", delegate.registeredService,
                delegate.dispatchedConnection);

        pendingDelegates.put(k, delegate);

        return delegate;
    }

    public synchronized static ConnectionDelegate removeDelegate(IInterface service) {
        // Only delegates in the pending map are removed here; unregister then drops the
        // registered-binder entry and the core registration.
        ConnectionDelegate removed = pendingDelegates.remove(service.asBinder());
        if (removed != null) {
            // un-register
            removed.unregister();
        }
        return removed;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service, boolean post) {
        IServiceConnectionCompat2.Util.connected(
            target, name, service, post);
    }
}
