package com.seltatra.gaia.server.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The supervisor's service directory: hands out the binder of each gaia service by name.
 */
public interface IServiceFetcher extends IInterface {

    IBinder getServiceBinder(String name) throws RemoteException;

    String resolveServiceName(String name) throws RemoteException;

    abstract class Stub extends Binder implements IServiceFetcher {
        private static final String DESCRIPTOR = "com.seltatra.gaia.server.binder.IServiceFetcher";
        static final int TRANSACTION_getServiceBinder = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_resolveServiceName = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IServiceFetcher asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IServiceFetcher)
                return (IServiceFetcher) local;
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

                case TRANSACTION_getServiceBinder:
                    data.enforceInterface(DESCRIPTOR);
                    IBinder binder = getServiceBinder(data.readString());
                    reply.writeNoException();
                    reply.writeStrongBinder(binder);
                    return true;

                case TRANSACTION_resolveServiceName:
                    data.enforceInterface(DESCRIPTOR);
                    String name = resolveServiceName(data.readString());
                    reply.writeNoException();
                    reply.writeString(name);
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IServiceFetcher {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public IBinder getServiceBinder(String name) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeString(name);
                    remote.transact(TRANSACTION_getServiceBinder, in, out, 0);
                    out.readException();
                    return out.readStrongBinder();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            @Override
            public String resolveServiceName(String name) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeString(name);
                    remote.transact(TRANSACTION_resolveServiceName, in, out, 0);
                    out.readException();
                    return out.readString();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }
        }
    }
}
