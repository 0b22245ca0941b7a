/*
 * Carries calls to an app-management service across processes over Binder. Its methods take
 * package names, APK paths and install flags, and return result objects, ids or progress.
 * AppManagerStub is the server side: a service extends it and implements the methods, and
 * onTransact unpacks each incoming Parcel by transaction code, calls the matching method and
 * writes the result back. AppManagerProxy is the client side: each method writes the interface
 * token and its arguments, sends them under the same code and reads the reply in the same order.
 * Callers get an AppManager from asInterface, which picks the in-process object or a proxy.
 */
package com.seltatra.gaia.server;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.seltatra.gaia.remote.AppProceedInfo;
import com.seltatra.gaia.remote.GInstallProgress;
import com.seltatra.gaia.remote.GuestAppInfo;
import com.seltatra.gaia.server.callback.AppCallback;
import com.seltatra.gaia.server.callback.AppCallback.AppCallbackProxy;

/**
 * Every method declares RemoteException because the object may be a proxy whose calls cross a
 * process boundary; server-side implementations are reached only through
 * AppManagerStub.onTransact.
 */
public interface AppManager extends IInterface {
    AppProceedInfo reinstall(String packageName) throws RemoteException;

    void reinstallAll() throws RemoteException;

    AppProceedInfo install(String apkPath, int installFlags) throws RemoteException;

    AppProceedInfo installFromSystem(String packageName, int installFlags) throws RemoteException;

    boolean uninstall(String packageName) throws RemoteException;

    GuestAppInfo getAppInfo(String packageName) throws RemoteException;

    int[] getAppIds(String packageName) throws RemoteException;

    void registerCallback(AppCallback callback) throws RemoteException;

    void unregisterCallback(AppCallback callback) throws RemoteException;

    GInstallProgress getInstallProgress(String packageName) throws RemoteException;

    int updateInstallProgress(GInstallProgress gInstallProgress) throws RemoteException;

    void unhide(String packageName) throws RemoteException;

    /**
     * Abstract Binder that a service subclasses; the constructor registers this object under
     * DESCRIPTOR, so a same-process queryLocalInterface finds it and calls skip marshaling
     * entirely.
     */
    abstract class AppManagerStub extends Binder implements AppManager {
        /**
         * Interface token written first in every request and checked by enforceInterface on
         * arrival; both sides must use the identical string, or the server throws
         * SecurityException before reading any argument.
         */
        private static final String DESCRIPTOR = "com.seltatra.gaia.server.IAppManager";
        /**
         * Codes are counted up from FIRST_CALL_TRANSACTION and shared by stub and proxy, so
         * changing a number or the order changes the wire protocol for every client built against
         * the old values. Codes are paired with methods by the switch below and by the proxy, not
         * by their names; for example, this one carries reinstall and TRANSACTION_removeApp
         * carries unhide.
         */
        static final int TRANSACTION_getProceedInfo = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_reset = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getProceedInfoForUser = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_queryProceedInfo = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_isInstalled = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getAppInfo = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getAppIds = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_getInstallProgress = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_updateInstallProgress = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_removeApp = IBinder.FIRST_CALL_TRANSACTION + 11;

        /**
         * Without attachInterface, queryLocalInterface would return null and even same-process
         * callers would be given a proxy.
         */
        public AppManagerStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. When the binder is this process's own stub, the stub
         * itself is returned and calls run directly; otherwise each call wraps the binder in a new
         * AppManagerProxy.
         */
        public static AppManager asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // The instanceof check keeps a local object that was registered under the same
            // descriptor but has another type from being cast here.
            if (local != null && local instanceof AppManager) return ((AppManager) local);
            return new AppManagerProxy(binder);
        }

