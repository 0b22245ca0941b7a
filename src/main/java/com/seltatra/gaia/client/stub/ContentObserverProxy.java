/*
 * Binder interface with a single one-way onChange(selfChange, uri, userId) call. The abstract stub
 * is the receiving side: it decodes a transaction and calls its own onChange. The nested remote
 * proxy is the calling side: it encodes the same arguments and sends them to another binder. Both
 * sides must use the same field order: interface token, selfChange as an int, a Uri presence flag
 * followed by the Uri, then userId. If the orders differ, the fields are decoded into the wrong
 * arguments.
 */
package com.seltatra.gaia.client.stub;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ContentObserverProxy extends IInterface {

    abstract class ContentObserverProxyStub extends Binder implements ContentObserverProxy {

        /**
         * The proxy writes this as the interface token and onTransact checks it with
         * enforceInterface, so both ends must carry the identical string.
         */
        private static final String DESCRIPTOR = "com.seltatra.gaia.client.stub.IContentObserverProxy";

        /**
         * The only custom transaction code; any other code except INTERFACE_TRANSACTION falls
         * through to Binder's default handling.
         */
        static final int TRANSACTION_onChange = IBinder.FIRST_CALL_TRANSACTION;

        /**
         * attachInterface makes queryLocalInterface return this object, which is how asInterface
         * recognises a same-process binder.
         */
        public ContentObserverProxyStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into a ContentObserverProxy interface,
         * generating a proxy if needed.
         */
        public static ContentObserverProxy asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // Same-process case: the stub is called directly and no parceling happens.
            if (((iin != null) && (iin instanceof ContentObserverProxy))) {
                return ((ContentObserverProxy) iin);
            }
            return new ContentObserverProxy.ContentObserverProxyStub.ContentObserverRemoteProxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers descriptor queries by writing DESCRIPTOR into the reply.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_onChange: {
                    data.enforceInterface(DESCRIPTOR);
                    final boolean selfChange = data.readInt() != 0;
                    final Uri uri;
                    // Presence flag written by the proxy: 0 means a null Uri and nothing more is
                    // read for it; 1 means the Uri's parcel form follows and is read with
                    // Uri.CREATOR.
                    if (data.readInt() != 0) {
                        uri = Uri.CREATOR.createFromParcel(data);
                    } else {
                        uri = null;
                    }
                    // Read last because the proxy writes userId after the Uri block; reading it
                    // earlier would take bytes from the wrong field.
                    final int userId = data.readInt();
                    this.onChange(selfChange, uri, userId);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class ContentObserverRemoteProxy implements ContentObserverProxy {
            private IBinder remote;

            ContentObserverRemoteProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onChange(boolean selfChange, Uri uri, int userId) throws RemoteException {
                Parcel data = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Booleans travel as ints: true is sent as 1 and false as 0, and onTransact
                    // maps any non-zero value back to true.
                    int _arg_0 = 0;
                    if (selfChange) {
                        _arg_0 = 1;
                    }
                    data.writeInt(_arg_0);
                    if (uri != null) {
                        data.writeInt(1);
                        uri.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(userId);
                    // FLAG_ONEWAY with a null reply Parcel means the caller does not wait for
                    // onChange to run and reads no result back.
                    remote.transact(TRANSACTION_onChange, data, null, FLAG_ONEWAY);
                } finally {
                    // Recycled in finally so the pooled Parcel is returned even when transact
                    // throws RemoteException.
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }

    void onChange(boolean selfChange, Uri uri, int userId) throws RemoteException;
}
