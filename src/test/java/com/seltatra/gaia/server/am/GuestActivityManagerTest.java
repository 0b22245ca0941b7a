package com.seltatra.gaia.server.am;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.client.BadgerChangeListener;
import com.seltatra.gaia.client.GuestProcessHandler;
import com.seltatra.gaia.client.core.ClientFeatures;
import com.seltatra.gaia.client.stub.ServiceConnectionProxy;
import com.seltatra.gaia.os.GaiaEnvironment;
import com.seltatra.gaia.os.GaiaUserHandle;
import com.seltatra.gaia.remote.BadgerInfo;
import com.seltatra.gaia.remote.PendingResultData;
import com.seltatra.gaia.server.content.ContentService;
import com.seltatra.gaia.server.pm.GaiaPackageStore;
import com.seltatra.gaia.server.pm.PackageG;
import com.seltatra.gaia.server.pm.PackageParserG;
import com.seltatra.gaia.server.pm.PackageSettingG;
import com.seltatra.gaia.remote.ApkInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The supervisor's bookkeeping of a guest app (src/test/resources/guestapk): its launcher activity started in a
 * stub slot, its task and records, its pending intents and badges. The guest process is the test's stub provider.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestActivityManagerTest {

    private static final String GUEST = "com.seltatra.testguest";
    private static final int APP_ID = 10050;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Application app;
    private GuestActivityManager am;

    /** A guest process slot answering the supervisor's init call with its client. */
    public static class SlotProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle(extras);
            out.putInt("GaiaKey@_pid_", 4242);
            out.putBinder("GaiaKey@_guest_client_", new Handler().asBinder());
            return out;
        }

        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    static class Handler extends GuestProcessHandler.GuestProcessHandlerStub {
        public IBinder getProcessBinder() { return new Binder(); }
        public IBinder getProviderBinder(ProviderInfo info) { return null; }
        public void scheduleCreateService(IBinder token, ServiceInfo info) { }
        public void startService(IBinder token, ServiceInfo info, int startId, int flags, Intent intent) { }
        public void stopService(IBinder token, Intent intent) { }
        public void detachClient(IBinder token) { }
        public void scheduleBindService(IBinder token, Intent intent, boolean rebind) { }
        public void scheduleReceiver(String processName, ComponentName component, Intent intent, PendingResultData result) { }
        public void sendIntent(Intent intent) { }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ClientFeatures.getInstance().attachBaseContext(app);
        for (int vpid = 0; vpid < 3; vpid++) {
            Robolectric.buildContentProvider(SlotProvider.class).create(ClassTags.stubAuthority(vpid));
        }
        File apk = tmp.newFile("guest.apk");
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("guestapk/guest.apk");
             OutputStream out = new FileOutputStream(apk)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        PackageG pkg = PackageParserG.parse(ApkInfo.getApkInfo(apk.getPath(), false));
        PackageSettingG ps = new PackageSettingG();
        ps.packageName = GUEST;
        ps.appId = APP_ID;
        pkg.mPackageSettingG = ps;
        GaiaPackageStore.getInstance().addPackage(pkg);
        RunningData.getInstance().init();
        am = GuestActivityManager.getInstance();
    }

    private Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(GUEST, GUEST + ".MainActivity"));
    }

    private Intent nextStub() {
        return shadowOf(app).getNextStartedActivity();
    }

    private ActivityRecordG recordOf(Intent stub) {
        Intent guest = stub.getParcelableExtra("GaiaKey@_guest_intent_");
        return RunningData.getInstance().getActivityByKey(guest.getStringExtra("GaiaKey@_activity_key_"));
    }

    @Test
    public void launcherActivityRunsInStubSlotAndItsTaskIsReusedUntilFinished() throws Exception {
        assertTrue(am.startActivityWithType(launcher(), null, null, -1, null, 0) >= 0);

        ProcessRecordG process = RunningData.getInstance().getProcessByName(GUEST, APP_ID);
        assertNotNull(process);
        Intent stub = nextStub();
        assertEquals(ClassTags.STUB_PREFIX + "Guest" + process.vpid, stub.getComponent().getClassName());
        Intent guest = stub.getParcelableExtra("GaiaKey@_guest_intent_");
        assertEquals(new ComponentName(GUEST, GUEST + ".MainActivity"), guest.getComponent());
        assertTrue(GaiaEnvironment.getPidDistFile(process.vpid).exists());
        assertEquals(GUEST, am.getProcessInfo(process.vpid).packageName);
        assertEquals(GUEST, am.getPackageNameForPid(process.vpid));
        assertEquals(APP_ID, am.getVuidForPid(process.vpid));
        ActivityRecordG first = recordOf(stub);
        assertSame(process, first.process);
        assertNotNull(first.task);

        // the guest process reports the stub: it runs in task 7
        IBinder token = new Binder();
        am.addActivity(GUEST, token, 7, guest);
        am.activityCreated(0, token);
        assertEquals(7, am.getTaskIdForToken(token));
        assertEquals(new ComponentName(GUEST, GUEST + ".MainActivity"), am.getActivityComponent(0, token));

        // a new task with the same affinity: the task is reused
        am.startActivityWithType(launcher().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null, null, -1, null, 0);
        ActivityRecordG second = recordOf(nextStub());
        assertNotEquals(first, second);
        assertEquals(7, second.task.taskId);
        assertEquals(2, second.task.activities.size());

        am.activityFinished(0, token);
        assertTrue(first.finished);
        assertTrue(am.removeActivity(0, token));
        assertEquals(-1, am.getTaskIdForToken(token));
        assertNull(RunningData.getInstance().getActivityByKey(first.key));
        assertEquals(1, second.task.activities.size());
    }

    @Test
    public void startedServiceKeepsRunningAfterABindingThatAutoCreatedItEnds() {
        Intent sync = new Intent().setComponent(new ComponentName(GUEST, GUEST + ".SyncService"));
        assertNotNull(am.startService(null, sync, 0));
        ServiceConnectionProxy connection = new ServiceConnectionProxy.ServiceConnectionProxyStub() {
            public void onServiceConnected(ComponentName name, IBinder service, boolean isFake) { }
        };
        IBinder client = RunningData.getInstance().getProcessByName(GUEST, APP_ID).getAppThread().asBinder();
        assertEquals(1, am.bindService(client, null, sync, connection, Context.BIND_AUTO_CREATE, 0));
        assertTrue(am.unbindService(connection));
        assertEquals(1, am.getRunningServices(10, 0, 0).getList().size());

        am.stopService(null, sync, 0);
        assertEquals(0, am.getRunningServices(10, 0, 0).getList().size());
    }

    @Test
    public void pendingIntentOfGuestResolvesToItsOwner() {
        Intent[] intents = {new Intent("com.seltatra.testguest.PING").setPackage(GUEST)};
        PendingIntent pi = am.getPendingIntent(1, APP_ID, GUEST, null, 3, intents, null, 0, null);
        String uuid = shadowOf(pi).getSavedIntent().getAction();
        assertEquals(GUEST, am.getPendingIntentRecordByUuid(uuid).getPackageName());
        assertSame(intents, am.getPendingIntentRecordByUuid(uuid).getIntents());

        // asked again: the same PendingIntent; another request code: another one
        PendingIntent again = am.getPendingIntent(1, APP_ID, GUEST, null, 3, intents, null, 0, null);
        assertEquals(uuid, shadowOf(again).getSavedIntent().getAction());
        PendingIntent other = am.getPendingIntent(1, APP_ID, GUEST, null, 4, intents, null, 0, null);
        assertNotEquals(uuid, shadowOf(other).getSavedIntent().getAction());
        assertNull(am.getPendingIntent(1, APP_ID, GUEST, null, 5, intents, null, PendingIntent.FLAG_NO_CREATE, null));
    }

    @Test
    public void badgeCountOfPackageReachesRegisteredListener() {
        final List<BadgerInfo> received = new ArrayList<>();
        am.registerBadgerListener(new BadgerChangeListener.BadgerChangeListenerStub() {
            @Override
            public void onBadgerChanged(List<BadgerInfo> infos) {
                received.addAll(infos);
            }
        });
        BadgerInfo info = new BadgerInfo();
        info.packageName = GUEST;
        info.badgerCount = 4;
        am.setBadgerInfo(info);
        assertEquals(1, received.size());
        assertEquals(GUEST, received.get(0).packageName);
        assertEquals(4, received.get(0).badgerCount);
    }

    @Test
    public void syncSettingOfAGuestInAnotherUserIsKeptForThatUser() {
        am.startActivityWithType(launcher(), null, null, -1, null, 1);
        ProcessRecordG process = RunningData.getInstance().getProcessByName(GUEST, GaiaUserHandle.getVuid(1, APP_ID));
        ShadowBinder.setCallingPid(process.vpid);
        ContentService.init(app);
        Account account = new Account("me", GUEST);
        ContentService.getInstance().setSyncAutomatically(account, GUEST, true);
        assertTrue(ContentService.getInstance().getSyncAutomaticallyForUser(account, GUEST, 1));
        assertFalse(ContentService.getInstance().getSyncAutomaticallyForUser(account, GUEST, 0));
    }
}
