/*
 * Backend contract; BugReportManager calls init once before passing any report to report.
 */
package com.seltatra.bugreport.commons;

import android.content.Context;

public interface BugReporter {

    public void init(Context context);

    public void pause();

    public void report(Context context, BugReport bugReport);
}
