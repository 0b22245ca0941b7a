/*
 * Defines a Binder contract for sync settings, sync requests, status observers and content-change
 * notifications, split into a server-side Stub and a client-side Proxy that must agree exactly on
 * the layout of every parcel. A caller gets an IContentService from Stub.asInterface, which
 * returns the local Stub when the binder lives in the same process and wraps it in a Proxy
 * otherwise. Each Proxy method writes the interface token and then its arguments in declaration
 * order, and sends a fixed transaction code. Stub.onTransact switches on that code, checks the
 * token, reads the arguments back in the same order, calls the matching abstract method and writes
 * an exception header followed by any result. Nullable parcelables travel behind an int marker of
 * 1 or 0 and booleans travel as ints, so changing an order, code or marker on one side without the
 * other corrupts every read that follows.
 */
package com.seltatra.gaia.server;

import android.accounts.Account;
import android.content.ComponentName;
import android.content.ISyncStatusObserver;
import android.content.PeriodicSync;
import android.content.SyncAdapterType;
import android.content.SyncRequest;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.seltatra.gaia.client.stub.ContentObserverProxy;
import com.seltatra.gaia.server.content.SyncStatusInfo;

import java.util.List;

/**
 * Every method throws RemoteException because a call through the Proxy crosses a process boundary
 * and the transaction or the remote side can fail. Methods ending in ForUser carry one extra int
 * userId, which both sides place after all the other arguments.
 */
public interface IContentService extends IInterface {
    /**
     * On the wire the account marker and account come first, then the authority string, then the
     * extras marker and bundle, and last the poll frequency as an 8-byte long.
     */
    void addPeriodicSync(Account account, String authority, Bundle extras, long pollFrequency) throws RemoteException;

    /**
     * The mask goes out as a plain int ahead of the callback, and the callback goes out as its
     * binder, or as a null binder when no callback is given.
     */
    void addStatusObserver(int mask, ISyncStatusObserver callback) throws RemoteException;

    /**
     * Both account and cname are nullable on the wire, each behind its own 1-or-0 marker.
     */
    void cancelSync(Account account, String authority, ComponentName cname) throws RemoteException;

    void cancelSyncForUser(Account account, String authority, ComponentName cname, int userId) throws RemoteException;

    /**
     * The int result is carried across unchanged, so any value the implementation returns,
     * including negatives, reaches the caller as is.
     */
    int getIsSyncable(Account account, String authority) throws RemoteException;

    int getIsSyncableForUser(Account account, String authority, int userId) throws RemoteException;

    /**
     * The list can come back null: writeTypedList(null) writes a length of -1, and
     * createTypedArrayList turns -1 back into null rather than an empty list.
     */
    List<PeriodicSync> getPeriodicSyncs(Account account, String authority, ComponentName cname) throws RemoteException;

    boolean getSyncAutomatically(Account account, String authority) throws RemoteException;

    boolean getSyncAutomaticallyForUser(Account account, String authority, int userId) throws RemoteException;

    /**
     * The array is sent with writeTypedArray and rebuilt with createTypedArray, so a null array
     * reaches the caller as null and an empty array as an empty array.
     */
    SyncAdapterType[] getSyncAdapterTypes() throws RemoteException;

    SyncAdapterType[] getSyncAdapterTypesForUser(int userId) throws RemoteException;

    /**
     * A null result is encoded as a single 0 marker after the exception header, so the caller
     * receives null rather than an empty status object.
     */
    SyncStatusInfo getSyncStatus(Account account, String authority, ComponentName cname) throws RemoteException;

    SyncStatusInfo getSyncStatusForUser(Account account, String authority, ComponentName cname, int userId) throws RemoteException;

    boolean isMasterSyncAutomatically() throws RemoteException;

    boolean isMasterSyncAutomaticallyForUser(int userId) throws RemoteException;

    boolean isSyncActive(Account account, String authority, ComponentName cname) throws RemoteException;

    boolean isSyncPending(Account account, String authority, ComponentName cname) throws RemoteException;

    boolean isSyncPendingForUser(Account account, String authority, ComponentName cname, int userId) throws RemoteException;

    /**
     * The observer is sent as a strong binder between the boolean and the two trailing ints flags
     * and userId; this order differs from notifyChangeWithSync.
     */
    void notifyChange(Uri uri, boolean syncToNetwork, ContentObserverProxy contentObserver, int flags, int userId) throws RemoteException;

    /**
     * Here the observer binder is written before the boolean, followed by three ints in the order
     * flags, userId, callingUid; callingUid is whatever the caller passes and travels as a plain
     * int.
     */
    void notifyChangeWithSync(Uri uri, ContentObserverProxy contentObserver, boolean syncToNetwork, int flags, int userId, int callingUid) throws RemoteException;

    /**
     * A null request is allowed on the wire and reaches the implementation as null through the 0
     * marker.
     */
    void performSync(SyncRequest syncRequest) throws RemoteException;

