package com.seltatra.gaia.server;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The supervisor's setting manager ("setting_mgr"): gaia's working level and state.
 */
public interface IGaiaSettingManager extends IInterface {

    void setLevel(int level) throws RemoteException;

    int getLevel() throws RemoteException;

    void setState(int state) throws RemoteException;

    int getState() throws RemoteException;

    abstract class Stub extends Binder implements IGaiaSettingManager {
        private static final String DESCRIPTOR = "com.seltatra.gaia.server.IGaiaSettingManager";
        static final int TRANSACTION_setLevel = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getLevel = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_setState = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getState = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IGaiaSettingManager asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IGaiaSettingManager)
                return (IGaiaSettingManager) local;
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
                case TRANSACTION_setLevel:
                    data.enforceInterface(DESCRIPTOR);
                    setLevel(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getLevel:
                    data.enforceInterface(DESCRIPTOR);
                    int level = getLevel();
                    reply.writeNoException();
                    reply.writeInt(level);
                    return true;
                case TRANSACTION_setState:
                    data.enforceInterface(DESCRIPTOR);
                    setState(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getState:
                    data.enforceInterface(DESCRIPTOR);
                    int state = getState();
                    reply.writeNoException();
                    reply.writeInt(state);
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IGaiaSettingManager {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void setLevel(int level) throws RemoteException {
                transact(TRANSACTION_setLevel, level);
            }

            @Override
            public int getLevel() throws RemoteException {
                return transact(TRANSACTION_getLevel, null);
            }

            @Override
            public void setState(int state) throws RemoteException {
                transact(TRANSACTION_setState, state);
            }

            @Override
            public int getState() throws RemoteException {
                return transact(TRANSACTION_getState, null);
            }

            // sends the int argument if any; returns the int reply of a getter
            private int transact(int code, Integer arg) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    if (arg != null) {
                        in.writeInt(arg);
                    }
                    remote.transact(code, in, out, 0);
                    out.readException();
                    return arg == null ? out.readInt() : 0;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }
        }
    }
}
