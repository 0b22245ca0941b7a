/*
 * Fronts one BugReporter; all three methods lock the same monitor, so no report can be queued
 * after the flush has run.
 */
package com.seltatra.bugreport.commons;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

// Holds reports until a reporter is set, then forwards them to it.
public class BugReportManager{
    private volatile BugReporter reporter;
    private List<BugReport> pendingReports = new ArrayList<BugReport>();

    /**
     * Only the first reporter is kept. It is initialized before queued reports are replayed in
     * arrival order, all with this call's context.
     */
    public synchronized void setReporter(Context context,BugReporter bugReporter) {
        if(reporter==null){
            reporter = bugReporter;
            reporter.init(context);
            for (BugReport report : pendingReports){
                reporter.report(context,report);
            }
            pendingReports.clear();
        }
    }

    public synchronized void report(Context context,BugReport bugReport){
        if(reporter!=null){
            reporter.report(context,bugReport);
        }else{
            pendingReports.add(bugReport);
        }
    }

    /**
     * Does nothing until a reporter is set.
     */
    public synchronized void pause(){
        if(reporter!=null){
            reporter.pause();
        }
    }

}
