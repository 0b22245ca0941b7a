package com.seltatra.gaia.client.manager;

import android.os.Bundle;

import com.crashlytics.android.Crashlytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** gaia's reports, from the app's start: the supervisor's bug_reporter hands them to the reporter the Application started. */
@RunWith(RobolectricTestRunner.class)
public class ErrorReporterTest {

    @Test
    public void reportsReachTheAppsReporterWithTheirPackageProcessAndType() {
        Bundle extras = new Bundle();
        extras.putString("FIELD_DESC", "x");
        ErrorReporter.getInstance().report(new RuntimeException("boom"), "pkg", "proc", "REFLECT_SET", extras);
        Map<String, String> keys = Crashlytics.getInstance().getKeys();
        assertEquals("pkg", keys.get("PKG"));
        assertEquals("proc", keys.get("PROCESS_NAME"));
        assertEquals("REFLECT_SET", keys.get("type"));
        assertEquals("x", keys.get("FIELD_DESC"));

        // without a package: this process's own
        ErrorReporter.getInstance().report(new RuntimeException("own"), "MODULE_INIT_ERROR", null);
        keys = Crashlytics.getInstance().getKeys();
        assertEquals("com.app.hider.master.vault.dialer", keys.get("PKG"));
        assertEquals("MODULE_INIT_ERROR", keys.get("type"));
        List<Throwable> reported = Crashlytics.getInstance().getExceptions();
        assertEquals("own", reported.get(reported.size() - 1).getMessage());
    }
}
