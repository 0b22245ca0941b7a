package com.seltatra.gaia.naked.compat.android.app.job;

import android.app.job.JobParameters;
import android.os.IBinder;
import android.os.IInterface;

import com.seltatra.gaia.naked.metadata.android.app.job.IJobServiceCAG;

/**
 * Helpers over {@link IJobServiceCAG}: calls on a job service's binder.
 */
public final class IJobServiceCompat2 {

    public static final class Util {

        public static IInterface asInterface(IBinder binder) {
            return IJobServiceCAG.G.Stub.asInterface().call(binder);
        }

        public static void startJob(IInterface service, JobParameters params) {
            IJobServiceCAG.G.startJob().call(service, params);
        }

        public static void stopJob(IInterface service, JobParameters params) {
            IJobServiceCAG.G.stopJob().call(service, params);
        }
    }
}
