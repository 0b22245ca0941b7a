package com.seltatra.gaia.os;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.seltatra.gaia.helper.io.GFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GaiaEnvironmentTest {

    @Test
    public void virtualSpacePathsAndTheirMirror() {
        GFile appDir = GaiaEnvironment.getAppDir("com.guest");
        assertEquals(new GFile(appDir, "base.apk"), GaiaEnvironment.getBaseApk("com.guest"));
        assertEquals(new GFile(appDir, "split_a.apk"), GaiaEnvironment.getSplitApk("com.guest", "/x/y/split_a.apk"));
        assertTrue(GaiaEnvironment.getUserAppDataDir(1, "com.guest").getPath().endsWith("/gaia/data/user/1/com.guest"));
        assertTrue(GaiaEnvironment.getUserDeDataDir(0, "com.guest").getPath().endsWith("/gaia/data/user_de/0/com.guest"));
        assertEquals(new GFile(GaiaEnvironment.getPidDistDir(), "7"), GaiaEnvironment.getPidDistFile(7));
        assertEquals(appDir.getParentFile().getParentFile(), GaiaEnvironment.getPackageSettingsFile().getParentFile().getParentFile());

        GFile base = GaiaEnvironment.getBaseApk("com.guest");
        assertFalse(base.isInMirror());
        GFile mirror = base.resolve(true);
        assertTrue(mirror.isInMirror());
        assertTrue(mirror.getPath().contains("/com.app.hider.master.vault.dialer.helper32/gaia/app/com.guest/"));
        assertEquals(base, mirror.toLocal());
        assertEquals(mirror, mirror.toMirror());
    }
}
