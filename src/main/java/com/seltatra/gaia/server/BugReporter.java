/*
 * Lets one process send a crash report to another over Binder: a ParcelableException, package,
 * process and type strings and an optional Bundle of extras, or a request to cancel the report.
 * BugReporterStub is extended by the receiving service; its onTransact rebuilds the arguments in
 * the order the proxy wrote them and calls reportCrash or cancelReport. BugReporterProxy writes
 * the same fields and sends them synchronously, so a reporter blocks until the receiver's method
 * returns. asInterface chooses the local stub or a proxy.
 */
package com.seltatra.gaia.server;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.seltatra.bugreport.commons.ParcelableException;

public interface BugReporter extends IInterface {
    /**
     * Any of the five arguments may be null; the two objects travel behind 1/0 markers, and null
     * strings are carried by writeString.
     */
    void reportCrash(ParcelableException ex, String packageName, String processName, String type, Bundle extras)
            throws RemoteException;

    void cancelReport() throws RemoteException;

    abstract class BugReporterStub extends Binder implements BugReporter {
        /**
         * Token written first by the proxy and checked before any argument is read; a mismatch
         * makes the call fail with SecurityException.
         */
        private static final String DESCRIPTOR = "com.seltatra.gaia.server.IBugReporter";
        static final int TRANSACTION_reportCrash = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_cancelReport = IBinder.FIRST_CALL_TRANSACTION + 1;

        public BugReporterStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null binder gives null; a local stub is returned as is; a remote binder gets a new
         * BugReporterProxy.
         */
        public static BugReporter asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local != null && local instanceof BugReporter)
                return ((BugReporter) local);
            return new BugReporterProxy(binder);
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

                // Fields are read strictly in the proxy's order: marker and exception, the three
                // strings, then marker and Bundle; reading out of order would misplace every later
                // field.
                case TRANSACTION_reportCrash:
                    data.enforceInterface(DESCRIPTOR);
                    ParcelableException ex;
                    if (data.readInt() != 0) {
                        ex = ParcelableException.CREATOR.createFromParcel(data);
                    } else ex = null;
                    String packageName = data.readString();
                    String processName = data.readString();
                    String type = data.readString();
                    Bundle extras;
                    // A marker of 0 means the caller passed no extras, so the implementation
                    // receives null rather than an empty Bundle.
                    if (data.readInt() != 0) {
                        extras = Bundle.CREATOR.createFromParcel(data);
                    } else extras = null;
                    reportCrash(ex, packageName, processName, type, extras);
                    reply.writeNoException();
                    return true;

                // Takes no arguments; only the status header is written back.
                case TRANSACTION_cancelReport:
                    data.enforceInterface(DESCRIPTOR);
                    cancelReport();
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public IBinder asBinder() {
            return this;
        }


        private static class BugReporterProxy implements BugReporter {
            private IBinder remote;

            BugReporterProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getDescriptor() {
                return BugReporterStub.DESCRIPTOR;
            }

            /**
             * Uses flag 0 rather than FLAG_ONEWAY, so the calling thread waits until the
             * receiver's reportCrash returns, and any exception it reports is rethrown by
             * readException.
             */
            public void reportCrash(ParcelableException ex, String packageName, String processName, String type, Bundle extras)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(BugReporterStub.DESCRIPTOR);
                    // The exception and, below, the Bundle are each written with flags 0 behind a
                    // 1/0 marker that the stub reads to decide whether to call CREATOR.
                    if (ex != null) {
                        in.writeInt(1);
                        ex.writeToParcel(in, 0);
                    } else in.writeInt(0);
                    in.writeString(packageName);
                    in.writeString(processName);
                    in.writeString(type);
                    if (extras != null) {
                        in.writeInt(1);
                        extras.writeToParcel(in, 0);
                    } else in.writeInt(0);
                    remote.transact(TRANSACTION_reportCrash, in, out, 0);
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Synchronous like reportCrash; it returns only after the receiver's cancelReport has
             * run.
             */
            public void cancelReport() throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(BugReporterStub.DESCRIPTOR);
                    remote.transact(TRANSACTION_cancelReport, in, out, 0);
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }
        }
    }
}
