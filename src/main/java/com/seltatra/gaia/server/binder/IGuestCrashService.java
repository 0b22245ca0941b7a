package com.seltatra.gaia.server.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.seltatra.gaia.server.GGuestUncaughtException;

/**
 * The supervisor's "guest_crash" service: a guest process reports its uncaught exception.
 */
public interface IGuestCrashService extends IInterface {

    void onGuestCrash(GGuestUncaughtException crash) throws RemoteException;

    abstract class Stub extends Binder implements IGuestCrashService {
        private static final String DESCRIPTOR = "com.seltatra.gaia.server.binder.IGuestCrashService";
        static final int TRANSACTION_onGuestCrash = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IGuestCrashService asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IGuestCrashService)
                return (IGuestCrashService) local;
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
                case TRANSACTION_onGuestCrash:
                    data.enforceInterface(DESCRIPTOR);
                    onGuestCrash(data.readInt() != 0 ? GGuestUncaughtException.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IGuestCrashService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onGuestCrash(GGuestUncaughtException crash) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    if (crash != null) {
                        in.writeInt(1);
                        crash.writeToParcel(in, 0);
                    } else {
                        in.writeInt(0);
                    }
                    remote.transact(TRANSACTION_onGuestCrash, in, out, 0);
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }
        }
    }
}
