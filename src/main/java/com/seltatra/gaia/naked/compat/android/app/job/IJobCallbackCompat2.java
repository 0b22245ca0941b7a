package com.seltatra.gaia.naked.compat.android.app.job;

import android.app.job.JobWorkItem;
import android.os.IBinder;
import android.os.IInterface;

import com.seltatra.gaia.naked.metadata.android.app.job.IJobCallbackCAG;

/**
 * Helpers over {@link IJobCallbackCAG}: calls on a job's callback binder.
 */
public final class IJobCallbackCompat2 {

    public static final class Util {

        public static IInterface asInterface(IBinder binder) {
            return IJobCallbackCAG.G.Stub.asInterface().call(binder);
        }

        public static void acknowledgeStartMessage(IInterface callback, int jobId, boolean ongoing) {
            IJobCallbackCAG.G.acknowledgeStartMessage().call(callback, jobId, ongoing);
        }

        public static void acknowledgeStopMessage(IInterface callback, int jobId, boolean reschedule) {
            IJobCallbackCAG.G.acknowledgeStopMessage().call(callback, jobId, reschedule);
        }

        public static JobWorkItem dequeueWork(IInterface callback, int jobId) {
            return IJobCallbackCAG.G.dequeueWork().call(callback, jobId);
        }

        public static boolean completeWork(IInterface callback, int jobId, int workId) {
            Boolean completed = IJobCallbackCAG.G.completeWork().call(callback, jobId, workId);
            return completed != null && completed;
        }

        public static void jobFinished(IInterface callback, int jobId, boolean reschedule) {
            IJobCallbackCAG.G.jobFinished().call(callback, jobId, reschedule);
        }
    }
}
