package com.seltatra.gaia.server.pm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.SparseArray;

import com.seltatra.gaia.client.core.ClientFeatures;
import com.seltatra.gaia.helper.utils.FileUtils;
import com.seltatra.gaia.os.GaiaEnvironment;
import com.seltatra.gaia.remote.ApkInfo;
import com.seltatra.gaia.server.am.AppIdAllocator;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Guest packages parsed from an apk (src/test/resources/guestapk, built by its build.sh) and kept across restarts. */
@RunWith(RobolectricTestRunner.class)
public class GuestPackagesTest {

    private static final String GUEST = "com.seltatra.testguest";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void attachContext() {
        ClientFeatures.getInstance().attachBaseContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void dropFiles() {
        FileUtils.deleteRecursive(GaiaEnvironment.getPackageDataDir(GUEST));
        GaiaEnvironment.getPackageSettingsFile().delete();
        GaiaEnvironment.getAppIdsFile().delete();
    }

    @Test
    public void parsedApkIsCachedAndReadBackEqual() throws Exception {
        PackageG pkg = PackageParserG.parse(ApkInfo.getApkInfo(copyGuestApk().getPath(), false));
        assertEquals(GUEST, pkg.packageName);
        assertEquals(3, pkg.mVersionCode);
        assertTrue(pkg.isLaunchable());
        PackageSettingG ps = new PackageSettingG();
        ps.packageName = GUEST;
        pkg.mPackageSettingG = ps;

        PackageParserG.writePackageCache(pkg);
        PackageG back = PackageParserG.readPackageCache(ps);
        assertSame(ps, back.mPackageSettingG);
        assertEquals("1.3", back.mVersionName);
        assertEquals(pkg.getLongVersionCode(), back.getLongVersionCode());
        assertEquals("Test guest", String.valueOf(back.applicationInfo.nonLocalizedLabel));
        assertEquals(pkg.activities.size(), back.activities.size());
        PackageParserG.Activity main = back.activities.get(0);
        assertEquals(GUEST + ".MainActivity", main.className);
        assertSame(back, main.owner);
        assertTrue(main.hasIntentAction(Intent.ACTION_MAIN));
        assertTrue(main.intents.get(0).hasCategory(Intent.CATEGORY_LAUNCHER));
        assertSame(main, main.intents.get(0).activity);
        assertEquals(GUEST + ".SyncService", back.services.get(0).info.name);
        assertTrue(back.isLaunchable());

        PackageParserG.deletePackageCache(pkg);
        assertNull(PackageParserG.readPackageCache(ps));
    }

    @Test
    public void brokenApkGivesNoPackage() throws Exception {
        File broken = tmp.newFile("broken.apk");
        OutputStream out = new FileOutputStream(broken);
        out.write("not a zip".getBytes());
        out.close();
        assertNull(ApkInfo.getApkInfo(broken.getPath(), false));
        assertNull(PackageParserG.parse(new ApkInfo(GUEST, broken.getPath(), false)));
    }

    @Test
    public void settingsAndUserStatesLoadBackAfterRestart() {
        PackageSettingG ps = new PackageSettingG();
        ps.packageName = GUEST;
        ps.appPath = GaiaEnvironment.getAppDir(GUEST).getPath();
        ps.apkPath = GaiaEnvironment.getBaseApk(GUEST).getPath();
        ps.splitCodePaths = new String[0];
        ps.supportedAbis = new String[]{"arm64-v8a"};
        ps.primaryAbi = "arm64-v8a";
        ps.launchable = true;
        ps.appId = 10003;
        ps.lastUpdateTime = 1234L;
        new PackageSettingsStore().save(new HashSet<>(Collections.singleton(ps)));
        ps.setLaunched(0, true);

        Set<PackageSettingG> loaded = (Set<PackageSettingG>) new PackageSettingsStore().load();
        assertEquals(1, loaded.size());
        PackageSettingG back = loaded.iterator().next();
        assertEquals(ps.apkPath, back.apkPath);
        assertArrayEquals(ps.supportedAbis, back.supportedAbis);
        assertEquals(ps.appId, back.appId);
        assertEquals(ps.lastUpdateTime, back.lastUpdateTime);
        assertTrue(back.launchable);
        SparseArray<PackageUserStateG> states = (SparseArray<PackageUserStateG>) new PackageSettingsFile(GUEST).load();
        assertTrue(states.get(0).launched);
    }

    @Test
    public void appIdKeptAcrossRestartsNewPackageGetsNext() {
        PackageG guest = new PackageG(GUEST, PackageG.State.DEFAULT);
        AppIdAllocator allocator = new AppIdAllocator();
        allocator.load();
        int id = allocator.allocate(guest);

        AppIdAllocator restarted = new AppIdAllocator();
        restarted.load();
        assertEquals(id, restarted.allocate(guest));
        int other = restarted.allocate(new PackageG("com.seltatra.other", PackageG.State.DEFAULT));
        assertNotEquals(id, other);
        assertEquals(id + 1, other);
    }

    private File copyGuestApk() throws Exception {
        File apk = tmp.newFile("guest.apk");
        InputStream in = getClass().getResourceAsStream("/guestapk/guest.apk");
        OutputStream out = new FileOutputStream(apk);
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        out.close();
        in.close();
        return apk;
    }
}
