package com.seltatra.gaia.server.job;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Parcel;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.helper.ParcelFileStore;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.naked.metadata.android.app.job.JobInfoCAG;
import com.seltatra.gaia.os.GaiaEnvironment;
import com.seltatra.gaia.server.binder.IGaiaJobScheduler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * "job": the guests' jobs. Each guest job is scheduled with the system as a host job of its own id, re-targeted to
 * the host's GuestJobServiceProxy, which finds the guest job again ({@link #findJob}) and runs it in the guest's job
 * service. The guest jobs are kept in a file, as the system keeps the host jobs.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class GaiaJobSchedulerService extends IGaiaJobScheduler.Stub {

    private static final String TAG = ClassTags.tagOf(GaiaJobSchedulerService.class);

    private static final String HOST_JOB_SERVICE = "com.seltatra.gaia.client.stub.GuestJobServiceProxy";

    private static GaiaJobSchedulerService instance;

    /** A guest job: the guest (vuid, package) and the id the guest gave it. */
    public static final class JobId {
        public final int vuid;
        public final String packageName;
        public final int jobIdGuest;

        JobId(int vuid, String packageName, int jobIdGuest) {
            this.vuid = vuid;
            this.packageName = packageName;
            this.jobIdGuest = jobIdGuest;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof JobId)) {
                return false;
            }
            JobId other = (JobId) o;
            return vuid == other.vuid && jobIdGuest == other.jobIdGuest && packageName.equals(other.packageName);
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(new Object[]{vuid, packageName, jobIdGuest});
        }
    }

    /** How a guest job is scheduled: its host job id, the guest's job service, the job as the guest gave it. */
    public static final class JobConfig {
        public final int jobIdHost;
        public final String serviceName;
        public JobInfo job;

        JobConfig(int jobIdHost, String serviceName, JobInfo job) {
            this.jobIdHost = jobIdHost;
            this.serviceName = serviceName;
            this.job = job;
        }
    }

    private final Map<JobId, JobConfig> jobs = new HashMap<>();
    private final JobStore store = new JobStore();
    private int nextJobId = 1;

    private GaiaJobSchedulerService() {
        store.load();
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new GaiaJobSchedulerService();
        }
    }

    // the host's job scheduler
    private static JobScheduler scheduler() {
        return (JobScheduler) ClientCore.get().getContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    public static GaiaJobSchedulerService getInstance() {
        return instance;
    }

    @Override
    public synchronized int schedule(int vuid, JobInfo job) {
        return scheduler().schedule(retarget(vuid, job));
    }

    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public synchronized int enqueue(int vuid, JobInfo job, JobWorkItem work) {
        return scheduler().enqueue(retarget(vuid, job), work);
    }

    // the host job of a guest job (a known guest job keeps its host id)
    private JobInfo retarget(int vuid, JobInfo job) {
        ComponentName service = job.getService();
        JobId id = new JobId(vuid, service.getPackageName(), job.getId());
        JobConfig config = jobs.get(id);
        if (config == null) {
            config = new JobConfig(nextJobId++, service.getClassName(), job);
            jobs.put(id, config);
        } else {
            config.job = job;
        }
        store.save(this);
        JobInfo hostJob = copy(job);
        JobInfoCAG.G.jobId().set(hostJob, config.jobIdHost);
        JobInfoCAG.G.service().set(hostJob, new ComponentName(ClientCore.get().getContext(), HOST_JOB_SERVICE));
        Logger.debug(TAG, "guest job %s/%s(%d) scheduled as host job %d", id.packageName, config.serviceName,
                id.jobIdGuest, config.jobIdHost);
        return hostJob;
    }

    private static JobInfo copy(JobInfo job) {
        Parcel p = Parcel.obtain();
        try {
            job.writeToParcel(p, 0);
            p.setDataPosition(0);
            return JobInfo.CREATOR.createFromParcel(p);
        } finally {
            p.recycle();
        }
    }

    @Override
    public synchronized void cancel(int vuid, int jobId) {
        for (Iterator<Map.Entry<JobId, JobConfig>> it = jobs.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<JobId, JobConfig> e = it.next();
            if (e.getKey().vuid == vuid && e.getKey().jobIdGuest == jobId) {
                scheduler().cancel(e.getValue().jobIdHost);
                it.remove();
            }
        }
        store.save(this);
    }

    @Override
    public synchronized void cancelAll(int vuid) {
        for (Iterator<Map.Entry<JobId, JobConfig>> it = jobs.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<JobId, JobConfig> e = it.next();
            if (e.getKey().vuid == vuid) {
                scheduler().cancel(e.getValue().jobIdHost);
                it.remove();
            }
        }
        store.save(this);
    }

    /** The guest jobs of vuid that the system still holds, as the guest gave them. */
    @Override
    public synchronized List<JobInfo> getAllPendingJobs(int vuid) {
        List<JobInfo> result = new ArrayList<>();
        for (Map.Entry<JobId, JobConfig> e : jobs.entrySet()) {
            if (e.getKey().vuid == vuid && isPending(e.getValue().jobIdHost)) {
                result.add(e.getValue().job);
            }
        }
        return result;
    }

    @Override
    public synchronized JobInfo getPendingJob(int vuid, int jobId) {
        for (Map.Entry<JobId, JobConfig> e : jobs.entrySet()) {
            if (e.getKey().vuid == vuid && e.getKey().jobIdGuest == jobId && isPending(e.getValue().jobIdHost)) {
                return e.getValue().job;
            }
        }
        return null;
    }

    private boolean isPending(int jobIdHost) {
        for (JobInfo job : scheduler().getAllPendingJobs()) {
            if (job.getId() == jobIdHost) {
                return true;
            }
        }
        return false;
    }

    /** The guest job scheduled as the host job jobIdHost, or null. */
    public synchronized Map.Entry<JobId, JobConfig> findJob(int jobIdHost) {
        for (Map.Entry<JobId, JobConfig> e : jobs.entrySet()) {
            if (e.getValue().jobIdHost == jobIdHost) {
                return e;
            }
        }
        return null;
    }

    /**
     * The host job id of the guest job the guest knows as jobId (the guest's job service calls back with its own
     * id, the system expects the host's); jobId itself when no guest job has it.
     */
    public synchronized int getHostJobId(int jobId) {
        for (Map.Entry<JobId, JobConfig> e : jobs.entrySet()) {
            if (e.getKey().jobIdGuest == jobId) {
                return e.getValue().jobIdHost;
            }
        }
        return jobId;
    }

    // the guest jobs and the next host job id, in the system dir of the virtual space
    private class JobStore extends ParcelFileStore {
        private final char[] MAGIC = {'j', 'o', 'b', 's'};

        JobStore() {
            super(GaiaEnvironment.getJobsFile());
        }

        @Override
        public void writeMagic(Parcel p) {
            p.writeCharArray(MAGIC);
        }

        @Override
        public boolean checkMagic(Parcel p) {
            return Arrays.equals(MAGIC, p.createCharArray());
        }

        @Override
        public void writeContent(Object obj, Parcel p) {
            p.writeInt(nextJobId);
            p.writeInt(jobs.size());
            for (Map.Entry<JobId, JobConfig> e : jobs.entrySet()) {
                p.writeInt(e.getKey().vuid);
                p.writeString(e.getKey().packageName);
                p.writeInt(e.getKey().jobIdGuest);
                p.writeInt(e.getValue().jobIdHost);
                p.writeString(e.getValue().serviceName);
                e.getValue().job.writeToParcel(p, 0);
            }
        }

        @Override
        public Object readContent(Parcel p) {
            nextJobId = p.readInt();
            for (int n = p.readInt(); n > 0; n--) {
                JobId id = new JobId(p.readInt(), p.readString(), p.readInt());
                int jobIdHost = p.readInt();
                String serviceName = p.readString();
                jobs.put(id, new JobConfig(jobIdHost, serviceName, JobInfo.CREATOR.createFromParcel(p)));
            }
            return jobs;
        }

        @Override
        public int getCurrentVersion() {
            return 1;
        }

        @Override
        public boolean onVersionConflict(int fileVersion, int currentVersion) {
            return false;
        }

        @Override
        public void reset() {
            getFile().delete();
        }
    }
}
