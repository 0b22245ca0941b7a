/*
 * Exposes crash reporting through a binder stub as a lazily created singleton. initReporter must
 * hand a context and BugReporter to the wrapped BugReportManager before reports can be delivered.
 * reportCrash wraps the crash details in a BugReport, logs the exception and passes the report on
 * with the client core's context, while cancelReport pauses the manager.
 */
package com.seltatra.gaia.server;

import android.content.Context;
import android.os.Bundle;

import com.seltatra.bugreport.commons.BugReport;
import com.seltatra.bugreport.commons.BugReportManager;
import com.seltatra.bugreport.commons.BugReporter;
import com.seltatra.bugreport.commons.ParcelableException;
import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.helper.utils.Logger;

public class BugReportService extends com.seltatra.gaia.server.BugReporter.BugReporterStub {
  /**
   * Created on the first getInstance call under the class lock; the second null check inside the
   * lock stops two threads that both passed the first check from building two instances.
   */
  private static BugReportService instance;
  private static final String TAG = ClassTags.tagOf(BugReportService.class);

  private BugReportManager reporter;

  public static BugReportService getInstance() {
    if (instance == null) {
      synchronized (BugReportService.class) {
        if(instance == null) {
          instance = new BugReportService();
        }
      }
    }
    return instance;
  }

  private BugReportService() {
    reporter = new BugReportManager();
  }

  public void initReporter(Context context, BugReporter reporter) {
    this.reporter.setReporter(context, reporter);
  }

  @Override
  public void reportCrash(ParcelableException exception, String packageName, String processName, String
                          type, Bundle bundle) {
    BugReport bugReport = new BugReport(exception, packageName, processName, type, bundle);

    Logger.error(TAG, "reportBug ", bugReport.exception.getException());

    // The context comes from ClientCore at report time, not from the one given to initReporter.
    this.reporter.report(ClientCore.get().getContext(), bugReport);
  }

  @Override
  public void cancelReport() {
    this.reporter.pause();
  }
}
