package com.seltatra.gaia.server.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.seltatra.gaia.remote.AppProceedInfo;
import com.seltatra.gaia.remote.GuestAppInfo;

import java.util.List;

/**
 * Told by the app manager about the guest apps: the list and the proceeding actions on registering,
 * each install/update/uninstall as it starts and ends, and the apps added, updated and removed.
 */
public interface AppCallback extends IInterface {

    void onRegistered(List<GuestAppInfo> apps, List<AppProceedInfo> proceeding) throws RemoteException;

    void onProceedStart(AppProceedInfo info) throws RemoteException;

    void onProceedEnd(AppProceedInfo info) throws RemoteException;

    void onAppAdded(GuestAppInfo info) throws RemoteException;

    void onAppUpdated(GuestAppInfo info) throws RemoteException;

    void onAppRemoved(String packageName) throws RemoteException;

    abstract class AppCallbackProxy extends Binder implements AppCallback {
        private static final String DESCRIPTOR = "com.seltatra.gaia.server.callback.AppCallback";
        static final int TRANSACTION_onRegistered = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onProceedStart = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onProceedEnd = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onAppAdded = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onAppUpdated = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onAppRemoved = IBinder.FIRST_CALL_TRANSACTION + 5;

        public AppCallbackProxy() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AppCallback asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof AppCallback) return (AppCallback) local;
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

                case TRANSACTION_onRegistered:
                    data.enforceInterface(DESCRIPTOR);
                    onRegistered(data.createTypedArrayList(GuestAppInfo.CREATOR),
                            data.createTypedArrayList(AppProceedInfo.CREATOR));
                    return true;

                case TRANSACTION_onProceedStart:
                    data.enforceInterface(DESCRIPTOR);
                    onProceedStart(data.readInt() != 0 ? AppProceedInfo.CREATOR.createFromParcel(data) : null);
                    return true;

                case TRANSACTION_onProceedEnd:
                    data.enforceInterface(DESCRIPTOR);
                    onProceedEnd(data.readInt() != 0 ? AppProceedInfo.CREATOR.createFromParcel(data) : null);
                    return true;

                case TRANSACTION_onAppAdded:
                    data.enforceInterface(DESCRIPTOR);
                    onAppAdded(data.readInt() != 0 ? GuestAppInfo.CREATOR.createFromParcel(data) : null);
                    return true;

                case TRANSACTION_onAppUpdated:
                    data.enforceInterface(DESCRIPTOR);
                    onAppUpdated(data.readInt() != 0 ? GuestAppInfo.CREATOR.createFromParcel(data) : null);
                    return true;

                case TRANSACTION_onAppRemoved:
                    data.enforceInterface(DESCRIPTOR);
                    onAppRemoved(data.readString());
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements AppCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onRegistered(List<GuestAppInfo> apps, List<AppProceedInfo> proceeding) throws RemoteException {
                Parcel in = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeTypedList(apps);
                    in.writeTypedList(proceeding);
                    remote.transact(TRANSACTION_onRegistered, in, null, IBinder.FLAG_ONEWAY);
                } finally {
                    in.recycle();
                }
            }

            @Override
            public void onProceedStart(AppProceedInfo info) throws RemoteException {
                transactParcelable(TRANSACTION_onProceedStart, info);
            }

            @Override
            public void onProceedEnd(AppProceedInfo info) throws RemoteException {
                transactParcelable(TRANSACTION_onProceedEnd, info);
            }

            @Override
            public void onAppAdded(GuestAppInfo info) throws RemoteException {
                transactParcelable(TRANSACTION_onAppAdded, info);
            }

            @Override
            public void onAppUpdated(GuestAppInfo info) throws RemoteException {
                transactParcelable(TRANSACTION_onAppUpdated, info);
            }

            @Override
            public void onAppRemoved(String packageName) throws RemoteException {
                Parcel in = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeString(packageName);
                    remote.transact(TRANSACTION_onAppRemoved, in, null, IBinder.FLAG_ONEWAY);
                } finally {
                    in.recycle();
                }
            }

            private void transactParcelable(int code, android.os.Parcelable value) throws RemoteException {
                Parcel in = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    if (value != null) {
                        in.writeInt(1);
                        value.writeToParcel(in, 0);
                    } else in.writeInt(0);
                    remote.transact(code, in, null, IBinder.FLAG_ONEWAY);
                } finally {
                    in.recycle();
                }
            }
        }
    }
}