    void performSyncForUser(SyncRequest syncRequest, int userId) throws RemoteException;

    void removePeriodicSync(Account account, String authority, Bundle extras) throws RemoteException;

    /**
     * Removal is matched on the server only through the binder of the callback, since that binder
     * is all that is sent.
     */
    void removeStatusObserver(ISyncStatusObserver callback) throws RemoteException;

    void requestSync(Account account, String authority, Bundle extras) throws RemoteException;

    /**
     * The syncable value goes out as a raw int after the authority string.
     */
    void setIsSyncable(Account account, String authority, int syncable) throws RemoteException;

    void setMasterSyncAutomatically(boolean enabled) throws RemoteException;

    void setMasterSyncAutomaticallyForUser(boolean enabled, int userId) throws RemoteException;

    void setSyncAutomatically(Account account, String authority, boolean sync) throws RemoteException;

    void setSyncAutomaticallyForUser(Account account, String authority, boolean sync, int userId) throws RemoteException;

    /**
     * Only the observer's binder is sent, so the server sees nothing else about the observer.
     */
    void unregisterContentObserver(ContentObserverProxy contentObserver) throws RemoteException;

    /**
     * Serves as the receiving end: a concrete subclass supplies the interface methods, and
     * onTransact turns each incoming parcel into one call on them.
     */
    public static abstract class Stub extends Binder implements IContentService {
        /**
         * Passed to attachInterface and queryLocalInterface; the token strings written by the
         * Proxy and checked in onTransact are literals with this same text, so all of them must
         * stay identical.
         */
        private static final String DESCRIPTOR = "com.seltatra.gaia.server.IContentService";
        /**
         * Each constant pairs a method with its transaction code; the switch in onTransact and the
         * Proxy's transact calls use the same numbers as literals, so a renumbering has to change
         * all three places together.
         */
        static final int TRANSACTION_addPeriodicSync = 14;
        static final int TRANSACTION_addStatusObserver = 30;
        static final int TRANSACTION_cancelSync = 7;
        static final int TRANSACTION_cancelSyncForUser = 8;
        static final int TRANSACTION_getIsSyncable = 16;
        static final int TRANSACTION_getIsSyncableForUser = 17;
        static final int TRANSACTION_getPeriodicSyncs = 13;
        static final int TRANSACTION_getSyncAdapterTypes = 23;
        static final int TRANSACTION_getSyncAdapterTypesForUser = 24;
        static final int TRANSACTION_getSyncAutomatically = 9;
        static final int TRANSACTION_getSyncAutomaticallyForUser = 10;
        static final int TRANSACTION_getSyncStatus = 28;
        static final int TRANSACTION_getSyncStatusForUser = 29;
        static final int TRANSACTION_isMasterSyncAutomatically = 21;
        static final int TRANSACTION_isMasterSyncAutomaticallyForUser = 22;
        static final int TRANSACTION_isSyncActive = 25;
        static final int TRANSACTION_isSyncPending = 26;
        static final int TRANSACTION_isSyncPendingForUser = 27;
        static final int TRANSACTION_notifyChange = 1;
        static final int TRANSACTION_notifyChangeWithSync = 3;
        static final int TRANSACTION_performSync = 5;
        static final int TRANSACTION_performSyncForUser = 6;
        static final int TRANSACTION_removePeriodicSync = 15;
        static final int TRANSACTION_removeStatusObserver = 31;
        static final int TRANSACTION_requestSync = 4;
        static final int TRANSACTION_setIsSyncable = 18;
        static final int TRANSACTION_setMasterSyncAutomatically = 19;
        static final int TRANSACTION_setMasterSyncAutomaticallyForUser = 20;
        static final int TRANSACTION_setSyncAutomatically = 11;
        static final int TRANSACTION_setSyncAutomaticallyForUser = 12;
        static final int TRANSACTION_unregisterContentObserver = 2;

