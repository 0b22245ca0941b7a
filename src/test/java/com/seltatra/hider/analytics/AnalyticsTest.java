package com.seltatra.hider.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void installAndUninstallAreLoggedWithPackageAndResult() {
        Context context = RuntimeEnvironment.getApplication();
        Analytics.getInstance().logInstall(context, "com.example.chat", true);
        Analytics.getInstance().logUninstall(context, "com.example.chat", false);

        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(context).getLoggedEvents();
        Pair<String, Bundle> install = events.get(events.size() - 2);
        Pair<String, Bundle> uninstall = events.get(events.size() - 1);
        assertEquals("install_app", install.first);
        assertEquals("com.example.chat", install.second.getString("pkg"));
        assertTrue(install.second.getBoolean("result"));
        assertEquals("uninstall_app", uninstall.first);
        assertEquals("com.example.chat", uninstall.second.getString("pkg"));
        assertFalse(uninstall.second.getBoolean("result", true));
    }
}
