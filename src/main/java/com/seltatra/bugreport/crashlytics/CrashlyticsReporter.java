/*
 * Sends reports to Crashlytics: init starts Fabric with the Crashlytics kit, and report sets
 * custom keys before logging the wrapped exception.
 */
package com.seltatra.bugreport.crashlytics;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import com.seltatra.bugreport.commons.BugReport;
import com.seltatra.bugreport.commons.BugReporter;

import io.fabric.sdk.android.Fabric;

public class CrashlyticsReporter implements BugReporter {
    private static final String TAG = "b";

    @Override
    public void init(Context context) {
        Log.d(TAG, "init fabric bug reporter");
        Fabric.Builder builder = new Fabric.Builder(context)
                .kits(new Crashlytics())
                .debuggable(false);
        Fabric.with(builder.build());
    }

    @Override
    public void pause() {
        // Blocks the calling thread for about 500 ms; an interrupt ends the wait early.
        try {
            Thread.sleep(500l);
        } catch (InterruptedException e) {

        }
    }

    @Override
    public void report(Context context, BugReport bugReport) {
        Crashlytics.setString("PKG", bugReport.packageName);
        Crashlytics.setString("type", bugReport.type);
        Crashlytics.setString("PROCESS_NAME", bugReport.processName);
        // Extras share one key space with PKG, type and PROCESS_NAME, so an extra named "type"
        // overwrites the report type. Values become strings by concatenation, so a null value
        // becomes "null".
        if (bugReport.extras != null) {
            for (String key : bugReport.extras.keySet()) {
                Crashlytics.setString(key, "" + bugReport.extras.get(key));
            }
        }
        Crashlytics.logException(bugReport.exception.getException());
        Log.e(TAG, "upload to Crashlytics over", bugReport.exception.getException());
    }
}
