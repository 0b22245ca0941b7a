package com.seltatra.gaia.client.manager;

import android.content.Context;
import android.os.Bundle;

import com.seltatra.bugreport.commons.BugReport;
import com.seltatra.bugreport.commons.BugReporter;
import com.seltatra.gaia.server.BugReportService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ErrorReporterTest {

    static final List<String> reports = new ArrayList<>();

    /** The reporter the Application registers with the supervisor's bug_reporter service. */
    static class Reporter implements BugReporter {
        @Override public void init(Context context) { }
        @Override public void pause() { }

        @Override
        public void report(Context context, BugReport bugReport) {
            reports.add(bugReport.extras.getString("PACKAGE_NAME") + ":" + bugReport.exception.getException().getMessage());
        }
    }

    @Test
    public void reportsReachTheReporterTheApplicationRegistered() {
        // reports made before the reporter is registered (by other tests too) are kept for it
        ErrorReporter.getInstance().report(new RuntimeException("early"), "pkg", "proc", "REFLECT_SET", null);
        BugReportService.getInstance().initReporter(RuntimeEnvironment.getApplication(), new Reporter());
        assertEquals("pkg:early", reports.get(reports.size() - 1));

        Bundle extras = new Bundle();
        extras.putString("FIELD_DESC", "x");
        ErrorReporter.getInstance().report(new RuntimeException("boom"), "pkg", "proc", "REFLECT_SET", extras);
        assertEquals("pkg:boom", reports.get(reports.size() - 1));

        // without a package: this process's own
        ErrorReporter.getInstance().report(new RuntimeException("own"), "HOOK_FAILED", null);
        assertEquals("com.app.hider.master.vault.dialer:own", reports.get(reports.size() - 1));
    }
}
