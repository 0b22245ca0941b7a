package com.seltatra.gaia.client.manager;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.os.Build;
import android.os.RemoteException;

import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.helper.compat.DeviceInfo;
import com.seltatra.gaia.helper.compat.ParceledListHelper;
import com.seltatra.gaia.server.binder.IGaiaJobScheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * A guest's JobScheduler: its jobs go to the supervisor's "job" service, for this guest's vuid.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class JobSchedulerManager {

    private static final JobSchedulerManager INSTANCE = new JobSchedulerManager();

    private final ServiceFetcher<IGaiaJobScheduler> fetcher = new ServiceFetcher<>("job", IGaiaJobScheduler.class,
            IGaiaJobScheduler.Stub::asInterface);

    public static JobSchedulerManager get() {
        return INSTANCE;
    }

    private static int vuid() {
        return ClientCore.get().getVuid();
    }

    public int schedule(JobInfo info) {
        IGaiaJobScheduler service = fetcher.get();
        if (service == null) {
            return JobScheduler.RESULT_FAILURE;
        }
        try {
            return service.schedule(vuid(), info);
        } catch (RemoteException e) {
            return ClientCore.reportError(e);
        }
    }

    public int enqueue(JobInfo info, JobWorkItem item) {
        IGaiaJobScheduler service = fetcher.get();
        if (service == null) {
            return JobScheduler.RESULT_FAILURE;
        }
        try {
            return service.enqueue(vuid(), info, item);
        } catch (RemoteException e) {
            return ClientCore.reportError(e);
        }
    }

    public void cancel(int jobId) {
        IGaiaJobScheduler service = fetcher.get();
        if (service == null) {
            return;
        }
        try {
            service.cancel(vuid(), jobId);
        } catch (RemoteException e) {
            ClientCore.reportError(e);
        }
    }

    public void cancelAll() {
        IGaiaJobScheduler service = fetcher.get();
        if (service == null) {
            return;
        }
        try {
            service.cancelAll(vuid());
        } catch (RemoteException e) {
            ClientCore.reportError(e);
        }
    }

    public JobInfo getPendingJob(int jobId) {
        IGaiaJobScheduler service = fetcher.get();
        if (service == null) {
            return null;
        }
        try {
            return service.getPendingJob(vuid(), jobId);
        } catch (RemoteException e) {
            return ClientCore.reportError(e);
        }
    }

    /** The guest's pending jobs, as the system's IJobScheduler returns them (a ParceledListSlice from Oreo on). */
    public Object getAllPendingJobs() {
        List<JobInfo> jobs = new ArrayList<>();
        IGaiaJobScheduler service = fetcher.get();
        if (service != null) {
            try {
                jobs = service.getAllPendingJobs(vuid());
            } catch (RemoteException e) {
                return ClientCore.reportError(e);
            }
        }
        return DeviceInfo.isOreoOrLater() ? ParceledListHelper.createParceledListSlice(jobs) : jobs;
    }
}
