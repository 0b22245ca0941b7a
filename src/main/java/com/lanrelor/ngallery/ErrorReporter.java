package com.lanrelor.ngallery;

import android.content.Context;

import com.seltatra.bugreport.commons.BugReport;
import com.seltatra.bugreport.commons.BugReporter;

/**
 * Sends the gallery's errors to the host's bug reporter.
 */
public class ErrorReporter {
    private static final String TYPE = "GALLERY_ERROR";

    public static void report(Context context, Throwable error) {
        BugReporter reporter = AlbumClassifier.getConfig().getBugReporter();
        if (reporter != null) {
            reporter.report(context, new BugReport.Builder().setContext(context).setException(error).setType(TYPE).build());
        }
    }
}
