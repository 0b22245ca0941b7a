/*
 * Carries two queries over Binder: one returns a ComponentName and the other an IBinder.
 * BinderDelegateServiceStub is extended by the serving side, and its onTransact answers each code
 * by calling the implementation and writing the result. BinderDelegateServiceProxy is the client
 * side that marshals the same two calls. asInterface hands out the local stub in-process and a
 * proxy otherwise. Because getBinder returns a live binder reference, a caller can pass it to
 * another interface's asInterface and call that object directly.
 */
package com.seltatra.gaia.server;

import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface BinderDelegateService extends IInterface {

    ComponentName getComponentName() throws RemoteException;

    IBinder getBinder() throws RemoteException;

    abstract class BinderDelegateServiceStub extends Binder
            implements BinderDelegateService {
        /**
         * Token checked by enforceInterface on every call; a client writing any other string is
         * rejected before the implementation runs.
         */
        private static final String DESCRIPTOR = "com.seltatra.gaia.server.IBinderDelegateService";
        static final int TRANSACTION_getComponentName = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getBinder = IBinder.FIRST_CALL_TRANSACTION + 1;

        public BinderDelegateServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for null input, the stub itself when the binder is local, and otherwise a
         * new proxy around the binder.
         */
        public static BinderDelegateService asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local != null && local instanceof BinderDelegateService)
                return ((BinderDelegateService) local);
            return new BinderDelegateServiceProxy(binder);
        }

        /**
         * Unknown codes go to Binder.onTransact. Each known code writes the status header before
         * its result, so the proxy's readException comes first.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

                case TRANSACTION_getComponentName:
                    data.enforceInterface(DESCRIPTOR);
                    ComponentName result = getComponentName();
                    reply.writeNoException();
                    // ComponentName is written behind a 1/0 marker so a null result reaches the
                    // client as null.
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else reply.writeInt(0);
                    return true;

                case TRANSACTION_getBinder:
                    data.enforceInterface(DESCRIPTOR);
                    IBinder iBinder = getBinder();
                    reply.writeNoException();
                    // writeStrongBinder accepts null, so a null binder from getBinder arrives as
                    // null on the client.
                    reply.writeStrongBinder(iBinder);
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public IBinder asBinder() {
            return this;
        }

        private static class BinderDelegateServiceProxy implements BinderDelegateService {
            private IBinder remote;

            BinderDelegateServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getDescriptor() {
                return BinderDelegateServiceStub.DESCRIPTOR;
            }

            /**
             * Synchronous call with no arguments; the 1/0 marker chooses between
             * ComponentName.CREATOR and null.
             */
            public ComponentName getComponentName() throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(BinderDelegateServiceStub.DESCRIPTOR);
                    remote.transact(TRANSACTION_getComponentName, in, out, 0);
                    out.readException();
                    if (out.readInt() != 0) {
                        return ComponentName.CREATOR.createFromParcel(out);
                    } else return null;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            public IBinder getBinder() throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(BinderDelegateServiceStub.DESCRIPTOR);
                    remote.transact(TRANSACTION_getBinder, in, out, 0);
                    out.readException();
                    // When the binder lives in another process, readStrongBinder yields a proxy
                    // binder for it; callers wrap it with that interface's asInterface.
                    return out.readStrongBinder();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }
        }
    }
}
