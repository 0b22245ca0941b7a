/*
 * Binder interface with a single one-way onServiceConnected call carrying a ComponentName, the
 * connected service's binder and an isFake flag. The abstract stub turns an incoming transaction
 * into a call on its own onServiceConnected. The nested remote proxy turns a call into a
 * transaction on another binder. Both sides use the order: token, name presence flag and
 * ComponentName, strong binder, flag as an int.
 */
package com.seltatra.gaia.client.stub;

import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ServiceConnectionProxy extends IInterface {

    abstract class ServiceConnectionProxyStub extends Binder implements ServiceConnectionProxy {

        /**
         * Sent as the interface token and checked by enforceInterface; both ends must use the same
         * string.
         */
        private static final String DESCRIPTOR = "com.seltatra.gaia.client.stub.IServiceConnectionProxy";

        static final int TRANSACTION_onServiceConnected = IBinder.FIRST_CALL_TRANSACTION;

        /**
         * attachInterface registers this stub for queryLocalInterface, so asInterface returns it
         * directly within the same process.
         */
        public ServiceConnectionProxyStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into a ServiceConnectionProxy interface,
         * generating a proxy if needed.
         */
        public static ServiceConnectionProxy asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // Same-process binder: the stub is used as is, without a remote proxy.
            if (((iin != null) && (iin instanceof ServiceConnectionProxy))) {
                return ((ServiceConnectionProxy) iin);
            }
            return new ServiceConnectionProxy.ServiceConnectionProxyStub.ServiceConnectionRemoteProxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Descriptor query: DESCRIPTOR is written into the reply.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_onServiceConnected: {
                    data.enforceInterface(DESCRIPTOR);
                    final ComponentName name;
                    final IBinder service;
                    final int fakeFlag;
                    // A 0 flag means the proxy wrote a null name and no ComponentName body
                    // follows.
                    if (data.readInt() != 0) {
                        name = ComponentName.CREATOR.createFromParcel(data);
                    } else {
                        name = null;
                    }

                    // Reads the binder the proxy wrote with writeStrongBinder; a null binder
                    // written there reads back as null.
                    service = data.readStrongBinder();

                    // The flag arrives as an int and any non-zero value becomes isFake true.
                    fakeFlag = data.readInt();
                    this.onServiceConnected(name, service, fakeFlag != 0);
                    return true;
                }
            }
            // Codes other than the two handled fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class ServiceConnectionRemoteProxy implements ServiceConnectionProxy {
            private IBinder remote;

            ServiceConnectionRemoteProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service, boolean isFake) throws RemoteException {
                Parcel data = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (name != null) {
                        data.writeInt(1);
                        name.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // The service binder is written as a strong binder, so the receiving side gets
                    // a usable reference to that service object.
                    data.writeStrongBinder(service);

                    data.writeInt(isFake ? 1 : 0);
                    // FLAG_ONEWAY with a null reply: the caller does not wait for
                    // onServiceConnected to run on the other side.
                    remote.transact(TRANSACTION_onServiceConnected, data, null, FLAG_ONEWAY);
                } finally {
                    // Recycled in finally so the Parcel returns to the pool even when transact
                    // throws.
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }

    void onServiceConnected(ComponentName name, IBinder service, boolean isFake) throws RemoteException;
}
