/*
 * Binder interface with a single one-way performReceive call. The call carries a broadcast Intent,
 * result code, result data, extras, the ordered and sticky flags and the sending user. The
 * abstract stub decodes incoming transactions into calls on performReceive, and the nested remote
 * proxy encodes calls for a binder in another process. Both sides use this order: token, Intent
 * presence flag and Intent, resultCode, data string, extras presence flag and Bundle, ordered,
 * sticky, sendingUser.
 */
package com.seltatra.gaia.client.stub;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IntentReceiverProxy extends IInterface {

    abstract class IntentReceiverProxyStub extends Binder implements IntentReceiverProxy {

        /**
         * Written as the token by the proxy and verified by enforceInterface on receipt; both ends
         * must agree on it.
         */
        private static final String DESCRIPTOR = "com.seltatra.gaia.client.stub.IIntentReceiverProxy";

        static final int TRANSACTION_performReceive = IBinder.FIRST_CALL_TRANSACTION;

        /**
         * attachInterface lets queryLocalInterface return this stub, so same-process callers skip
         * parceling.
         */
        public IntentReceiverProxyStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IntentReceiverProxy interface,
         * generating a proxy if needed.
         */
        public static IntentReceiverProxy asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // Local binder: the stub itself is returned and calls run in-process.
            if (((iin != null) && (iin instanceof IntentReceiverProxy))) {
                return ((IntentReceiverProxy) iin);
            }
            return new IntentReceiverRemoteProxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Replies with DESCRIPTOR to descriptor queries.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_performReceive: {
                    data.enforceInterface(DESCRIPTOR);
                    final Intent intent;
                    // A leading 0 means the proxy sent a null Intent and no Intent body follows.
                    if (data.readInt() != 0) {
                        intent = Intent.CREATOR.createFromParcel(data);
                    } else {
                        intent = null;
                    }
                    final int resultCode = data.readInt();
                    // readString may return null, matching a null data string written by the
                    // proxy.
                    final String resultData = data.readString();
                    final Bundle resultExtras;
                    // Same presence-flag scheme as the Intent: 0 gives null extras, non-zero is
                    // followed by the Bundle.
                    if (data.readInt() != 0) {
                        resultExtras = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        resultExtras = null;
                    }
                    // Each boolean was written as 1 or 0; any non-zero int reads back as true.
                    final boolean ordered = data.readInt() != 0;
                    final boolean sticky = data.readInt() != 0;
                    final int sendingUser = data.readInt();
                    this.performReceive(intent, resultCode, resultData, resultExtras, ordered, sticky, sendingUser);
                    return true;
                }
            }
            // Unknown transaction codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }


        private static class IntentReceiverRemoteProxy implements IntentReceiverProxy {
            private IBinder remote;

            IntentReceiverRemoteProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void performReceive(Intent intent, int resultCode, String data, Bundle extras, boolean ordered, boolean sticky, int sendingUser) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    // 写入intent数据
                    if (intent != null) {
                        parcel.writeInt(1);
                        intent.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }

                    // Written right after the Intent block so onTransact reads resultCode at the
                    // same position.
                    parcel.writeInt(resultCode);
                    parcel.writeString(data);

                    // Extras use the same 1/0 presence flag as the Intent so onTransact can tell a
                    // null Bundle from an empty one.
                    if (extras != null) {
                        parcel.writeInt(1);
                        extras.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }

                    // ordered and sticky are written as 1 or 0, followed by the sending user id,
                    // matching the read order in onTransact.
                    parcel.writeInt(ordered ? 1 : 0);
                    parcel.writeInt(sticky ? 1 : 0);
                    parcel.writeInt(sendingUser);
                    // FLAG_ONEWAY with no reply Parcel: the call returns without waiting for
                    // performReceive on the other side.
                    remote.transact(TRANSACTION_performReceive, parcel, null, FLAG_ONEWAY);
                } finally {
                    // Recycled in finally so the pooled Parcel is released even when transact
                    // throws.
                    parcel.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }

    void performReceive(Intent intent, int resultCode, String data, Bundle extras, boolean ordered, boolean sticky, int sendingUser)
            throws RemoteException;
}
