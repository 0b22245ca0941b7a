package com.seltatra.gaia.server.pm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.seltatra.gaia.apps.GuestAppRegistry;
import com.seltatra.gaia.client.core.AppObserver;
import com.seltatra.gaia.client.core.ClientFeatures;
import com.seltatra.gaia.gserver.GaiaAppManagerService;
import com.seltatra.gaia.helper.utils.FileUtils;
import com.seltatra.gaia.os.GaiaEnvironment;
import com.seltatra.gaia.os.GaiaUserHandle;
import com.seltatra.gaia.remote.AppProceedInfo;
import com.seltatra.gaia.remote.GuestAppInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * Hiding the guest apk (src/test/resources/guestapk) through the launcher's facade, listing and removing it.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallAppTest {

    private static final String GUEST = "com.seltatra.testguest";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final List<String> told = new ArrayList<>();
    private File apk;

    @Before
    public void setUp() throws Exception {
        ClientFeatures.getInstance().attachBaseContext(RuntimeEnvironment.getApplication());
        // a 64-bit device, as Process.is64Bit() says: a guest without native code installs beside the host
        ShadowBuild.setSupportedAbis(new String[]{"arm64-v8a"});
        apk = tmp.newFile("guest.apk");
        try (InputStream in = getClass().getResourceAsStream("/guestapk/guest.apk")) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        GuestAppRegistry.getInstance().registerObserver(new Observer());
    }

    @After
    public void dropGuest() {
        GaiaAppManagerService.getInstance().uninstall(GUEST);
        FileUtils.deleteRecursive(GaiaEnvironment.getAppDir(GUEST));
        GaiaEnvironment.getPackageSettingsFile().delete();
        GaiaEnvironment.getAppIdsFile().delete();
    }

    @Test
    public void installThroughTheFacadeEndsInSuccessAndTheGuestResolvesItsLauncher() throws Exception {
        AppProceedInfo info = GuestAppRegistry.getInstance().install(apk.getPath(), 0);

        assertEquals(AppProceedInfo.Code.SUCCESS, info.code);
        assertEquals("GInstallProgress(" + GUEST + ": 1.0/1.0, end)", GuestAppRegistry.getInstance().getInstallProgress(GUEST).toString());
        assertEquals(Arrays.asList("start 1", "added " + GUEST, "end 1 SUCCESS"), told);
        assertArrayEquals(Files.readAllBytes(apk.toPath()), Files.readAllBytes(GaiaEnvironment.getBaseApk(GUEST).toPath()));
        GuestAppInfo app = GuestAppRegistry.getInstance().getGuestAppInfo(GUEST);
        assertEquals(GaiaEnvironment.getBaseApk(GUEST).getPath(), app.apkPath);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(GUEST);
        ResolveInfo ri = GaiaPackageStore.getInstance().resolveIntent(launcher, null, 0, 1);
        assertEquals(GUEST + ".MainActivity", ri.activityInfo.name);
        assertEquals(1, GaiaUserHandle.getVuserId(ri.activityInfo.applicationInfo.uid));
        assertEquals(GaiaEnvironment.getUserAppDataDir(1, GUEST).getPath(), ri.activityInfo.applicationInfo.dataDir);
    }

    @Test
    public void secondInstallOfTheSameVersionIsRefusedAsItsFlagsSay() throws Exception {
        installed();
        told.clear();

        // 4: update only to a newer version
        AppProceedInfo info = GuestAppRegistry.getInstance().install(apk.getPath(), 4);
        assertEquals(AppProceedInfo.Code.UPDATE_NO_NEED, info.code);
        assertEquals(2, info.action);
        assertTrue(told.isEmpty());
    }

    @Test
    public void brokenApkIsInvalid() throws Exception {
        Files.write(apk.toPath(), "not a zip".getBytes());
        assertEquals(AppProceedInfo.Code.APK_INVALID, GuestAppRegistry.getInstance().install(apk.getPath(), 0).code);
    }

    @Test
    public void uninstallRemovesFilesAndSettingsAndTellsTheObserver() throws Exception {
        installed();
        told.clear();

        assertTrue(GuestAppRegistry.getInstance().uninstall(GUEST));
        assertFalse(GaiaEnvironment.getAppDir(GUEST).exists());
        assertTrue(((Set<?>) new PackageSettingsStore().load()).isEmpty());
        assertNull(GuestAppRegistry.getInstance().getGuestAppInfo(GUEST));
        assertEquals(Arrays.asList("start 3", "removed " + GUEST, "end 3 SUCCESS"), told);
        assertFalse(GuestAppRegistry.getInstance().uninstall(GUEST));
    }

    private void installed() {
        assertEquals(AppProceedInfo.Code.SUCCESS, GuestAppRegistry.getInstance().install(apk.getPath(), 0).code);
    }

    private class Observer implements AppObserver {
        public void onInitApps(List<GuestAppInfo> apps, List<AppProceedInfo> proceeding, Throwable error) { }
        public void onStartProceed(AppProceedInfo info) { told.add("start " + info.action); }
        public void onFinishProceed(AppProceedInfo info) { told.add("end " + info.action + " " + info.code); }
        public void onLoadedPkgAdded(GuestAppInfo info) { told.add("added " + info.packageName); }
        public void onLoadedPkgReplaced(GuestAppInfo info) { told.add("replaced " + info.packageName); }
        public void onLoadedPkgRemoved(String packageName) { told.add("removed " + packageName); }
    }
}
