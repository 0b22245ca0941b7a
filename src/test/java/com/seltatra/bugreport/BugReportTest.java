package com.seltatra.bugreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.seltatra.bugreport.commons.BugReport;
import com.seltatra.bugreport.commons.BugReportManager;
import com.seltatra.hider.setup.BugReportProvider;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BugReportTest {

    @Test
    public void reportSentBeforeTheReporterIsSetReachesItWithItsKeys() {
        Context context = RuntimeEnvironment.getApplication();
        RuntimeException error = new RuntimeException("install failed");
        BugReport report = new BugReport.Builder()
                .setException(error)
                .setType("INSTALL_FAILED")
                .setPackageName("com.example.chat")
                .setProcessName("supervisor")
                .build();
        report.extras.putInt("stage", 3);

        BugReportManager manager = new BugReportManager();
        manager.report(context, report);
        manager.setReporter(context, BugReportProvider.getReporter(context));

        Map<String, String> keys = Crashlytics.getInstance().getKeys();
        assertEquals("com.example.chat", keys.get("PKG"));
        assertEquals("INSTALL_FAILED", keys.get("type"));
        assertEquals("supervisor", keys.get("PROCESS_NAME"));
        assertEquals("3", keys.get("stage"));
        assertSame(error, Crashlytics.getInstance().getExceptions().get(0));
    }
}
