package com.seltatra.gaia.server.content;

import android.accounts.Account;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ISyncStatusObserver;
import android.content.PeriodicSync;
import android.content.SyncAdapterType;
import android.content.SyncRequest;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.SparseBooleanArray;

import com.seltatra.gaia.client.stub.ContentObserverProxy;
import com.seltatra.gaia.os.GaiaUserHandle;
import com.seltatra.gaia.server.IContentService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * "content": the sync settings of the guests' accounts per virtual user (syncable, automatic and periodic syncs,
 * pending requests, master switch) and the content observers a guest notifies through. No sync adapter runs in
 * the virtual space: requests stay pending until cancelled.
 */
public class ContentService extends IContentService.Stub {

    private static ContentService instance;

    private final Map<String, Authority> authorities = new HashMap<>();
    private final SparseBooleanArray masterSync = new SparseBooleanArray();
    private final RemoteCallbackList<ISyncStatusObserver> statusObservers = new RemoteCallbackList<>();
    private final Map<IBinder, Observer> observers = new HashMap<>();

    // the sync settings of one (user, account, authority)
    private static class Authority {
        int syncable = -1;
        boolean syncAutomatically;
        final List<PeriodicSync> periodicSyncs = new ArrayList<>();
        final SyncStatusInfo status;

        Authority(int id) {
            status = new SyncStatusInfo(id);
        }
    }

    private static class Observer {
        final ContentObserverProxy proxy;
        final Uri uri;
        final int userId;

