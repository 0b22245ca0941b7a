/*
 * Static pass-through that returns the BugReporterProvider reporter for a context; GalleryModules
 * hands it to the gallery config.
 */
package com.seltatra.hider.setup;

import android.content.Context;

import com.seltatra.bugreport.BugReporterProvider;
import com.seltatra.bugreport.commons.BugReporter;

public class BugReportProvider {

    public static BugReporter getReporter(Context context) {
        return BugReporterProvider.getReporter(context);
    }

}