        /**
         * Registering this object under the descriptor lets queryLocalInterface on this binder
         * return the object itself, which is how asInterface avoids building a Proxy in the same
         * process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Works out which implementation to hand back for a binder; a null binder yields null
         * instead of a Proxy around nothing.
         */
        public static IContentService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // For a binder in the same process this returns the Stub that registered itself in the
            // constructor, and for a remote binder it returns null.
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // The instanceof test guards against a local object registered under the same
            // descriptor that does not implement this interface; such an object falls through to
            // the Proxy.
            if (iInterface != null && (iInterface instanceof IContentService)) {
                return (IContentService) iInterface;
            }
            // Any binder that is not a matching local object is wrapped, so every call on the
            // result goes through transact and parcels.
            return new Proxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is itself the Binder object, so it returns itself; this is the binder the
            // Proxy of another process ends up talking to.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // 1598968902 is the interface descriptor query transaction
            if (code != 1598968902) {
                // Each case label is the literal transaction code that the matching Proxy method
                // sends.
                switch (code) {
                    case 1: {
                        // enforceInterface reads the token the Proxy wrote with
                        // writeInterfaceToken and throws a SecurityException when it does not
                        // match this descriptor, so a parcel meant for another interface never
                        // reaches the implementation.
                        data.enforceInterface("com.seltatra.gaia.server.IContentService");
                        // The int marker tells whether a Uri follows: 1 makes the Uri be read from
                        // the parcel, 0 means the Proxy passed null and nothing else was written
                        // for it.
                        Uri uri = data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null;
                        boolean syncToNetwork = data.readInt() != 0;
                        // Java evaluates arguments from left to right, so the observer binder is
                        // read first and then flags and userId in that order, matching the order
                        // the Proxy wrote them.
                        this.notifyChange(uri, syncToNetwork, ContentObserverProxy.ContentObserverProxyStub.asInterface(data.readStrongBinder()), data.readInt(), data.readInt());
                        // writeNoException puts a zero exception header in the reply; the Proxy's
                        // readException consumes it before it reads any result.
                        reply.writeNoException();
                        return true;
                    }
                    case 31: {
                        data.enforceInterface("com.seltatra.gaia.server.IContentService");
                        // The callback arrives only as a binder, turned back into an
                        // ISyncStatusObserver through the platform's asInterface.
                        this.removeStatusObserver(ISyncStatusObserver.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    }
                    case 30: {
                        data.enforceInterface("com.seltatra.gaia.server.IContentService");
                        // The mask int is read before the binder because it was written first;
                        // swapping the two reads would take the mask as the start of the binder.
                        this.addStatusObserver(data.readInt(), ISyncStatusObserver.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    }
                    case 29: {
                        data.enforceInterface("com.seltatra.gaia.server.IContentService");
                        Account account = data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null;
                        String authority = data.readString();
                        // Like the account, the component name is optional and is read only when
                        // its marker is 1.
                        ComponentName cname = data.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(data) : null;
                        // The userId is the last int in the parcel, read only after both optional
                        // parcelables have been consumed.
                        SyncStatusInfo syncStatusInfo = this.getSyncStatusForUser(account, authority, cname, data.readInt());
                        reply.writeNoException();
                        // A non-null result is written as marker 1 followed by its fields; a null
                        // result becomes marker 0 alone, which the Proxy turns back into null.
                        if (syncStatusInfo != null) {
                            reply.writeInt(1);
                            // Flag 1 is PARCELABLE_WRITE_RETURN_VALUE, which tells the parcelable
                            // that it is being written as a return value.
                            syncStatusInfo.writeToParcel(reply, 1);
                            return true;
                        }
                        reply.writeInt(0);
                        return true;
                    }
                    case 28: {
                        data.enforceInterface("com.seltatra.gaia.server.IContentService");
                        Account account = data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null;
                        String authority = data.readString();
                        ComponentName cname = data.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(data) : null;
                        // Same layout as the ForUser case above without the trailing userId, so
                        // the same marker handling applies to the reply.
                        SyncStatusInfo syncStatusInfo = this.getSyncStatus(account, authority, cname);
                        reply.writeNoException();
                        if (syncStatusInfo != null) {
                            reply.writeInt(1);
                            syncStatusInfo.writeToParcel(reply, 1);
                            return true;
                        }
                        reply.writeInt(0);
                        return true;
                    }
                    case 27: {
                        data.enforceInterface("com.seltatra.gaia.server.IContentService");
                        Account account = data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null;
                        String authority = data.readString();
                        ComponentName cname = data.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(data) : null;
                        // The boolean result is written below as 1 or 0, and the Proxy reads any
                        // nonzero value as true.
                        boolean result = this.isSyncPendingForUser(account, authority, cname, data.readInt());
                        reply.writeNoException();
                        reply.writeInt(result ? 1 : 0);
                        return true;
                    }
                    case 26: {
                        data.enforceInterface("com.seltatra.gaia.server.IContentService");
                        Account account = data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null;
                        String authority = data.readString();
                        ComponentName cname = data.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(data) : null;
                        boolean result = this.isSyncPending(account, authority, cname);
                        reply.writeNoException();
                        reply.writeInt(result ? 1 : 0);
                        return true;
                    }
                    case 25: {
                        data.enforceInterface("com.seltatra.gaia.server.IContentService");
                        Account account = data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null;
                        String authority = data.readString();
                        ComponentName cname = data.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(data) : null;
                        boolean result = this.isSyncActive(account, authority, cname);
                        reply.writeNoException();
                        reply.writeInt(result ? 1 : 0);
                        return true;
                    }
                    case 24: {
                        data.enforceInterface("com.seltatra.gaia.server.IContentService");
                        // The userId is the only argument after the token.
                        SyncAdapterType[] types = this.getSyncAdapterTypesForUser(data.readInt());
                        reply.writeNoException();
                        // writeTypedArray writes the length and then each element with a presence
                        // marker; a null array is written as length -1, which createTypedArray on
                        // the Proxy side returns as null.
                        reply.writeTypedArray(types, 1);
                        return true;
                    }
                    case 23: {
                        data.enforceInterface("com.seltatra.gaia.server.IContentService");
                        SyncAdapterType[] types = this.getSyncAdapterTypes();
                        reply.writeNoException();
                        // Returns the same array encoding as the ForUser case above.
                        reply.writeTypedArray(types, 1);
                        return true;
                    }
                    case 22: {
                        data.enforceInterface("com.seltatra.gaia.server.IContentService");
                        // The boolean answer travels as an int after the exception header.
                        boolean result = this.isMasterSyncAutomaticallyForUser(data.readInt());
                        reply.writeNoException();
                        reply.writeInt(result ? 1 : 0);
                        return true;
                    }
                    case 21: {
                        data.enforceInterface("com.seltatra.gaia.server.IContentService");
                        boolean result = this.isMasterSyncAutomatically();
                        reply.writeNoException();
                        reply.writeInt(result ? 1 : 0);
                        return true;
                    }
                    case 20: {
                        data.enforceInterface("com.seltatra.gaia.server.IContentService");
                        // Reading the flag into a local first fixes the order: the boolean int
                        // comes before the userId in the parcel.
                        boolean enabled = data.readInt() != 0;
                        this.setMasterSyncAutomaticallyForUser(enabled, data.readInt());
                        reply.writeNoException();
                        return true;
                    }
                    case 19: {
                        data.enforceInterface("com.seltatra.gaia.server.IContentService");
                        // Any nonzero int is taken as true, although the Proxy only ever writes 1
                        // or 0.
                        boolean enabled = data.readInt() != 0;
                        this.setMasterSyncAutomatically(enabled);
                        reply.writeNoException();
                        return true;
                    }
                    case 18: {
                        data.enforceInterface("com.seltatra.gaia.server.IContentService");
                        Account account = data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null;
                        String authority = data.readString();
                        // The syncable value is the int that follows the authority string and is
                        // passed to the implementation unchanged.
                        this.setIsSyncable(account, authority, data.readInt());
                        reply.writeNoException();
                        return true;
                    }
                    case 17: {
                        data.enforceInterface("com.seltatra.gaia.server.IContentService");
                        Account account = data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null;
                        String authority = data.readString();
                        // The userId is read as the call's last argument, after the account marker
                        // and authority.
                        int syncable = this.getIsSyncableForUser(account, authority, data.readInt());
                        reply.writeNoException();
                        // The int result is written unchanged, and the Proxy returns it as read.
                        reply.writeInt(syncable);
                        return true;
                    }
                    case 16: {
                        data.enforceInterface("com.seltatra.gaia.server.IContentService");
                        Account account = data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null;
                        String authority = data.readString();
                        int syncable = this.getIsSyncable(account, authority);
                        reply.writeNoException();
                        reply.writeInt(syncable);
                        return true;
                    }
                    case 15: {
                        data.enforceInterface("com.seltatra.gaia.server.IContentService");
                        Account account = data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null;
                        String authority = data.readString();
                        // The extras bundle has its own marker, so a null bundle from the caller
                        // reaches the implementation as null.
                        Bundle extras = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                        this.removePeriodicSync(account, authority, extras);
                        reply.writeNoException();
                        return true;
                    }
                    case 14: {
                        data.enforceInterface("com.seltatra.gaia.server.IContentService");
                        Account account = data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null;
                        String authority = data.readString();
                        Bundle extras = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                        // The poll frequency is read with readLong, consuming 8 bytes; reading it
                        // as an int would leave the parcel half-consumed and return a wrong value.
                        this.addPeriodicSync(account, authority, extras, data.readLong());
                        reply.writeNoException();
                        return true;
                    }
                    case 13: {
                        data.enforceInterface("com.seltatra.gaia.server.IContentService");
                        Account account = data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null;
                        String authority = data.readString();
                        ComponentName cname = data.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(data) : null;
                        // The list is passed straight to writeTypedList below, which writes -1 for
                        // a null list and otherwise a count followed by each element.
                        List<PeriodicSync> periodicSyncs = this.getPeriodicSyncs(account, authority, cname);
                        reply.writeNoException();
                        reply.writeTypedList(periodicSyncs);
                        return true;
                    }
                    case 12: {
                        data.enforceInterface("com.seltatra.gaia.server.IContentService");
                        Account account = data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null;
                        String authority = data.readString();
                        // The boolean int sits between the authority string and the userId,
                        // matching the Proxy's write order.
                        boolean sync = data.readInt() != 0;
                        // Worked example: for setSyncAutomaticallyForUser(null, "a", true, 10) the
                        // Proxy writes the token, 0, "a", 1, 10; this case reads marker 0 so
                        // account is null, then "a", then 1 so sync is true, then 10.
                        this.setSyncAutomaticallyForUser(account, authority, sync, data.readInt());
                        reply.writeNoException();
                        return true;
                    }
                    case 11: {
                        data.enforceInterface("com.seltatra.gaia.server.IContentService");
                        Account account = data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null;
                        String authority = data.readString();
                        boolean sync = data.readInt() != 0;
                        // The same layout as case 12 without the trailing userId.
                        this.setSyncAutomatically(account, authority, sync);
                        reply.writeNoException();
                        return true;
                    }
                    case 10: {
                        data.enforceInterface("com.seltatra.gaia.server.IContentService");
                        Account account = data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null;
                        String authority = data.readString();
                        // The userId read happens inside the call's argument list, after the
                        // account and authority have been read.
                        boolean result = this.getSyncAutomaticallyForUser(account, authority, data.readInt());
                        reply.writeNoException();
                        reply.writeInt(result ? 1 : 0);
                        return true;
                    }
                    case 9: {
                        data.enforceInterface("com.seltatra.gaia.server.IContentService");
                        Account account = data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null;
                        String authority = data.readString();
                        boolean result = this.getSyncAutomatically(account, authority);
                        reply.writeNoException();
                        reply.writeInt(result ? 1 : 0);
                        return true;
                    }
                    case 8: {
                        data.enforceInterface("com.seltatra.gaia.server.IContentService");
                        Account account = data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null;
                        String authority = data.readString();
                        ComponentName cname = data.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(data) : null;
                        // The order is account, authority, component name, then userId, matching
                        // the Proxy.
                        this.cancelSyncForUser(account, authority, cname, data.readInt());
                        reply.writeNoException();
                        return true;
                    }
                    case 7: {
                        data.enforceInterface("com.seltatra.gaia.server.IContentService");
                        Account account = data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null;
                        String authority = data.readString();
                        ComponentName cname = data.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(data) : null;
                        // The same layout as case 8 minus the userId.
                        this.cancelSync(account, authority, cname);
                        reply.writeNoException();
                        return true;
                    }
                    case 6: {
                        data.enforceInterface("com.seltatra.gaia.server.IContentService");
                        // A SyncRequest is read only when its marker is 1; otherwise the
                        // implementation receives null.
                        SyncRequest syncRequest = data.readInt() != 0 ? SyncRequest.CREATOR.createFromParcel(data) : null;
                        // The userId follows the request, so it is read only after the request's
                        // own fields have been consumed.
                        this.performSyncForUser(syncRequest, data.readInt());
                        reply.writeNoException();
                        return true;
                    }
                    case 5: {
                        data.enforceInterface("com.seltatra.gaia.server.IContentService");
                        SyncRequest syncRequest = data.readInt() != 0 ? SyncRequest.CREATOR.createFromParcel(data) : null;
                        this.performSync(syncRequest);
                        reply.writeNoException();
                        return true;
                    }
                    case 4: {
                        data.enforceInterface("com.seltatra.gaia.server.IContentService");
                        Account account = data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null;
                        String authority = data.readString();
                        Bundle extras = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                        // The extras are optional, and both account and extras can reach the
                        // implementation as null.
                        this.requestSync(account, authority, extras);
                        reply.writeNoException();
                        return true;
                    }
                    case 3: {
                        data.enforceInterface("com.seltatra.gaia.server.IContentService");
                        Uri uri = data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null;
                        // In this code the observer binder is read before the boolean, the reverse
                        // of case 1, because the Proxy's notifyChangeWithSync writes them in this
                        // order.
                        ContentObserverProxy contentObserver = ContentObserverProxy.ContentObserverProxyStub.asInterface(data.readStrongBinder());
                        boolean syncToNetwork = data.readInt() != 0;
                        // The three trailing ints are read left to right as flags, userId and
                        // callingUid, the order the Proxy wrote them.
                        this.notifyChangeWithSync(uri, contentObserver, syncToNetwork, data.readInt(), data.readInt(), data.readInt());
                        reply.writeNoException();
                        return true;
                    }
                    case 2: {
                        data.enforceInterface("com.seltatra.gaia.server.IContentService");
                        // Only the observer's binder is in the parcel; no other argument follows
                        // it.
                        this.unregisterContentObserver(ContentObserverProxy.ContentObserverProxyStub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    }
                }
                // Codes without a case are passed to Binder's default handling, which returns
                // false for codes it does not recognize.
                return super.onTransact(code, data, reply, flags);
            }
            // Answers the descriptor query with the interface name and skips the token check that
            // the other transactions perform.
            reply.writeString("com.seltatra.gaia.server.IContentService");
            return true;
        }

        /**
         * Runs in the calling process: every method packs its arguments into a parcel, sends it
         * through mRemote and unpacks the reply, so each call blocks until the remote side
         * answers.
         */
        private static class Proxy implements IContentService {
            /**
             * The binder of the remote Stub; all transactions go through it, and it is set once by
             * the constructor and never changed.
             */
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder, so asInterface on this binder in another
                // place wraps that remote object again.
                return this.mRemote;
            }

            @Override
            public void addPeriodicSync(Account account, String authority, Bundle extras, long pollFrequency) throws RemoteException {
                // Parcels come from a shared pool and go back to it in the finally block; a parcel
                // that is never recycled is never returned to the pool.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token is the first thing in every request; the Stub's enforceInterface
                    // reads it back before any argument.
                    data.writeInterfaceToken("com.seltatra.gaia.server.IContentService");
                    // A 1 marker followed by the account, or a 0 marker alone for null, is the
                    // same encoding the Stub reads with its readInt() != 0 test.
                    if (account != null) {
                        data.writeInt(1);
                        account.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // A null authority is written as a null string, which the Stub reads back as
                    // null, so it needs no marker.
                    data.writeString(authority);
                    if (extras != null) {
                        data.writeInt(1);
                        extras.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Written as a long last, matched by readLong in case 14 of onTransact.
                    data.writeLong(pollFrequency);
                    // Flags 0 make this a two-way call: transact blocks until the Stub has filled
                    // the reply.
                    this.mRemote.transact(14, data, reply, 0);
                    // readException reads the exception header; when the Stub side reported an
                    // exception it is rethrown here, otherwise reading goes on from after the
                    // header.
                    reply.readException();
                }
                finally {
                    // Runs whether the call returned or threw, so both pooled parcels always go
                    // back.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void addStatusObserver(int mask, ISyncStatusObserver callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.seltatra.gaia.server.IContentService");
                    data.writeInt(mask);
                    // A null callback is sent as a null binder, since only a binder, and not the
                    // object itself, can cross the process boundary.
                    IBinder iBinder = callback != null ? callback.asBinder() : null;
                    data.writeStrongBinder(iBinder);
                    // Code 30 is the addStatusObserver case in onTransact, which reads the mask
                    // before the binder.
                    this.mRemote.transact(30, data, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void cancelSync(Account account, String authority, ComponentName cname) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.seltatra.gaia.server.IContentService");
                    if (account != null) {
                        data.writeInt(1);
                        account.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(authority);
                    // The component name gets its own marker, independent of the account's, so any
                    // mix of null and non-null is encoded.
                    if (cname != null) {
                        data.writeInt(1);
                        cname.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(7, data, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void cancelSyncForUser(Account account, String authority, ComponentName cname, int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.seltatra.gaia.server.IContentService");
                    if (account != null) {
                        data.writeInt(1);
                        account.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(authority);
                    if (cname != null) {
                        data.writeInt(1);
                        cname.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The userId is written after both parcelables, matching case 8, which reads
                    // it last.
                    data.writeInt(userId);
                    this.mRemote.transact(8, data, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getIsSyncable(Account account, String authority) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.seltatra.gaia.server.IContentService");
                    if (account != null) {
                        data.writeInt(1);
                        account.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(authority);
                    this.mRemote.transact(16, data, reply, 0);
                    reply.readException();
                    // The result is read after readException, so a remote exception is thrown
                    // before any attempt to read an int that was never written.
                    return reply.readInt();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getIsSyncableForUser(Account account, String authority, int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.seltatra.gaia.server.IContentService");
                    if (account != null) {
                        data.writeInt(1);
                        account.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(authority);
                    // The userId comes after the authority string, where case 17 expects it.
                    data.writeInt(userId);
                    this.mRemote.transact(17, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Returns the same interface name that the Stub answers to the descriptor query.
             */
            public String getInterfaceDescriptor() {
                return "com.seltatra.gaia.server.IContentService";
            }

            @Override
            public List<PeriodicSync> getPeriodicSyncs(Account account, String authority, ComponentName cname) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.seltatra.gaia.server.IContentService");
                    if (account != null) {
                        data.writeInt(1);
                        account.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(authority);
                    if (cname != null) {
                        data.writeInt(1);
                        cname.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(13, data, reply, 0);
                    reply.readException();
                    // createTypedArrayList reads the count the Stub wrote and builds a new list; a
                    // count of -1 gives null, so callers must handle a null list.
                    return reply.createTypedArrayList(PeriodicSync.CREATOR);
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean getSyncAutomatically(Account account, String authority) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.seltatra.gaia.server.IContentService");
                    if (account != null) {
                        data.writeInt(1);
                        account.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(authority);
                    this.mRemote.transact(9, data, reply, 0);
                    reply.readException();
                    // Any nonzero int is true; the Stub writes 1 or 0.
                    return reply.readInt() != 0;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean getSyncAutomaticallyForUser(Account account, String authority, int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.seltatra.gaia.server.IContentService");
                    if (account != null) {
                        data.writeInt(1);
                        account.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(authority);
                    data.writeInt(userId);
                    this.mRemote.transact(10, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public SyncAdapterType[] getSyncAdapterTypes() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.seltatra.gaia.server.IContentService");
                    // Only the token is sent; code 23 needs no arguments.
                    this.mRemote.transact(23, data, reply, 0);
                    reply.readException();
                    // The array is rebuilt from the length and elements the Stub wrote, and comes
                    // back null when the Stub sent a null array.
                    SyncAdapterType[] syncAdapterTypeArray = reply.createTypedArray(SyncAdapterType.CREATOR);
                    return syncAdapterTypeArray;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public SyncAdapterType[] getSyncAdapterTypesForUser(int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.seltatra.gaia.server.IContentService");
                    // The userId is the only argument after the token.
                    data.writeInt(userId);
                    this.mRemote.transact(24, data, reply, 0);
                    reply.readException();
                    SyncAdapterType[] syncAdapterTypeArray = reply.createTypedArray(SyncAdapterType.CREATOR);
                    return syncAdapterTypeArray;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public SyncStatusInfo getSyncStatus(Account account, String authority, ComponentName cname) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.seltatra.gaia.server.IContentService");
                    if (account != null) {
                        data.writeInt(1);
                        account.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(authority);
                    if (cname != null) {
                        data.writeInt(1);
                        cname.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(28, data, reply, 0);
                    reply.readException();
                    // Worked example: when the server returns null the reply holds the zero
                    // exception header and then marker 0, so this line returns null without
                    // reading any status fields.
                    return reply.readInt() != 0 ? SyncStatusInfo.CREATOR.createFromParcel(reply) : null;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public SyncStatusInfo getSyncStatusForUser(Account account, String authority, ComponentName cname, int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.seltatra.gaia.server.IContentService");
                    if (account != null) {
                        data.writeInt(1);
                        account.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(authority);
                    if (cname != null) {
                        data.writeInt(1);
                        cname.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The userId goes after the component name marker and data, the last value
                    // case 29 reads.
                    data.writeInt(userId);
                    this.mRemote.transact(29, data, reply, 0);
                    reply.readException();
                    // A marker of 1 is followed by the status fields that case 29 wrote with the
                    // return-value flag.
                    return reply.readInt() != 0 ? SyncStatusInfo.CREATOR.createFromParcel(reply) : null;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isMasterSyncAutomatically() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.seltatra.gaia.server.IContentService");
                    // Code 21 has no arguments; the reply carries only the header and one int.
                    this.mRemote.transact(21, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isMasterSyncAutomaticallyForUser(int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.seltatra.gaia.server.IContentService");
                    // The userId is the only argument written for code 22.
                    data.writeInt(userId);
                    this.mRemote.transact(22, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isSyncActive(Account account, String authority, ComponentName cname) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.seltatra.gaia.server.IContentService");
                    if (account != null) {
                        data.writeInt(1);
                        account.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(authority);
                    if (cname != null) {
                        data.writeInt(1);
                        cname.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(25, data, reply, 0);
                    reply.readException();
                    // The Stub writes the boolean as 1 or 0, and any nonzero value is taken as
                    // true.
                    return reply.readInt() != 0;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isSyncPending(Account account, String authority, ComponentName cname) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.seltatra.gaia.server.IContentService");
                    if (account != null) {
                        data.writeInt(1);
                        account.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(authority);
                    if (cname != null) {
                        data.writeInt(1);
                        cname.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(26, data, reply, 0);
                    reply.readException();
                    // The result is read only after readException has confirmed that no exception
                    // was reported.
                    return reply.readInt() != 0;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isSyncPendingForUser(Account account, String authority, ComponentName cname, int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.seltatra.gaia.server.IContentService");
                    if (account != null) {
                        data.writeInt(1);
                        account.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(authority);
                    if (cname != null) {
                        data.writeInt(1);
                        cname.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The userId follows the optional component name, as case 27 expects.
                    data.writeInt(userId);
                    this.mRemote.transact(27, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void notifyChange(Uri uri, boolean syncToNetwork, ContentObserverProxy contentObserver, int flags, int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.seltatra.gaia.server.IContentService");
                    if (uri != null) {
                        data.writeInt(1);
                        uri.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The boolean is sent as 1 or 0 ahead of the observer binder; case 1 reads it
                    // in that position.
                    data.writeInt(syncToNetwork ? 1 : 0);
                    // A null observer becomes a null binder; otherwise its binder is what crosses
                    // the process boundary.
                    IBinder iBinder = contentObserver != null ? contentObserver.asBinder() : null;
                    data.writeStrongBinder(iBinder);
                    data.writeInt(flags);
                    // flags then userId are the last two ints, read by case 1 in that order.
                    data.writeInt(userId);
                    this.mRemote.transact(1, data, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void notifyChangeWithSync(Uri uri, ContentObserverProxy contentObserver, boolean syncToNetwork, int flags, int userId, int callingUid) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.seltatra.gaia.server.IContentService");
                    if (uri != null) {
                        data.writeInt(1);
                        uri.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    IBinder iBinder = contentObserver != null ? contentObserver.asBinder() : null;
                    // Unlike notifyChange, the observer binder is written right after the Uri and
                    // before the boolean, matching case 3.
                    data.writeStrongBinder(iBinder);
                    data.writeInt(syncToNetwork ? 1 : 0);
                    data.writeInt(flags);
                    data.writeInt(userId);
                    // callingUid is the last of three trailing ints and is whatever the caller
                    // passed in.
                    data.writeInt(callingUid);
                    this.mRemote.transact(3, data, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void performSync(SyncRequest syncRequest) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.seltatra.gaia.server.IContentService");
                    // A null request is sent as marker 0 alone, so the Stub receives null.
                    if (syncRequest != null) {
                        data.writeInt(1);
                        syncRequest.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(5, data, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void performSyncForUser(SyncRequest syncRequest, int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.seltatra.gaia.server.IContentService");
                    if (syncRequest != null) {
                        data.writeInt(1);
                        syncRequest.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The userId follows the request's own fields, where case 6 reads it.
                    data.writeInt(userId);
                    this.mRemote.transact(6, data, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void removePeriodicSync(Account account, String authority, Bundle extras) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.seltatra.gaia.server.IContentService");
                    if (account != null) {
                        data.writeInt(1);
                        account.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(authority);
                    // The extras bundle is encoded behind its own marker, the same way as in
                    // addPeriodicSync, but no poll frequency follows.
                    if (extras != null) {
                        data.writeInt(1);
                        extras.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(15, data, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void removeStatusObserver(ISyncStatusObserver callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.seltatra.gaia.server.IContentService");
                    // Only the callback's binder is sent, so the server can recognize the observer
                    // only through that binder.
                    IBinder iBinder = callback != null ? callback.asBinder() : null;
                    data.writeStrongBinder(iBinder);
                    this.mRemote.transact(31, data, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void requestSync(Account account, String authority, Bundle extras) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.seltatra.gaia.server.IContentService");
                    if (account != null) {
                        data.writeInt(1);
                        account.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(authority);
                    // A null extras bundle is sent as marker 0 alone and reaches the
                    // implementation as null.
                    if (extras != null) {
                        data.writeInt(1);
                        extras.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(4, data, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setIsSyncable(Account account, String authority, int syncable) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.seltatra.gaia.server.IContentService");
                    if (account != null) {
                        data.writeInt(1);
                        account.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(authority);
                    // The syncable int follows the authority string unchanged; case 18 reads it as
                    // the last value.
                    data.writeInt(syncable);
                    this.mRemote.transact(18, data, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setMasterSyncAutomatically(boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.seltatra.gaia.server.IContentService");
                    // The boolean is encoded as 1 or 0; case 19 treats any nonzero value as true.
                    data.writeInt(enabled ? 1 : 0);
                    this.mRemote.transact(19, data, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setMasterSyncAutomaticallyForUser(boolean enabled, int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.seltatra.gaia.server.IContentService");
                    data.writeInt(enabled ? 1 : 0);
                    // The flag is written before the userId, the order case 20 reads them in.
                    data.writeInt(userId);
                    this.mRemote.transact(20, data, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setSyncAutomatically(Account account, String authority, boolean sync) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.seltatra.gaia.server.IContentService");
                    if (account != null) {
                        data.writeInt(1);
                        account.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(authority);
                    // The boolean goes out as 1 or 0 after the authority string, matching case 11.
                    data.writeInt(sync ? 1 : 0);
                    this.mRemote.transact(11, data, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setSyncAutomaticallyForUser(Account account, String authority, boolean sync, int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.seltatra.gaia.server.IContentService");
                    if (account != null) {
                        data.writeInt(1);
                        account.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(authority);
                    // The boolean comes before the userId; case 12 reads the flag and then the
                    // userId in this order.
                    data.writeInt(sync ? 1 : 0);
                    data.writeInt(userId);
                    this.mRemote.transact(12, data, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterContentObserver(ContentObserverProxy contentObserver) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.seltatra.gaia.server.IContentService");
                    // A null observer is sent as a null binder, the same encoding notifyChange
                    // uses.
                    IBinder iBinder = contentObserver != null ? contentObserver.asBinder() : null;
                    data.writeStrongBinder(iBinder);
                    // Code 2 is the unregisterContentObserver case in onTransact, which reads just
                    // the one binder.
                    this.mRemote.transact(2, data, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

    }

}
