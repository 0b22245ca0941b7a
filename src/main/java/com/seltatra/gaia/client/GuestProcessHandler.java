package com.seltatra.gaia.client;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.seltatra.gaia.remote.PendingResultData;

/**
 * What the supervisor asks of a guest process (the binder GuestInitializerProvider hands out): its
 * application thread, its content providers, its services (by the server's record token), static
 * broadcasts and op intents.
 */
public interface GuestProcessHandler extends IInterface {

    IBinder getProcessBinder() throws RemoteException;

    IBinder getProviderBinder(ProviderInfo info) throws RemoteException;

    void scheduleCreateService(IBinder token, ServiceInfo info) throws RemoteException;

    void startService(IBinder token, ServiceInfo info, int startId, int flags, Intent intent) throws RemoteException;

    void stopService(IBinder token, Intent intent) throws RemoteException;

    void detachClient(IBinder token) throws RemoteException;

    void scheduleBindService(IBinder token, Intent intent, boolean rebind) throws RemoteException;

    /** A broadcast for a static receiver of the guest; the result is finished once the receiver ran. */
    void scheduleReceiver(String processName, ComponentName component, Intent intent, PendingResultData result)
            throws RemoteException;

    void sendIntent(Intent intent) throws RemoteException;

    abstract class GuestProcessHandlerStub extends Binder implements GuestProcessHandler {
        private static final String DESCRIPTOR = "com.seltatra.gaia.client.GuestProcessHandler";
        static final int TRANSACTION_getProcessBinder = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getProviderBinder = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_scheduleCreateService = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_startService = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_stopService = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_detachClient = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_scheduleBindService = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_scheduleReceiver = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_sendIntent = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_finishResult = IBinder.FIRST_CALL_TRANSACTION;

        public GuestProcessHandlerStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static GuestProcessHandler asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof GuestProcessHandler)
                return (GuestProcessHandler) local;
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < TRANSACTION_getProcessBinder || code > TRANSACTION_sendIntent) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            IBinder result = null;
            switch (code) {
                case TRANSACTION_getProcessBinder:
                    result = getProcessBinder();
                    break;
                case TRANSACTION_getProviderBinder:
                    result = getProviderBinder(read(data, ProviderInfo.CREATOR));
                    break;
                case TRANSACTION_scheduleCreateService:
                    scheduleCreateService(data.readStrongBinder(), read(data, ServiceInfo.CREATOR));
                    break;
                case TRANSACTION_startService:
                    startService(data.readStrongBinder(), read(data, ServiceInfo.CREATOR), data.readInt(), data.readInt(),
                            read(data, Intent.CREATOR));
                    break;
                case TRANSACTION_stopService:
                    stopService(data.readStrongBinder(), read(data, Intent.CREATOR));
                    break;
                case TRANSACTION_detachClient:
                    detachClient(data.readStrongBinder());
                    break;
                case TRANSACTION_scheduleBindService:
                    scheduleBindService(data.readStrongBinder(), read(data, Intent.CREATOR), data.readInt() != 0);
                    break;
                case TRANSACTION_scheduleReceiver:
                    String processName = data.readString();
                    ComponentName component = read(data, ComponentName.CREATOR);
                    Intent intent = read(data, Intent.CREATOR);
                    IBinder finisher = data.readStrongBinder();
                    try {
                        scheduleReceiver(processName, component, intent, null);
                    } finally {
                        if (finisher != null) {
                            Parcel none = Parcel.obtain();
                            finisher.transact(TRANSACTION_finishResult, none, null, IBinder.FLAG_ONEWAY);
                            none.recycle();
                        }
                    }
                    break;
                case TRANSACTION_sendIntent:
                    sendIntent(read(data, Intent.CREATOR));
                    break;
            }
            reply.writeNoException();
            if (code == TRANSACTION_getProcessBinder || code == TRANSACTION_getProviderBinder) {
                reply.writeStrongBinder(result);
            }
            return true;
        }

        private static <T> T read(Parcel data, Parcelable.Creator<T> creator) {
            return data.readInt() != 0 ? creator.createFromParcel(data) : null;
        }

        private static class Proxy implements GuestProcessHandler {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private IBinder call(int code, Object... args) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    for (Object arg : args) {
                        if (arg instanceof IBinder) {
                            in.writeStrongBinder((IBinder) arg);
                        } else if (arg instanceof Integer) {
                            in.writeInt((Integer) arg);
                        } else if (arg instanceof Boolean) {
                            in.writeInt((Boolean) arg ? 1 : 0);
                        } else {
                            writeParcelable(in, (Parcelable) arg);
                        }
                    }
                    remote.transact(code, in, out, 0);
                    out.readException();
                    return code == TRANSACTION_getProcessBinder || code == TRANSACTION_getProviderBinder
                            ? out.readStrongBinder() : null;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            private static void writeParcelable(Parcel in, Parcelable arg) {
                if (arg == null) {
                    in.writeInt(0);
                } else {
                    in.writeInt(1);
                    arg.writeToParcel(in, 0);
                }
            }

            @Override
            public IBinder getProcessBinder() throws RemoteException {
                return call(TRANSACTION_getProcessBinder);
            }

            @Override
            public IBinder getProviderBinder(ProviderInfo info) throws RemoteException {
                return call(TRANSACTION_getProviderBinder, info);
            }

            @Override
            public void scheduleCreateService(IBinder token, ServiceInfo info) throws RemoteException {
                call(TRANSACTION_scheduleCreateService, token, info);
            }

            @Override
            public void startService(IBinder token, ServiceInfo info, int startId, int flags, Intent intent)
                    throws RemoteException {
                call(TRANSACTION_startService, token, info, startId, flags, intent);
            }

            @Override
            public void stopService(IBinder token, Intent intent) throws RemoteException {
                call(TRANSACTION_stopService, token, intent);
            }

            @Override
            public void detachClient(IBinder token) throws RemoteException {
                call(TRANSACTION_detachClient, token);
            }

            @Override
            public void scheduleBindService(IBinder token, Intent intent, boolean rebind) throws RemoteException {
                call(TRANSACTION_scheduleBindService, token, intent, rebind);
            }

            @Override
            public void scheduleReceiver(String processName, ComponentName component, Intent intent,
                                      final PendingResultData result) throws RemoteException {
                // the guest finishes the broadcast through this binder once its receiver ran
                IBinder finisher = new Binder() {
                    @Override
                    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                        if (result != null) {
                            result.finish();
                        }
                        return true;
                    }
                };
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeString(processName);
                    writeParcelable(in, component);
                    writeParcelable(in, intent);
                    in.writeStrongBinder(finisher);
                    remote.transact(TRANSACTION_scheduleReceiver, in, out, 0);
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            @Override
            public void sendIntent(Intent intent) throws RemoteException {
                call(TRANSACTION_sendIntent, intent);
            }
        }
    }
}