        Observer(ContentObserverProxy proxy, Uri uri, int userId) {
            this.proxy = proxy;
            this.uri = uri;
            this.userId = userId;
        }
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new ContentService();
        }
    }

    public static ContentService getInstance() {
        return instance;
    }

    private static int callingUser() {
        return GaiaUserHandle.getCallingVuserId();
    }

    private synchronized Authority get(Account account, String authority, int userId, boolean create) {
        String key = userId + "/" + account + "/" + authority;
        Authority a = authorities.get(key);
        if (a == null && create) {
            a = new Authority(authorities.size());
            authorities.put(key, a);
        }
        return a;
    }

    private void notifyStatus(int which) {
        synchronized (statusObservers) {
            int n = statusObservers.beginBroadcast();
            try {
                for (int i = 0; i < n; i++) {
                    if (((Integer) statusObservers.getBroadcastCookie(i) & which) != 0) {
                        try {
                            statusObservers.getBroadcastItem(i).onStatusChanged(which);
                        } catch (RemoteException ignored) {
                        }
                    }
                }
            } finally {
                statusObservers.finishBroadcast();
            }
        }
    }

    private void setPending(Account account, String authority, int userId, boolean pending) {
        synchronized (this) {
            get(account, authority, userId, true).status.pending = pending;
        }
        notifyStatus(ContentResolver.SYNC_OBSERVER_TYPE_PENDING);
    }

    @Override
    public void addPeriodicSync(Account account, String authority, Bundle extras, long pollFrequency) {
        synchronized (this) {
            List<PeriodicSync> syncs = get(account, authority, callingUser(), true).periodicSyncs;
            removePeriodic(syncs, extras);
            syncs.add(new PeriodicSync(account, authority, extras == null ? new Bundle() : extras, pollFrequency));
        }
        notifyStatus(ContentResolver.SYNC_OBSERVER_TYPE_SETTINGS);
    }

    @Override
    public void removePeriodicSync(Account account, String authority, Bundle extras) {
        synchronized (this) {
            Authority a = get(account, authority, callingUser(), false);
            if (a != null) {
                removePeriodic(a.periodicSyncs, extras);
            }
        }
        notifyStatus(ContentResolver.SYNC_OBSERVER_TYPE_SETTINGS);
    }

    // a periodic sync is known by its extras
    private static void removePeriodic(List<PeriodicSync> syncs, Bundle extras) {
        Bundle key = extras == null ? new Bundle() : extras;
        for (Iterator<PeriodicSync> it = syncs.iterator(); it.hasNext(); ) {
            if (String.valueOf(it.next().extras).equals(String.valueOf(key))) {
                it.remove();
            }
        }
    }

    @Override
    public synchronized List<PeriodicSync> getPeriodicSyncs(Account account, String authority, ComponentName cname) {
        Authority a = get(account, authority, callingUser(), false);
        return a == null ? new ArrayList<PeriodicSync>() : new ArrayList<>(a.periodicSyncs);
    }

    @Override
    public void addStatusObserver(int mask, ISyncStatusObserver callback) {
        statusObservers.register(callback, mask);
    }

    @Override
    public void removeStatusObserver(ISyncStatusObserver callback) {
        statusObservers.unregister(callback);
    }

    @Override
    public void cancelSync(Account account, String authority, ComponentName cname) {
        cancelSyncForUser(account, authority, cname, callingUser());
    }

    @Override
    public void cancelSyncForUser(Account account, String authority, ComponentName cname, int userId) {
        setPending(account, authority, userId, false);
    }

    @Override
    public int getIsSyncable(Account account, String authority) {
        return getIsSyncableForUser(account, authority, callingUser());
    }

    @Override
    public synchronized int getIsSyncableForUser(Account account, String authority, int userId) {
        Authority a = get(account, authority, userId, false);
        return a == null ? -1 : a.syncable;
    }

    @Override
    public void setIsSyncable(Account account, String authority, int syncable) {
        synchronized (this) {
            get(account, authority, callingUser(), true).syncable = syncable > 0 ? 1 : syncable;
        }
        notifyStatus(ContentResolver.SYNC_OBSERVER_TYPE_SETTINGS);
    }

    @Override
    public boolean getSyncAutomatically(Account account, String authority) {
        return getSyncAutomaticallyForUser(account, authority, callingUser());
    }

    @Override
    public synchronized boolean getSyncAutomaticallyForUser(Account account, String authority, int userId) {
        Authority a = get(account, authority, userId, false);
        return a != null && a.syncAutomatically;
    }

    @Override
    public void setSyncAutomatically(Account account, String authority, boolean sync) {
        setSyncAutomaticallyForUser(account, authority, sync, callingUser());
    }

    @Override
    public void setSyncAutomaticallyForUser(Account account, String authority, boolean sync, int userId) {
        synchronized (this) {
            get(account, authority, userId, true).syncAutomatically = sync;
        }
        notifyStatus(ContentResolver.SYNC_OBSERVER_TYPE_SETTINGS);
    }

    @Override
    public SyncAdapterType[] getSyncAdapterTypes() {
        return getSyncAdapterTypesForUser(callingUser());
    }

    @Override
    public SyncAdapterType[] getSyncAdapterTypesForUser(int userId) {
        return new SyncAdapterType[0];
    }

    @Override
    public SyncStatusInfo getSyncStatus(Account account, String authority, ComponentName cname) {
        return getSyncStatusForUser(account, authority, cname, callingUser());
    }

    @Override
    public synchronized SyncStatusInfo getSyncStatusForUser(Account account, String authority, ComponentName cname, int userId) {
        Authority a = get(account, authority, userId, false);
        return a == null ? null : a.status;
    }

    @Override
    public boolean isMasterSyncAutomatically() {
        return isMasterSyncAutomaticallyForUser(callingUser());
    }

    @Override
    public synchronized boolean isMasterSyncAutomaticallyForUser(int userId) {
        return masterSync.get(userId, true);
    }

    @Override
    public void setMasterSyncAutomatically(boolean enabled) {
        setMasterSyncAutomaticallyForUser(enabled, callingUser());
    }

    @Override
    public void setMasterSyncAutomaticallyForUser(boolean enabled, int userId) {
        synchronized (this) {
            masterSync.put(userId, enabled);
        }
        notifyStatus(ContentResolver.SYNC_OBSERVER_TYPE_SETTINGS);
    }

    @Override
    public boolean isSyncActive(Account account, String authority, ComponentName cname) {
        return false;
    }

    @Override
    public boolean isSyncPending(Account account, String authority, ComponentName cname) {
        return isSyncPendingForUser(account, authority, cname, callingUser());
    }

    @Override
    public synchronized boolean isSyncPendingForUser(Account account, String authority, ComponentName cname, int userId) {
        Authority a = get(account, authority, userId, false);
        return a != null && a.status.pending;
    }

    @Override
    public void requestSync(Account account, String authority, Bundle extras) {
        setPending(account, authority, callingUser(), true);
    }

    @Override
    public void performSync(SyncRequest syncRequest) {
        performSyncForUser(syncRequest, callingUser());
    }

    @Override
    public void performSyncForUser(SyncRequest syncRequest, int userId) {
        if (syncRequest.isPeriodic()) {
            synchronized (this) {
                List<PeriodicSync> syncs = get(syncRequest.getAccount(), syncRequest.getProvider(), userId, true).periodicSyncs;
                removePeriodic(syncs, syncRequest.getBundle());
                syncs.add(new PeriodicSync(syncRequest.getAccount(), syncRequest.getProvider(), syncRequest.getBundle(),
                        syncRequest.getSyncRunTime()));
            }
            notifyStatus(ContentResolver.SYNC_OBSERVER_TYPE_SETTINGS);
        } else {
            setPending(syncRequest.getAccount(), syncRequest.getProvider(), userId, true);
        }
    }

    /**
     * The observer that notifies watches uri from then on; the change goes to each observer of the user
     * watching uri or a parent of it (to the notifying one as a self change).
     */
    @Override
    public void notifyChange(Uri uri, boolean syncToNetwork, ContentObserverProxy contentObserver, int flags, int userId) {
        List<Observer> targets = new ArrayList<>();
        synchronized (this) {
            if (contentObserver != null) {
                observers.put(contentObserver.asBinder(), new Observer(contentObserver, uri, userId));
            }
            for (Observer o : observers.values()) {
                if (o.userId == userId && uri.toString().startsWith(o.uri.toString())) {
                    targets.add(o);
                }
            }
        }
        for (Observer o : targets) {
            try {
                o.proxy.onChange(o.proxy == contentObserver, uri, userId);
            } catch (RemoteException e) {
                unregisterContentObserver(o.proxy);
            }
        }
        if (syncToNetwork) {
            requestSyncs(uri.getAuthority(), userId);
        }
    }

    @Override
    public void notifyChangeWithSync(Uri uri, ContentObserverProxy contentObserver, boolean syncToNetwork, int flags, int userId, int callingUid) {
        notifyChange(uri, syncToNetwork, contentObserver, flags, userId);
    }

    // a change to sync: each account of the user syncing authority automatically gets a pending request
    private void requestSyncs(String authority, int userId) {
        String prefix = userId + "/";
        String suffix = "/" + authority;
        boolean any = false;
        synchronized (this) {
            if (!masterSync.get(userId, true)) {
                return;
            }
            for (Map.Entry<String, Authority> e : authorities.entrySet()) {
                if (e.getKey().startsWith(prefix) && e.getKey().endsWith(suffix) && e.getValue().syncAutomatically) {
                    e.getValue().status.pending = true;
                    any = true;
                }
            }
        }
        if (any) {
            notifyStatus(ContentResolver.SYNC_OBSERVER_TYPE_PENDING);
        }
    }

    @Override
    public synchronized void unregisterContentObserver(ContentObserverProxy contentObserver) {
        observers.remove(contentObserver.asBinder());
    }
}
