package com.seltatra.gaia.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.seltatra.gaia.remote.BadgerInfo;

import java.util.List;

/**
 * The launcher's listener for guest badge counts: the supervisor calls it with all counts it holds.
 */
public interface BadgerChangeListener extends IInterface {

    void onBadgerChanged(List<BadgerInfo> infos) throws RemoteException;

    abstract class BadgerChangeListenerStub extends Binder implements BadgerChangeListener {
        private static final String DESCRIPTOR = "com.seltatra.gaia.client.BadgerChangeListener";
        static final int TRANSACTION_onBadgerChanged = IBinder.FIRST_CALL_TRANSACTION + 0;

        public BadgerChangeListenerStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static BadgerChangeListener asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof BadgerChangeListener)
                return (BadgerChangeListener) local;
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

                case TRANSACTION_onBadgerChanged:
                    data.enforceInterface(DESCRIPTOR);
                    onBadgerChanged(data.createTypedArrayList(BadgerInfo.CREATOR));
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements BadgerChangeListener {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onBadgerChanged(List<BadgerInfo> infos) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeTypedList(infos);
                    remote.transact(TRANSACTION_onBadgerChanged, in, out, 0);
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }
        }
    }
}
