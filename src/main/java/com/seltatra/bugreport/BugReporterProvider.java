/*
 * Returns one shared BugReporter, built as a CrashlyticsReporter on the first call and reused on
 * every later call.
 */
package com.seltatra.bugreport;

import android.content.Context;

import com.seltatra.bugreport.commons.BugReporter;
import com.seltatra.bugreport.crashlytics.CrashlyticsReporter;

public class BugReporterProvider {

    private static BugReporter instance;

    public static BugReporter getReporter(Context context) {
        // The inner check stops two threads that both saw null from each building a reporter.
        if(instance==null){
            synchronized (BugReporterProvider.class){
                if(instance==null){
                    instance = new CrashlyticsReporter();
                }
            }
        }
        return instance;
    }

}
