package com.seltatra.gaia.client.hook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.apps.GuestAppRegistry;
import com.seltatra.gaia.client.GuestClient;
import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.client.core.ClientFeatures;
import com.seltatra.gaia.client.hook.activity.ActivityManagerProxyFactory;
import com.seltatra.gaia.client.hook.pm.PackageManagerProxy;
import com.seltatra.gaia.naked.compat.android.app.LoadedApkCompat2;
import com.seltatra.gaia.naked.compat.android.app.PendingIntentCompat2;
import com.seltatra.gaia.os.GaiaEnvironment;
import com.seltatra.gaia.os.GaiaUserHandle;
import com.seltatra.gaia.remote.AppProceedInfo;
import com.seltatra.gaia.server.am.GuestActivityManager;
import com.seltatra.gaia.server.am.GuestActivityManagerTest;
import com.seltatra.gaia.server.pm.GaiaPackageStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/** A guest's calls to the activity and package managers, caught by gaia's hooks; a guest slot's init call. */
@RunWith(RobolectricTestRunner.class)
public class GuestHooksTest {

    private static final String GUEST = "com.seltatra.testguest";
    private static final int VUSER = 1;
    private static final String PING = GUEST + ".PING";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The device's activity and package managers, as far as the tests use them. */
    public interface IActivityManager extends IInterface {
        int startActivity(IInterface caller, String callingPackage, Intent intent, String resolvedType, IBinder resultTo,
                          String resultWho, int requestCode, int flags, Object profilerInfo, Bundle options);

        Intent registerReceiver(IInterface caller, String callerPackage, IInterface receiver, IntentFilter filter,
                                String permission, int userId, int flags);

        int broadcastIntent(IInterface caller, Intent intent, String resolvedType, IInterface resultTo, int resultCode,
                            String resultData, Bundle map, String[] requiredPermissions, int appOp, Bundle options,
                            boolean serialized, boolean sticky, int userId);

        IInterface getIntentSenderWithFeature(int type, String packageName, String featureId, IBinder token, String resultWho,
                                              int requestCode, Intent[] intents, String[] resolvedTypes, int flags,
                                              Bundle options, int userId);
    }

    public interface IPackageManager extends IInterface {
        PackageInfo getPackageInfo(String packageName, long flags, int userId);
    }

    static class Device extends Binder implements IActivityManager, IPackageManager {
        public int startActivity(IInterface caller, String callingPackage, Intent intent, String resolvedType,
                                 IBinder resultTo, String resultWho, int requestCode, int flags, Object profilerInfo, Bundle options) {
            throw new AssertionError("a guest activity was started on the device");
        }

        public Intent registerReceiver(IInterface caller, String callerPackage, IInterface receiver, IntentFilter filter,
                                       String permission, int userId, int flags) {
            RuntimeEnvironment.getApplication().registerReceiver(LoadedApkCompat2.Util.getReceiverFromDispatcher(receiver), filter);
            return null;
        }

        public int broadcastIntent(IInterface caller, Intent intent, String resolvedType, IInterface resultTo, int resultCode,
                                   String resultData, Bundle map, String[] requiredPermissions, int appOp, Bundle options,
                                   boolean serialized, boolean sticky, int userId) {
            RuntimeEnvironment.getApplication().sendBroadcast(intent);
            return 0;
        }

        public IInterface getIntentSenderWithFeature(int type, String packageName, String featureId, IBinder token,
                                                     String resultWho, int requestCode, Intent[] intents,
                                                     String[] resolvedTypes, int flags, Bundle options, int userId) {
            throw new AssertionError("a guest pending intent was made on the device");
        }

        public PackageInfo getPackageInfo(String packageName, long flags, int userId) {
            return null;
        }

        public IBinder asBinder() { return this; }
    }

    /** The guest's manifest receiver (guestapk/guest-manifest.xml). */
    public static class Ping extends BroadcastReceiver {
        static final List<Intent> received = new ArrayList<>();

        @Override
        public void onReceive(Context context, Intent intent) {
            received.add(intent);
        }
    }

    @Before
    public void setUp() throws Exception {
        ClientFeatures.getInstance().attachBaseContext(RuntimeEnvironment.getApplication());
        ShadowBuild.setSupportedAbis(new String[]{"arm64-v8a"});
        File apk = tmp.newFile("guest.apk");
        try (InputStream in = getClass().getResourceAsStream("/guestapk/guest.apk")) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        assertEquals(AppProceedInfo.Code.SUCCESS, GuestAppRegistry.getInstance().install(apk.getPath(), 0).code);
        int appId = GaiaPackageStore.getInstance().getPackageSetting(GUEST).appId;
        ClientCore.get().initGuest(GUEST, GUEST, GaiaUserHandle.getVuid(VUSER, appId), 7);
    }

