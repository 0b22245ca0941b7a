/*
 * Runs jobs that guest apps scheduled. A single static JobService host takes the system's start
 * and stop calls, finds the guest job, binds the guest's own job service and forwards the job to
 * it. onStartJob copies the JobParameters, replaces the system callback binder with a
 * JobCallbackBinder and the host job id with the guest id, then opens a JobSession that binds the
 * guest service and calls startJob once connected. Callbacks from the guest come back through
 * JobCallbackBinder, whose hooks map the guest job id back to the host id before invoking the real
 * system callback. Sessions live in the static sessions map keyed by host job id; release unbinds,
 * sends stopJob once if start was acknowledged, and removes the entry.
 */
package com.seltatra.gaia.client.stub;

import android.annotation.TargetApi;
import android.app.Service;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.binder.BinderProxyBase;
import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.client.core.HookManager;
import com.seltatra.gaia.client.hook.AnnotatedHookBase;
import com.seltatra.gaia.client.hook.MethodHook;
import com.seltatra.gaia.client.hook.ProxyFactory;
import com.seltatra.gaia.client.hook.activity.ActivityManagerHook;
import com.seltatra.gaia.helper.collection.MultiMap;
import com.seltatra.gaia.helper.compat.DeviceInfo;
import com.seltatra.gaia.helper.utils.CollectionUtils;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.naked.compat.android.app.job.IJobCallbackCompat2;
import com.seltatra.gaia.naked.compat.android.app.job.IJobServiceCompat2;
import com.seltatra.gaia.naked.metadata.android.app.job.JobParametersCAG;
import com.seltatra.gaia.os.GaiaUserHandle;
import com.seltatra.gaia.server.job.GaiaJobSchedulerService;
import com.seltatra.gaia.server.pm.ParcelUtils;