        /**
         * Each case checks the token, reads arguments in exactly the order the proxy wrote them,
         * calls the implementation, then writes writeNoException before any result so the proxy's
         * readException consumes the status header first. Codes not matched here go to
         * Binder.onTransact, which answers the standard system transactions or returns false.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                // Answers a descriptor query without enforceInterface, since the request carries
                // no token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

                // Carries reinstall. A non-null result is written as a 1 marker followed by the
                // object, and null as a lone 0; the proxy reads the marker before deciding whether
                // to call CREATOR.
                case TRANSACTION_getProceedInfo:
                    data.enforceInterface(DESCRIPTOR);
                    AppProceedInfo info = reinstall(data.readString());
                    reply.writeNoException();
                    if (info != null) {
                        reply.writeInt(1);
                        info.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else reply.writeInt(0);
                    return true;

                // Carries reinstallAll, which has no arguments and no result; only the status
                // header is written.
                case TRANSACTION_reset:
                    data.enforceInterface(DESCRIPTOR);
                    reinstallAll();
                    reply.writeNoException();
                    return true;

                // Carries install. The string is read before the int because the proxy writes the
                // path first; if either side swapped the order, both arguments would be misread.
                case TRANSACTION_getProceedInfoForUser:
                    data.enforceInterface(DESCRIPTOR);
                    info = install(data.readString(), data.readInt());
                    reply.writeNoException();
                    if (info != null) {
                        reply.writeInt(1);
                        info.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else reply.writeInt(0);
                    return true;

                // Carries installFromSystem, with the same string-then-int order and 1/0 result
                // marker as install.
                case TRANSACTION_queryProceedInfo:
                    data.enforceInterface(DESCRIPTOR);
                    info = installFromSystem(data.readString(), data.readInt());
                    reply.writeNoException();
                    if (info != null) {
                        reply.writeInt(1);
                        info.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else reply.writeInt(0);
                    return true;

                // Carries uninstall; the boolean goes over the wire as an int, 1 for true and 0
                // for false.
                case TRANSACTION_isInstalled:
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = uninstall(data.readString());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;

                case TRANSACTION_getAppInfo:
                    data.enforceInterface(DESCRIPTOR);
                    GuestAppInfo appInfo = getAppInfo(data.readString());
                    reply.writeNoException();
                    if (appInfo != null) {
                        reply.writeInt(1);
                        appInfo.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else reply.writeInt(0);
                    return true;

                case TRANSACTION_getAppIds:
                    data.enforceInterface(DESCRIPTOR);
                    // writeIntArray writes the length before the elements, or -1 for null, which
                    // the proxy's createIntArray turns back into null, so an empty array and a
                    // null array stay distinct.
                    int[] intArray = getAppIds(data.readString());
                    reply.writeNoException();
                    reply.writeIntArray(intArray);
                    return true;

                // The proxy sends both callback calls with FLAG_ONEWAY and no reply parcel, so no
                // status is written here and an exception thrown by registerCallback never reaches
                // the caller.
                case TRANSACTION_registerCallback:
                    data.enforceInterface(DESCRIPTOR);
                    registerCallback(AppCallbackProxy.asInterface(data.readStrongBinder()));
                    return true;

                case TRANSACTION_unregisterCallback:
                    data.enforceInterface(DESCRIPTOR);
                    unregisterCallback(AppCallbackProxy.asInterface(data.readStrongBinder()));
                    return true;

                // Same 1/0 marker scheme as the reinstall case; a null progress reaches the client
                // as null.
                case TRANSACTION_getInstallProgress:
                    data.enforceInterface(DESCRIPTOR);
                    GInstallProgress progress = getInstallProgress(data.readString());
                    reply.writeNoException();
                    if (progress != null) {
                        reply.writeInt(1);
                        progress.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else reply.writeInt(0);
                    return true;

                // The progress object arrives behind the 1/0 marker the proxy writes, so in is
                // null when the caller passed null; the int returned by the implementation is sent
                // back unchanged.
                case TRANSACTION_updateInstallProgress:
                    data.enforceInterface(DESCRIPTOR);
                    GInstallProgress in;
                    if (data.readInt() != 0) {
                        in = GInstallProgress.CREATOR.createFromParcel(data);
                    } else in = null;
                    int progressId = updateInstallProgress(in);
                    reply.writeNoException();
                    reply.writeInt(progressId);
                    return true;

                // Carries unhide; like reinstallAll, only the status header is written back.
                case TRANSACTION_removeApp:
                    data.enforceInterface(DESCRIPTOR);
                    unhide(data.readString());
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client-side implementation around a remote IBinder. Every method obtains Parcels from
         * the pool and recycles them in finally, even when transact or readException throws. All
         * methods except the two callback calls block until the server's onTransact has returned.
         */
        private static class AppManagerProxy implements AppManager {
            private IBinder remote;

            AppManagerProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Not part of AppManager; it exposes the token this proxy writes so code holding the
             * proxy can compare it.
             */
            public String getDescriptor() {
                return AppManagerStub.DESCRIPTOR;
            }