    @After
    public void dropGuest() {
        GuestAppRegistry.getInstance().uninstall(GUEST);
    }

    @Test
    public void guestStartActivityIsStartedByTheSupervisorInAStub() {
        for (int vpid = 0; vpid < 3; vpid++) {
            Robolectric.buildContentProvider(GuestActivityManagerTest.SlotProvider.class).create(ClassTags.stubAuthority(vpid));
        }
        IActivityManager am = (IActivityManager) new ActivityManagerProxyFactory(new Device()).getProxy();
        Intent launch = new Intent(Intent.ACTION_MAIN).setClassName(GUEST, GUEST + ".MainActivity");

        assertTrue(am.startActivity(null, GUEST, launch, null, null, null, -1, 0, null, null) >= 0);

        Intent stub = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(stub.getComponent().getClassName().startsWith(ClassTags.STUB_PREFIX + "Guest"));
        assertEquals(VUSER, stub.getIntExtra("GaiaKey@_vuser_id_", -1));
        Intent guest = stub.getParcelableExtra("GaiaKey@_guest_intent_");
        assertEquals(new ComponentName(GUEST, GUEST + ".MainActivity"), guest.getComponent());
    }

    @Test
    public void guestBroadcastReachesItsReceiversOnce_soDoesItsPendingIntent() throws Exception {
        IActivityManager am = (IActivityManager) new ActivityManagerProxyFactory(new Device()).getProxy();
        List<Intent> registered = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                registered.add(intent);
            }
        };
        am.registerReceiver(null, GUEST, ClientCore.get().registerReceiver(receiver, null), new IntentFilter(PING), null, 0, 0);

        assertEquals(0, am.broadcastIntent(null, new Intent(PING).putExtra("n", 3), null, null, 0, null, null, null, -1,
                null, false, false, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Ping.received.size());
        assertEquals(3, Ping.received.get(0).getIntExtra("n", 0));
        assertEquals(1, registered.size());
        assertEquals(PING, registered.get(0).getAction());
        assertEquals(3, registered.get(0).getIntExtra("n", 0));

        // its pending intent for the broadcast: the supervisor's, which sent reaches the manifest receiver
        Intent[] ping = {new Intent(PING).setPackage(GUEST).putExtra("n", 4)};
        IInterface sender = am.getIntentSenderWithFeature(1, GUEST, null, null, null, 5, ping, null, 0, null, 0);
        assertNotNull(sender);
        // under Robolectric a PendingIntent has no binder to send through: send the one the sender stands for
        PendingIntent made = GuestActivityManager.getInstance().getPendingIntent(1, ClientCore.get().getVuid(), GUEST,
                null, 5, ping, null, PendingIntent.FLAG_NO_CREATE, null);
        assertSame(sender, PendingIntentCompat2.Util.getMTarget(made));
        made.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, Ping.received.size());
        assertEquals(4, Ping.received.get(1).getIntExtra("n", 0));
    }

    @Test
    public void guestPackageIsAnsweredFromTheGuestStoreForTheGuestsUser() {
        IPackageManager pm = (IPackageManager) new PackageManagerProxy(new Device()).getProxy();

        PackageInfo info = pm.getPackageInfo(GUEST, 0L, 0);
        assertEquals(GUEST, info.packageName);
        assertEquals(GaiaEnvironment.getUserAppDataDir(VUSER, GUEST).getPath(), info.applicationInfo.dataDir);
    }

    @Test
    public void initCallOnAStubProviderPutsTheGuestInAndReturnsItsClient() {
        Bundle in = new Bundle();
        in.putString("GaiaKey@_process_name_", GUEST);
        in.putString("GaiaKey@_package_name_", GUEST);
        in.putInt("GaiaKey@_vuid_", ClientCore.get().getVuid());
        in.putInt("GaiaKey@_vpid_", 5);

        Bundle out = RuntimeEnvironment.getApplication().getContentResolver()
                .call(Uri.parse("content://" + ClassTags.stubAuthority(5)), "_GAIA|_init_process_", null, in);

        assertSame(GuestClient.getInstance(), out.getBinder("GaiaKey@_guest_client_"));
        assertFalse(out.getBoolean("GaiaKey@_guest_process_changed_"));
        assertEquals(5, ClientCore.get().getVpid());
    }
}
