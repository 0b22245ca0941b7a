/*
 * Routes calls on the job scheduler service to JobSchedulerManager instead of the system service.
 * The base proxy receives the service name and interface, then asks createProxy for a wrapper
 * around the base interface. That wrapper registers six method hooks by name. Each hook pulls its
 * arguments out by type, calls the matching manager method and returns that value itself, without
 * invoking the underlying service method.
 */
package com.seltatra.gaia.client.jobscheduler;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.os.Build;
import android.os.IInterface;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.client.hook.AnnotatedHookBase;
import com.seltatra.gaia.client.hook.BaseServiceProxy;
import com.seltatra.gaia.client.hook.MethodHook;
import com.seltatra.gaia.client.hook.ProxyFactory;
import com.seltatra.gaia.client.manager.JobSchedulerManager;
import com.seltatra.gaia.helper.utils.CollectionUtils;
import com.seltatra.gaia.naked.metadata.android.app.job.IJobSchedulerCAG;

import java.lang.reflect.Method;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class JobSchedulerProxy extends BaseServiceProxy {

    @Override
    protected ProxyFactory createProxy(IInterface baseInterface) {
        // The returned batch wraps baseInterface, and its init registers every hook this proxy
        // handles.
        return buildHookBatch(baseInterface);
    }

    public JobSchedulerProxy() {
        super(Context.JOB_SCHEDULER_SERVICE, IJobSchedulerCAG.G.Stub.asInterface());
    }

    /**
     * This is protected and separate from createProxy, so a subclass can override it to supply a
     * different set of hooks for the same interface.
     */
    protected AnnotatedHookBase<IInterface> buildHookBatch(IInterface baseInterface) {
        return new AnnotatedHookBase<IInterface>(baseInterface) {
            @Override
            protected void init() {
                // Each hook names the service method it handles through getMethodName.
                addHook(new EnqueueHook());
                addHook(new ScheduleHook());
                addHook(new CancelHook());
                addHook(new CancelAllHook());
                addHook(new GetPendingJobHook());
                addHook(new GetAllPendingJobsHook());
            }
        };
    }


    private static class EnqueueHook extends MethodHook {
        private static final String TAG = ClassTags.tagOf(EnqueueHook.class);

        @Override
        public Object call(Object who, Method method, Object... args) {
            // The JobInfo is found by its type rather than by a fixed position, so the parameter
            // order of the service method does not matter here.
            JobInfo info = (JobInfo) args[CollectionUtils.indexOfType(args, JobInfo.class)];
            JobWorkItem item = (JobWorkItem) args[CollectionUtils.indexOfType(args, JobWorkItem.class)];
            // The manager's return value goes back to the caller in place of the real service's
            // result, because method is never invoked.
            return JobSchedulerManager.get().enqueue(info, item);
        }

        @Override
        public String getMethodName() {
            return "enqueue";
        }
    }


    private static class ScheduleHook extends MethodHook {
        @Override
        public Object call(Object who, Method method, Object... args) {
            JobInfo info = (JobInfo) args[CollectionUtils.indexOfType(args, JobInfo.class)];
            return JobSchedulerManager.get().schedule(info);
        }

        @Override
        public String getMethodName() {
            return "schedule";
        }
    }


    private static class CancelHook extends MethodHook {
        @Override
        public Object call(Object who, Method method, Object... args) {
            // The job id is the first boxed Integer among the arguments, and it is unboxed before
            // use.
            int jobId = (Integer) args[CollectionUtils.indexOfType(args, Integer.class)];
            JobSchedulerManager.get().cancel(jobId);
            // This returns 0 whatever the manager did with the cancellation.
            return 0;
        }

        @Override
        public String getMethodName() {
            return "cancel";
        }
    }


    private static class CancelAllHook extends MethodHook {
        @Override
        public Object call(Object who, Method method, Object... args) {
            JobSchedulerManager.get().cancelAll();
            // As with cancel, the caller gets 0 no matter what the manager does.
            return 0;
        }

        @Override
        public String getMethodName() {
            return "cancelAll";
        }
    }


    private static class GetPendingJobHook extends MethodHook {
        @Override
        public Object call(Object who, Method method, Object... args) {
            int jobId = (Integer) args[CollectionUtils.indexOfType(args, Integer.class)];
            // The id is located the same way as in CancelHook, and the manager's pending job, or
            // its absence, is returned directly.
            return JobSchedulerManager.get().getPendingJob(jobId);
        }

        @Override
        public String getMethodName() {
            return "getPendingJob";
        }
    }

    private static class GetAllPendingJobsHook extends MethodHook {
        @Override
        public Object call(Object who, Method method, Object... args) {
            return JobSchedulerManager.get().getAllPendingJobs();
        }

        @Override
        public String getMethodName() {
            return "getAllPendingJobs";
        }
    }


}
