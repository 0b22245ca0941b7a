package com.seltatra.gaia.server;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.client.core.ClientFeatures;
import com.seltatra.gaia.client.manager.JobSchedulerManager;
import com.seltatra.gaia.server.binder.IGuestCrashService;
import com.seltatra.gaia.server.binder.IServiceFetcher;
import com.seltatra.gaia.server.job.GaiaJobSchedulerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SupervisorTest {

    private static final Uri SUPERVISOR = Uri.parse("content://com.app.hider.master.vault.dialer.gaia.service.GServiceProvider");
    private static final String GUEST = "com.example.guest";

    private static Bundle call(String method) {
        return RuntimeEnvironment.getApplication().getContentResolver().call(SUPERVISOR, method, null, null);
    }

    @Test
    public void supervisorHandsOutABinderForEachService() throws Exception {
        IServiceFetcher fetcher = IServiceFetcher.Stub.asInterface(call("@").getBinder("GaiaKey@_service_fetcher_binder_"));
        for (String name : new String[]{"bug_reporter", "guest_crash", "device", "virtual-loc", "setting_mgr",
                "notification", "user", "job", "account", "content"}) {
            IBinder binder = fetcher.getServiceBinder(name);
            assertNotNull(name, binder);
            assertTrue(name, binder.pingBinder());
            assertNotNull(name, binder.getInterfaceDescriptor());
        }
        assertNull(fetcher.getServiceBinder("no_such_service"));
        String token = fetcher.resolveServiceName(null);
        assertEquals(token, fetcher.resolveServiceName(token));
        assertEquals("1-1-1-1-1-1-1-1-1-1-1-1", fetcher.resolveServiceName("other"));
        assertNotNull(call(GServiceProvider.ENSURE_INIT_METHOD));
    }

    @Test
    public void guestCrashReachesTheApplicationsHandler() throws Exception {
        final List<String> crashes = new ArrayList<>();
        ClientFeatures.getInstance().setGuestCrashHandler((pkg, e) -> crashes.add(pkg + ":" + e.getMessage()));
        IServiceFetcher fetcher = IServiceFetcher.Stub.asInterface(call("@").getBinder("GaiaKey@_service_fetcher_binder_"));
        IGuestCrashService.Stub.asInterface(fetcher.getServiceBinder("guest_crash"))
                .onGuestCrash(new GGuestUncaughtException(42, true, GUEST + ":remote", GUEST, new IllegalStateException("bad")));
        assertEquals(Collections.singletonList(GUEST + ":bad"), crashes);
    }

    @Test
    public void guestJobIsRetargetedToTheHostAndFoundByItsGuestId() {
        ClientCore.get().initGuest(GUEST, GUEST, 10042, 3);
        ComponentName guestService = new ComponentName(GUEST, GUEST + ".SyncJob");
        JobInfo job = new JobInfo.Builder(7, guestService).setMinimumLatency(60000).build();
        assertEquals(JobScheduler.RESULT_SUCCESS, JobSchedulerManager.get().schedule(job));

        JobScheduler host = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        assertEquals(1, host.getAllPendingJobs().size());
        JobInfo hostJob = host.getAllPendingJobs().get(0);
        assertEquals(new ComponentName(RuntimeEnvironment.getApplication(), "com.seltatra.gaia.client.stub.GuestJobServiceProxy"),
                hostJob.getService());
        GaiaJobSchedulerService service = GaiaJobSchedulerService.getInstance();
        assertEquals(hostJob.getId(), service.getHostJobId(7));
        Map.Entry<GaiaJobSchedulerService.JobId, GaiaJobSchedulerService.JobConfig> found = service.findJob(hostJob.getId());
        assertEquals(7, found.getKey().jobIdGuest);
        assertEquals(GUEST, found.getKey().packageName);
        assertEquals(GUEST + ".SyncJob", found.getValue().serviceName);
        assertEquals(guestService, JobSchedulerManager.get().getPendingJob(7).getService());

        JobSchedulerManager.get().cancel(7);
        assertTrue(host.getAllPendingJobs().isEmpty());
        assertNull(JobSchedulerManager.get().getPendingJob(7));
        assertNull(service.findJob(hostJob.getId()));
    }

    @Test
    public void mirrorProviderAnswersItsCalls() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Bundle out = resolver.call(Gaia32bit64bitProvider.MAIN_URI, "md_getAliveTaskIds", null, new Bundle());
        assertNotNull(out.getIntArray("rd_common"));
        assertNull(resolver.call(Gaia32bit64bitProvider.MAIN_URI, "md_no_such_call", null, null));
    }

    @Test
    public void settingsSurviveARestartOfTheModeService() {
        ModeService.getInstance().setLevel(3);
        ModeService.getInstance().setState(2);
        ModeService.state.level = 0;
        ModeService.state.mode = 0;

        ModeService.init(RuntimeEnvironment.getApplication());
        assertEquals(3, ModeService.getInstance().getLevel());
        assertEquals(2, ModeService.getInstance().getState());
    }
}
