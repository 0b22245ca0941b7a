package com.seltatra.hider.analytics;

import android.content.Context;

import com.seltatra.hider.result.ResultBuilder;
import com.seltatra.logging2.EventTracker;

// Logs what happens to hidden apps as events with their package and result.
public class Analytics {
    private static final String EVENT_INSTALL = "install_app";
    private static final String EVENT_UNINSTALL = "uninstall_app";
    private static final Analytics instance = new Analytics();

    public static Analytics getInstance() {
        return instance;
    }

    public void logInstall(Context context, String pkg, boolean success) {
        logResult(context, EVENT_INSTALL, pkg, success);
    }

    public void logUninstall(Context context, String pkg, boolean success) {
        logResult(context, EVENT_UNINSTALL, pkg, success);
    }

    private void logResult(Context context, String event, String pkg, boolean success) {
        new ResultBuilder(EventTracker.createEventLogger(context, event))
                .setPackage(pkg)
                .setResult(success)
                .log();
    }
}