import java.lang.reflect.Method;
import java.util.Map;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class GuestJobServiceProxy extends Service {

    private static final String TAG = ClassTags.tagOf(GuestJobServiceProxy.class);
    /**
     * Open sessions keyed by host job id. Every access synchronizes on this map, and onStartJob
     * refuses a second session for an id already present.
     */
    private static final MultiMap<JobSession> sessions = new MultiMap<>();

    /**
     * Created once in onCreate and shared by every instance of this service; onBind dereferences
     * it, so onCreate must have run first.
     */
    private static JobServiceHost jobService;

    /**
     * One guest job run, also acting as the ServiceConnection to the guest's job service. The
     * flags keep release repeatable: bound limits unbindService to one call, and stopSent limits
     * stopJob to one call, sent only after startAcked is set.
     */
    private final class JobSession implements ServiceConnection {

        /**
         * Host job id, the key under which this session sits in sessions.
         */
        private int jobId;
        /**
         * Copied parameters carrying the guest job id and the proxy callback binder; they are
         * passed to both startJob and stopJob.
         */
        private JobParameters params;
        /**
         * Holds the real system callback as its target, used by forceFinish to report directly to
         * the system.
         */
        private JobCallbackBinder callback;
        private IInterface service;

        private boolean bound;
        private boolean startAcked;
        private boolean stopSent;

        JobSession(int jobId, JobParameters params, JobCallbackBinder callback) {
            this.jobId = jobId;
            this.params = params;
            this.callback = callback;

            this.bound = false;
            this.startAcked = false;
            this.stopSent = false;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            synchronized (this) {
                // bound is set before anything else so that release on any failure path below
                // unbinds this connection.
                bound = true;
            }
            Logger.info(TAG, "job(%s) onServiceConnected: name=%s, service=%s", jobId, name, binder);
            try {
                service = IJobServiceCompat2.Util.asInterface(binder);
                // A null interface means the binder could not be used as a job service, so the
                // session is released without starting the job.
                if (service == null) {
                    Logger.warn(TAG, "job(%d) session connected failed", jobId);
                    release();
                    return;
                }
                // If the guest process dies, service is cleared before release, so release sends
                // no stopJob to it.
                binder.linkToDeath(new IBinder.DeathRecipient() {
                    @Override
                    public void binderDied() {
                        binder.unlinkToDeath(this, 0);
                        service = null;
                        release();
                    }
                }, 0);
            } catch (Exception e) {
                Logger.error(TAG, "job(" + jobId + ") IJobService.Stub.asInterface:" + e.getMessage(), e);
                release();
                return;
            }

            try {
                Logger.debug(TAG, "to call clientJobService.startJob");
                // From here the guest reports progress through the proxy callback inside params;
                // if this call throws, forceFinish tells the system the job ended so it is not
                // left running.
                IJobServiceCompat2.Util.startJob(service, params);
            } catch (Exception e) {
                Logger.error(TAG, "job(" + jobId + ") session onServiceConnected startJob failed:" + e.getMessage(), e);
                forceFinish();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.info(TAG, "job(%s) onServiceDisconnected: name=%s", jobId, name);
            // Same cleanup as a failed connection: release unbinds and removes the session.
            release();
        }

        /**
         * Called from the acknowledgeStartMessage hook; after this, release sends stopJob and
         * forceFinish skips its own start acknowledgement.
         */
        private synchronized void markStarted() {
            startAcked = true;
        }

        /**
         * Ends the job with the system directly through the real callback target and without
         * rescheduling, then releases the session in every case, including when a report throws.
         */
        private synchronized void forceFinish() {
            try {
                // keeps the RemoteException handler below compilable
                if (false) {
                    throw (RemoteException) null;
                }
                // Example: startJob throws before the guest acknowledged, so startAcked is false,
                // and the system receives acknowledgeStartMessage(jobId, false) followed by
                // jobFinished(jobId, false).
                if (!startAcked)
                    IJobCallbackCompat2.Util.acknowledgeStartMessage(callback.getTarget(), jobId, false);
                IJobCallbackCompat2.Util.jobFinished(callback.getTarget(), jobId, false);
            } catch (RemoteException e) {
                Logger.error(TAG, "forceFinishJob", e);
            } finally {
                release();
            }
        }

        /**
         * Holds the session lock and then also takes the sessions lock while removing the entry.
         */
        private synchronized void release() {
            if (bound) {
                bound = false;
                ClientCore.getInstance().getContext().unbindService(this);
            }

            try {
                // A guest that never acknowledged start receives no stopJob; a dead guest (service
                // null) is skipped but still marked stopSent.
                if (startAcked && !stopSent) {
                    stopSent = true;
                    if (service != null) {
                        IJobServiceCompat2.Util.stopJob(service, params);
                    }
                }

                synchronized (sessions) {
                    sessions.remove(jobId);
                }
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }
        }
    }

    /**
     * Binder handed to the guest in place of the system job callback. Incoming transactions are
     * decoded by code and replayed on the hooked proxy from getProxy, so the hooks can rewrite job
     * ids before the call reaches the real system callback binder held by BinderProxyBase.
     */
    private static class JobCallbackBinder extends ProxyFactory<IInterface> {
        private BinderProxyBase binderProxy;

        private JobCallbackBinder(IBinder realBinder, IInterface hookTarget) {
            super(hookTarget);
            this.binderProxy = new BinderProxyBase(realBinder, getProxy()) {
                @Override
                protected boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
                    // The two tables differ only in codes 3 to 5: on Oreo or later, codes 3 and 4
                    // carry dequeueWork and completeWork and jobFinished moves from 3 to 5.
                    if (DeviceInfo.isOreoOrLater()) {
                        return onTransactV2(code, data, reply, flags);
                    } else {
                        return onTransactV1(code, data, reply, flags);
                    }
                }
            };
        }

        private Binder getBinder() {
            return this.binderProxy;
        }

        private boolean onTransactV1(int code, Parcel data, Parcel reply, int flags) {
            switch (code) {
                case 1: {
                    acknowledgeStartTx(data, reply);
                    return true;
                }
                case 2: {
                    acknowledgeStopTx(data, reply);
                    return true;
                }
                case 3: {
                    jobFinishedTx(data, reply);
                    return true;
                }
            }
            // Any other code returns false, meaning this proxy did not handle it.
            return false;
        }

        private boolean onTransactV2(int code, Parcel data, Parcel reply, int flags) {
            switch (code) {
                case 1: {
                    acknowledgeStartTx(data, reply);
                    return true;
                }
                case 2: {
                    acknowledgeStopTx(data, reply);
                    return true;
                }
                case 3: {
                    dequeueWorkTx(data, reply);
                    return true;
                }
                case 4: {
                    completeWorkTx(data, reply);
                    return true;
                }
                case 5: {
                    jobFinishedTx(data, reply);
                    return true;
                }
            }
            return false;
        }

        private void acknowledgeStartTx(Parcel data, Parcel reply) {
            // Each handler checks the interface descriptor, reads arguments in the order the
            // caller wrote them, calls the same method on the hooked proxy and writes the
            // no-exception header to the reply.
            binderProxy.enforceDescriptor(data);
            int arg0 = ParcelUtils.readInt(data);
            boolean arg1 = ParcelUtils.readBoolean(data);
            IJobCallbackCompat2.Util.acknowledgeStartMessage(getProxy(), arg0, arg1);
            binderProxy.replyNoException(reply);
        }

        private void acknowledgeStopTx(Parcel data, Parcel reply) {
            binderProxy.enforceDescriptor(data);
            int arg0 = ParcelUtils.readInt(data);
            boolean arg1 = ParcelUtils.readBoolean(data);
            IJobCallbackCompat2.Util.acknowledgeStopMessage(getProxy(), arg0, arg1);
            binderProxy.replyNoException(reply);
        }

        @TargetApi(Build.VERSION_CODES.O)
        private void dequeueWorkTx(Parcel data, Parcel reply) {
            binderProxy.enforceDescriptor(data);
            int arg0 = ParcelUtils.readInt(data);
            JobWorkItem result = IJobCallbackCompat2.Util.dequeueWork(getProxy(), arg0);
            binderProxy.replyNoException(reply);
            // The result follows the no-exception header, matching the usual AIDL reply layout; a
            // null work item is passed to writeJobWorkItem as is.
            ParcelUtils.writeJobWorkItem(reply, result);
        }

        private void completeWorkTx(Parcel data, Parcel reply) {
            binderProxy.enforceDescriptor(data);
            int arg0 = ParcelUtils.readInt(data);
            int arg1 = ParcelUtils.readInt(data);
            boolean result = IJobCallbackCompat2.Util.completeWork(getProxy(), arg0, arg1);
            binderProxy.replyNoException(reply);
            ParcelUtils.writeBoolean(reply, result);
        }

        private void jobFinishedTx(Parcel data, Parcel reply) {
            binderProxy.enforceDescriptor(data);
            int arg0 = ParcelUtils.readInt(data);
            boolean arg1 = ParcelUtils.readBoolean(data);
            IJobCallbackCompat2.Util.jobFinished(getProxy(), arg0, arg1);
            binderProxy.replyNoException(reply);
        }
    }

    /**
     * Hook set attached to every JobCallbackBinder. Only one instance exists, built around the
     * first callback interface seen, and later wraps reuse it while each wrap still gets its own
     * JobCallbackBinder over that call's binder.
     */
    private static class JobCallbackStub extends AnnotatedHookBase<IInterface> {

        private static JobCallbackStub instance;
        private static JobCallbackBinder wrap(IBinder jcBinder) {
            IInterface jcStub = IJobCallbackCompat2.Util.asInterface(jcBinder);
            if (instance == null)
                instance = new JobCallbackStub(jcStub);
            JobCallbackBinder jcBinderProxy = new JobCallbackBinder(jcBinder, jcStub);
            jcBinderProxy.addHooks(instance);
            return jcBinderProxy;
        }

        private JobCallbackStub(IInterface jcStub) {
            super(jcStub);
        }

        @Override
        protected void init() {
            // Each hook matches an interface method by the name returned from getMethodName.
            addHook(new AckStartMethod());
            addHook(new AckStopMethod());
            addHook(new DequeueWorkMethod());
            addHook(new CompleteWorkMethod());
            addHook(new JobFinishedMethod());
        }

        /**
         * Replaces the Integer argument found by indexOfType, which holds the guest job id, with
         * the host id, then invokes the real method. Example: if getHostJobId(7) returns 1042, a
         * guest jobFinished(7, false) reaches the system as jobFinished(1042, false).
         */
        private static abstract class MethodProxyBase extends MethodHook {
            @Override
            public Object call(Object callback, Method method, Object... args) {
                try {
                    int jobIdIndex = CollectionUtils.indexOfType(args, Integer.class);
                    if (jobIdIndex >= 0) {
                        int hostJobId = getHostJobId((Integer) args[jobIdIndex]);
                        args[jobIdIndex] = hostJobId;
                    }
                    return method.invoke(callback, args);
                } catch (Throwable e) {
                    // Any failure, including the InvocationTargetException thrown by invoke, is
                    // rethrown unchanged as an unchecked throwable.
                    throw sneakyThrow(e);
                }
            }

            // rethrows any throwable without declaring it
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
                throw (T) e;
            }
        }

        private static class AckStartMethod extends MethodProxyBase {
            @Override
            public String getMethodName() {
                return "acknowledgeStartMessage";
            }
            @Override
            public Object call(Object callback, Method method, Object... args) {
                // args[0] still holds the guest id here; acknowledgeJob maps it itself, before
                // super.call rewrites args for the system.
                int jobId = (int)args[0];
                acknowledgeJob(jobId);
                return super.call(callback, method, args);
            }
        }

        private static class AckStopMethod extends MethodProxyBase {
            @Override
            public String getMethodName() {
                return "acknowledgeStopMessage";
            }
        }

        private static class DequeueWorkMethod extends MethodProxyBase {
            @Override
            public String getMethodName() {
                return "dequeueWork";
            }
        }

        private static class CompleteWorkMethod extends MethodProxyBase {
            @Override
            public String getMethodName() {
                return "completeWork";
            }
        }

        private static class JobFinishedMethod extends MethodProxyBase {
            @Override
            public String getMethodName() {
                return "jobFinished";
            }
        }

    }

    /**
     * Marks the session for the mapped host id as started. If no session exists, for example
     * because it was already released, nothing happens.
     */
    private static void acknowledgeJob(int jobId) {
        int hostJobId = getHostJobId(jobId);
        //Find existing job session
        JobSession session;
        synchronized (sessions) {
            session = sessions.get(hostJobId);
        }
        if (session != null) {
            session.markStarted();
        }
    }

    private static int getHostJobId(int jobId) {
        return GaiaJobSchedulerService.getInstance().getHostJobId(jobId);
    }

    /**
     * JobService that the system never creates. It is built by hand in onCreate, given the client
     * context through attachContext, and exposed through the outer service's onBind, so the
     * system's job calls land here.
     */
    private final class JobServiceHost extends JobService {

        private void attachContext(Context _base) {
            super.attachBaseContext(_base);
        }

        private void callOnCreate() {
            super.onCreate();
        }

        @Override
        public boolean onStartJob(JobParameters jobParams) {

            int jobId = jobParams.getJobId();

            //System job callback binder
            IBinder jcBinder = JobParametersCAG.G.callback().get(jobParams);

            GaiaJobSchedulerService jobSchedulerService = GaiaJobSchedulerService.getInstance();

            Map.Entry<GaiaJobSchedulerService.JobId, GaiaJobSchedulerService.JobConfig> job
                    = jobSchedulerService.findJob(jobId);
            if (job == null) {
                Logger.warn(TAG, "job(id=%d) not found", jobId);
                // false tells the system that no work is in progress for this job.
                return false;
            }
            GaiaJobSchedulerService.JobId jobKey = job.getKey();
            GaiaJobSchedulerService.JobConfig config = job.getValue();

            synchronized (sessions) {
                JobSession session = sessions.get(jobId);
                if (session != null) {
                    Logger.warn(TAG, "job(id=%d) session already exists", jobId);
                    return false;
                }
                Logger.verbose(TAG, "job(id=%d) create session", jobId);
                // The guest gets a copy of the parameters whose callback is the proxy binder and
                // whose id is the guest job id, and the callback field of the system's original
                // object is cleared.
                JobCallbackBinder jcBinderProxy = JobCallbackStub.wrap(jcBinder);
                JobParameters wrappedParams = ParcelUtils.copyJobParameters(jobParams);
                JobParametersCAG.G.callback().set(jobParams, null);
                JobParametersCAG.G.callback().set(wrappedParams, jcBinderProxy.getBinder());
                JobParametersCAG.G.jobId().set(wrappedParams, jobKey.jobIdGuest);
                session = new JobSession(jobId, wrappedParams, jcBinderProxy);

                Intent bindIntent = new Intent();
                bindIntent.setComponent(new ComponentName(jobKey.packageName, config.serviceName));
                // The bound guest service receives the virtual user id derived from the job's
                // vuid.
                bindIntent.putExtra("GaiaKey@_vuser_id_", GaiaUserHandle.getVuserId(jobKey.vuid));

                boolean isBound;
                try {
                    Logger.info(TAG, "job session bindService with intent: %s", bindIntent);
                    // BIND_AUTO_CREATE starts the guest service if needed; onServiceConnected
                    // later sends startJob.
                    isBound = ClientCore.getInstance().getContext().bindService(bindIntent, session, Context.BIND_AUTO_CREATE);
                } catch (Throwable e) {
                    Logger.logException(TAG, e);
                    isBound = false;
                }

                if (isBound) {
                    Logger.verbose(TAG, "job session bindService success for job(%d)", jobId);
                    // The session is stored only after a successful bind. Returning true keeps the
                    // job alive until jobFinished arrives through the callback.
                    sessions.put(jobId, session);
                    return true;
                } else {
                    Logger.warn(TAG, "job session bindService failure, cancel job(%d)", jobId);
                    // The session was never stored and start was never acknowledged, so release
                    // sends no stopJob here.
                    session.release();
                    return false;
                }
            }
        }

        @Override
        public boolean onStopJob(JobParameters jobParams) {
            int jobId = jobParams.getJobId();

            JobSession session;
            synchronized (sessions) {
                session = sessions.get(jobId);
            }
            if (session != null) {
                Logger.verbose(TAG, "job session real stop job(%d)", jobId);
                session.release();
            }

            // false tells the system not to reschedule the stopped job.
            return false;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info(TAG, "onCreate()");

        // Installs the activity manager hook before the job host is created.
        HookManager.get().injectHook(ActivityManagerHook.class);

        // Only the first onCreate builds the host; later instances of this service reuse the
        // static one.
        if (jobService == null) {
            jobService = new JobServiceHost();
            jobService.attachContext(ClientCore.getInstance().getContext());
            jobService.callOnCreate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info(TAG, "onDestroy()");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns the JobService binder, so the system's start and stop calls reach
        // JobServiceHost.
        return jobService.onBind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.info(TAG, "GuestJobServiceProxy onStartCommand: startId=%s, flags=%s, intent=%s", startId, flags, intent);
        return super.onStartCommand(intent, flags, startId);
    }
}
