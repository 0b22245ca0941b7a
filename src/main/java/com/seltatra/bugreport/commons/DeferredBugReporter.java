/*
 * Base for backends that need setup: subclasses supply onInit and onReport, and pause is left for
 * them to implement.
 */
package com.seltatra.bugreport.commons;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

// Reports arriving before init are queued and sent once initialization is done.
public abstract class DeferredBugReporter implements BugReporter{
    private boolean initialized = false;
    private List<BugReport> pendingReports = new ArrayList<BugReport>();

    @Override
    public void init(Context context) {
        // Repeated init calls are ignored. If onInit throws, the flag stays false and the queue is
        // kept for the next attempt.
        if(!initialized){
            onInit(context);
            initialized = true;
            // Queued reports go out with init's context, not the context that was passed to
            // report.
            for (BugReport report:pendingReports){
                onReport(context,report);
            }
            pendingReports.clear();
        }
    }

    @Override
    public void report(Context context, BugReport bugReport) {
        if(initialized){
            onReport(context, bugReport);
        }else{
            pendingReports.add(bugReport);
        }
    }

    abstract protected void onInit(Context context);

    abstract protected void onReport(Context context, BugReport bugReport);

}