            /**
             * Flag 0 makes the call synchronous. readException rethrows any exception the server
             * wrote into the reply header, and then the 1/0 marker decides between building an
             * AppProceedInfo and returning null.
             */
            public AppProceedInfo reinstall(String pkg) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(AppManagerStub.DESCRIPTOR);
                    in.writeString(pkg);
                    remote.transact(TRANSACTION_getProceedInfo, in, out, 0);
                    out.readException();
                    if (out.readInt() != 0) {
                        return AppProceedInfo.CREATOR.createFromParcel(out);
                    } else return null;
                } finally {
                    // The returned object is fully built before finally runs, so recycling the
                    // Parcels here cannot corrupt the result; neither Parcel may be used after
                    // recycle.
                    out.recycle();
                    in.recycle();
                }
            }

            public void reinstallAll() throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(AppManagerStub.DESCRIPTOR);
                    remote.transact(TRANSACTION_reset, in, out, 0);
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            public AppProceedInfo install(String apkPath, int installFlags)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(AppManagerStub.DESCRIPTOR);
                    in.writeString(apkPath);
                    // The int follows the string, matching the read order in the
                    // TRANSACTION_getProceedInfoForUser case.
                    in.writeInt(installFlags);
                    remote.transact(TRANSACTION_getProceedInfoForUser, in, out, 0);
                    out.readException();
                    if (out.readInt() != 0) {
                        return AppProceedInfo.CREATOR.createFromParcel(out);
                    } else return null;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            public AppProceedInfo installFromSystem(String pkg, int installFlags)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(AppManagerStub.DESCRIPTOR);
                    in.writeString(pkg);
                    in.writeInt(installFlags);
                    remote.transact(TRANSACTION_queryProceedInfo, in, out, 0);
                    out.readException();
                    if (out.readInt() != 0) {
                        return AppProceedInfo.CREATOR.createFromParcel(out);
                    } else return null;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            public boolean uninstall(String pkg) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(AppManagerStub.DESCRIPTOR);
                    in.writeString(pkg);
                    remote.transact(TRANSACTION_isInstalled, in, out, 0);
                    out.readException();
                    // Any nonzero int counts as true, so a reply of 1 yields true and 0 yields
                    // false.
                    return out.readInt() != 0;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            public GuestAppInfo getAppInfo(String pkg) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(AppManagerStub.DESCRIPTOR);
                    in.writeString(pkg);
                    remote.transact(TRANSACTION_getAppInfo, in, out, 0);
                    out.readException();
                    if (out.readInt() != 0) {
                        return GuestAppInfo.CREATOR.createFromParcel(out);
                    } else return null;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            public int[] getAppIds(String pkg) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(AppManagerStub.DESCRIPTOR);
                    in.writeString(pkg);
                    remote.transact(TRANSACTION_getAppIds, in, out, 0);
                    out.readException();
                    // Returns null when the server wrote a null array, because createIntArray
                    // reads the -1 length that writeIntArray wrote.
                    return out.createIntArray();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Needs only one Parcel: FLAG_ONEWAY with a null reply makes transact return once the
             * request is handed to the driver, without waiting for the server, so server-side
             * failures are not reported here.
             */
            public void registerCallback(AppCallback callback) throws RemoteException {
                Parcel in = Parcel.obtain();
                try {
                    in.writeInterfaceToken(AppManagerStub.DESCRIPTOR);
                    // A null callback is sent as a null binder, which the server passes to
                    // AppCallbackProxy.asInterface.
                    in.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_registerCallback, in, null, IBinder.FLAG_ONEWAY);
                } finally {
                    in.recycle();
                }
            }

            public void unregisterCallback(AppCallback callback) throws RemoteException {
                Parcel in = Parcel.obtain();
                try {
                    in.writeInterfaceToken(AppManagerStub.DESCRIPTOR);
                    in.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_unregisterCallback, in, null, IBinder.FLAG_ONEWAY);
                } finally {
                    in.recycle();
                }
            }

            public GInstallProgress getInstallProgress(String pkg) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(AppManagerStub.DESCRIPTOR);
                    in.writeString(pkg);
                    remote.transact(TRANSACTION_getInstallProgress, in, out, 0);
                    out.readException();
                    if (out.readInt() != 0) {
                        return GInstallProgress.CREATOR.createFromParcel(out);
                    } else return null;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * The progress is written with flags 0 behind a 1/0 marker so the server can rebuild
             * it or receive null; the int the server returns is passed through as is.
             */
            public int updateInstallProgress(GInstallProgress progress) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(AppManagerStub.DESCRIPTOR);
                    if (progress != null) {
                        in.writeInt(1);
                        progress.writeToParcel(in, 0);
                    } else in.writeInt(0);
                    remote.transact(TRANSACTION_updateInstallProgress, in, out, 0);
                    out.readException();
                    return out.readInt();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Sent under TRANSACTION_removeApp; it waits for the server and rethrows any exception
             * it reports, but returns nothing.
             */
            public void unhide(String pkg) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(AppManagerStub.DESCRIPTOR);
                    in.writeString(pkg);
                    remote.transact(TRANSACTION_removeApp, in, out, 0);
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }
        }
    }
}
