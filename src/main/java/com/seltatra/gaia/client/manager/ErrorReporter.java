package com.seltatra.gaia.client.manager;

import android.app.Application;
import android.os.Bundle;

import com.seltatra.bugreport.commons.ParcelableException;
import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.naked.metadata.android.app.ActivityThreadCAG;
import com.seltatra.gaia.server.BugReporter;

/**
 * Reports gaia's errors through the supervisor's bug_reporter service. Never throws: while no supervisor
 * answers, a report is only logged.
 */
public class ErrorReporter {

    private static final String TAG = ClassTags.tagOf(ErrorReporter.class);

    private static final ErrorReporter INSTANCE = new ErrorReporter();

    private final ServiceFetcher<BugReporter> reporter = new ServiceFetcher<>("bug_reporter", BugReporter.class,
            BugReporter.BugReporterStub::asInterface);

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    /**
     * Reports an error of this process (its app's package and its process name).
     */
    public void report(Throwable throwable, String type, Bundle extras) {
        String packageName = null;
        String processName = null;
        try {
            Object thread = ActivityThreadCAG.G.currentActivityThread().call();
            Application app = ActivityThreadCAG.G.mInitialApplication().get(thread);
            packageName = app == null ? null : app.getPackageName();
            processName = ActivityThreadCAG.G.getProcessName().call(thread);
        } catch (Throwable e) {
            Logger.warn(TAG, "no process info: " + e, e);
        }
        report(throwable, packageName, processName, type, extras);
    }

    public void report(Throwable throwable, String packageName, String processName, String type, Bundle extras) {
        try {
            BugReporter bugReporter = reporter.get();
            if (bugReporter == null) {
                Logger.warn(TAG, "no supervisor, dropped report " + type + " of " + packageName + "/" + processName, throwable);
                return;
            }
            Bundle data = extras == null ? new Bundle() : new Bundle(extras);
            data.putString("PACKAGE_NAME", packageName);
            data.putString("PROCESS_NAME", processName);
            bugReporter.reportCrash(new ParcelableException(throwable), packageName, processName, type, data);
        } catch (Throwable e) {
            Logger.warn(TAG, "report " + type + " failed: " + e, e);
        }
    }
}
