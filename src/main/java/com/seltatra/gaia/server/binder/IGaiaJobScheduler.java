package com.seltatra.gaia.server.binder;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * The supervisor's "job" service: the job scheduler of the guests, each call made for the guest's vuid.
 */
public interface IGaiaJobScheduler extends IInterface {

    int schedule(int vuid, JobInfo job) throws RemoteException;

    int enqueue(int vuid, JobInfo job, JobWorkItem work) throws RemoteException;

    void cancel(int vuid, int jobId) throws RemoteException;

    void cancelAll(int vuid) throws RemoteException;

    List<JobInfo> getAllPendingJobs(int vuid) throws RemoteException;

    JobInfo getPendingJob(int vuid, int jobId) throws RemoteException;

    abstract class Stub extends Binder implements IGaiaJobScheduler {
        private static final String DESCRIPTOR = "com.seltatra.gaia.server.binder.IGaiaJobScheduler";
        static final int TRANSACTION_schedule = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_enqueue = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_cancel = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_cancelAll = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getAllPendingJobs = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getPendingJob = IBinder.FIRST_CALL_TRANSACTION + 5;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IGaiaJobScheduler asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IGaiaJobScheduler)
                return (IGaiaJobScheduler) local;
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
            if (code < TRANSACTION_schedule || code > TRANSACTION_getPendingJob) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            int vuid = data.readInt();
            switch (code) {
                case TRANSACTION_schedule: {
                    int result = schedule(vuid, data.readTypedObject(JobInfo.CREATOR));
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_enqueue: {
                    JobInfo job = data.readTypedObject(JobInfo.CREATOR);
                    int result = enqueue(vuid, job, data.readTypedObject(JobWorkItem.CREATOR));
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_cancel:
                    cancel(vuid, data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_cancelAll:
                    cancelAll(vuid);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getAllPendingJobs: {
                    List<JobInfo> jobs = getAllPendingJobs(vuid);
                    reply.writeNoException();
                    reply.writeTypedList(jobs);
                    return true;
                }
                default: {
                    JobInfo job = getPendingJob(vuid, data.readInt());
                    reply.writeNoException();
                    reply.writeTypedObject(job, 0);
                    return true;
                }
            }
        }

        private static class Proxy implements IGaiaJobScheduler {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private Parcel call(int code, Parcel in) throws RemoteException {
                Parcel out = Parcel.obtain();
                try {
                    remote.transact(code, in, out, 0);
                    out.readException();
                    return out;
                } catch (RuntimeException | RemoteException e) {
                    out.recycle();
                    throw e;
                } finally {
                    in.recycle();
                }
            }

            private static Parcel args(int vuid) {
                Parcel in = Parcel.obtain();
                in.writeInterfaceToken(DESCRIPTOR);
                in.writeInt(vuid);
                return in;
            }

            @Override
            public int schedule(int vuid, JobInfo job) throws RemoteException {
                Parcel in = args(vuid);
                in.writeTypedObject(job, 0);
                Parcel out = call(TRANSACTION_schedule, in);
                try {
                    return out.readInt();
                } finally {
                    out.recycle();
                }
            }

            @Override
            public int enqueue(int vuid, JobInfo job, JobWorkItem work) throws RemoteException {
                Parcel in = args(vuid);
                in.writeTypedObject(job, 0);
                in.writeTypedObject(work, 0);
                Parcel out = call(TRANSACTION_enqueue, in);
                try {
                    return out.readInt();
                } finally {
                    out.recycle();
                }
            }

            @Override
            public void cancel(int vuid, int jobId) throws RemoteException {
                Parcel in = args(vuid);
                in.writeInt(jobId);
                call(TRANSACTION_cancel, in).recycle();
            }

            @Override
            public void cancelAll(int vuid) throws RemoteException {
                call(TRANSACTION_cancelAll, args(vuid)).recycle();
            }

            @Override
            public List<JobInfo> getAllPendingJobs(int vuid) throws RemoteException {
                Parcel out = call(TRANSACTION_getAllPendingJobs, args(vuid));
                try {
                    List<JobInfo> jobs = new ArrayList<>();
                    out.readTypedList(jobs, JobInfo.CREATOR);
                    return jobs;
                } finally {
                    out.recycle();
                }
            }

            @Override
            public JobInfo getPendingJob(int vuid, int jobId) throws RemoteException {
                Parcel in = args(vuid);
                in.writeInt(jobId);
                Parcel out = call(TRANSACTION_getPendingJob, in);
                try {
                    return out.readTypedObject(JobInfo.CREATOR);
                } finally {
                    out.recycle();
                }
            }
        }
    }
}
