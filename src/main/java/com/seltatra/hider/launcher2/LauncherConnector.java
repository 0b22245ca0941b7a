/*
 * Singleton that hands the current Launcher to the guest app and shortcut managers on a dedicated
 * worker thread, merging rapid repeated requests. connectLauncher records a target under the
 * instance monitor, and connectPendingLauncher moves it from target to pending to connected. Each
 * connection also shows a tap tip or a rate-us dialog on the UI thread and applies the
 * exclude-from-recents preference to this app's tasks.
 */
package com.seltatra.hider.launcher2;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.widget.TextView;

import com.android.launcher3.Launcher;
import com.android.launcher3.R;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.seltatra.commons.data.Preference;
import com.seltatra.commons.lazy.LogTags;
import com.seltatra.gaia.client.manager.ErrorReporter;
import com.seltatra.gaia.client.support.TaskSettings;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.hider.launcher.HiderLauncherExtension;
import com.seltatra.hider.launcher.SecureActivityHandler;
import com.seltatra.hider.ui.RateUsDialog;
import com.seltatra.hider.utils.RecentTasksHelper;
import com.seltatra.hider.utils.preferences.ExcludeFromRecentsPreference;
import com.seltatra.hider.utils.preferences.ShowRateUsPreference;
import com.seltatra.hider.utils.preferences.SuccessAppOpenCountPreference;
import com.seltatra.hider.utils.preferences.TapTipPreference;

import java.util.List;

public class LauncherConnector {

  private static final String LOG_TAG = LogTags.tagOf(LauncherConnector.class);
  private static final LauncherConnector INSTANCE = new LauncherConnector();
  /**
   * Started in the static initializer and never stopped, so every connect runs on this one looper
   * in order.
   */
  private static final HandlerThread workerThread = new HandlerThread("ex-loader");
  private static final Handler workerHandler;

  static {
    workerThread.start();
    workerHandler = new Handler(workerThread.getLooper());
  }

  /**
   * targetLauncher is requested but not yet picked up, pendingLauncher is being connected, and
   * connectedLauncher is the last one finished.
   */
  private transient Launcher targetLauncher;
  private transient Launcher pendingLauncher;
  private transient Launcher connectedLauncher;

  public static LauncherConnector getInstance() {
    return INSTANCE;
  }

  private static void runOnWorkerThread(Runnable runnable) {
    // Runs inline when already on the worker, otherwise queues the runnable behind earlier work.
    if (workerThread.getThreadId() == android.os.Process.myTid()) {
      runnable.run();
    } else {
      workerHandler.post(runnable);
    }
  }

  private LauncherConnector() {}

  public void connectLauncher(Launcher launcher, boolean force) {
    synchronized (this) {
      // When a target is already queued, only the target is swapped; the queued run picks up the
      // latest launcher. Example: while A connects, B and then C arrive; one extra run connects C.
      if (targetLauncher != null) {
        if (launcher != targetLauncher) {
          targetLauncher = launcher;
        }
        return;
      }

      if (pendingLauncher == null) {
        // Nothing is in progress: the launcher already connected is skipped unless force is set.
        if (connectedLauncher != null && !force && launcher == connectedLauncher) {
          return;
        }
        targetLauncher = launcher;
        runOnWorkerThread(this::connectPendingLauncher);
        return;
      }

      // A connection is in progress: repeating the launcher being connected is skipped unless
      // forced; any other launcher queues one more run.
      if (!force && launcher == pendingLauncher) {
        return;
      }
      targetLauncher = launcher;
      runOnWorkerThread(this::connectPendingLauncher);
    }
  }

  private void connectPendingLauncher() {
    final Launcher launcher;
    synchronized (this) {
      // Clearing targetLauncher before the work means requests made during this connection queue a
      // new run. The manager calls happen outside the monitor.
      if (targetLauncher == null) {
        return;
      }
      pendingLauncher = targetLauncher;
      targetLauncher = null;
      launcher = pendingLauncher;
    }
    Logger.debug(LOG_TAG, "start connect launcher: %s", launcher);
    launcher.runOnUiThread(() -> onLauncherReady(launcher));
    queryRecentsExclusion(launcher);
    getGuestAppManager().setLauncher(launcher);
    getShortcutManager().setLauncher(launcher);
    synchronized (this) {
      connectedLauncher = launcher;
      pendingLauncher = null;
    }
  }

  private static void onLauncherReady(Launcher launcher) {
    // The tap tip takes precedence; the rate-us check runs only when no tip was shown.
    if (showTapTipIfNeeded(launcher)) {
      return;
    }
    showRateUsDialogIfNeeded();
  }

  private GuestAppManager getGuestAppManager() {
    return HiderLauncherExtension.getInstance().getGuestAppManager();
  }

  private LauncherShortcutManager getShortcutManager() {
    return HiderLauncherExtension.getInstance().getShortcutManager();
  }

  private static void applyRecentsExclusionAsync(Context context) {
    // Runs the preference query on a fresh thread instead of the worker.
    new Thread(() -> applyRecentsExclusion(context)).start();
  }

  private static void applyRecentsExclusion(Context context) {
    queryRecentsExclusion(context);
  }

  private static void queryRecentsExclusion(Context context) {
    // The stored value is applied in the query callback rather than returned.
    ExcludeFromRecentsPreference.get(context)
        .query(integer -> applyExcludeFromRecents(context, integer), 1);
  }

  private static void applyExcludeFromRecents(Context context, Integer integer) {
    TaskSettings.getInstance().setExcludeFromRecents(integer);
    // exclude recent
    ActivityManager activityManager = (ActivityManager) context.getSystemService(
        Context.ACTIVITY_SERVICE);
    if (activityManager == null) {
      return;
    }
    List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
    if (appTasks == null || appTasks.isEmpty()) {
      return;
    }
    // A value of 1 hides this app's tasks from recents; 0 or any other value shows them.
    boolean excludeFromRecents = false;
    if (integer == 1) {
      Log.d(LOG_TAG, "hide from recent tasks:" + appTasks.size());
      excludeFromRecents = true;
    } else if (integer == 0) {
      Log.d(LOG_TAG, "not hide from recent");
    }
    try {
      for (ActivityManager.AppTask task : appTasks) {
        Log.d(LOG_TAG, "setupDefaultexclude:" + excludeFromRecents + " task:" + task.getTaskInfo().affiliatedTaskId);
        task.setExcludeFromRecents(excludeFromRecents);
      }
      RecentTasksHelper.update(context);
    } catch (Throwable t) {
      Log.e(LOG_TAG, "crash when set exclude from recent:", t);
      Bundle bundle = new Bundle();
      bundle.putString("PROCESS_TYPE", "MAIN");
      bundle.putString("MSG", "task exclude error");
      ErrorReporter.getInstance().report(t, "VAULT_ERROR", bundle);
    }
  }

  public static void showRateUsDialogIfNeeded() {
    final Activity activity = SecureActivityHandler.getInstance().getActivity();
    boolean isShowRateUs = ShowRateUsPreference.get(activity).get();
    Preference<Integer> counter = SuccessAppOpenCountPreference.get(activity);
    Logger.debug(LOG_TAG, new Object[]{
        "showRateUsDialogIfNeeded PreferencesHider.isShowRateUs():", isShowRateUs,
        " PreferencesHider.getSuccessAppOpenCount():", counter.get()});
    // Needs the preference enabled and at least 2 successful launches counted by
    // GuestAppManager.launchGuestApp; for example, a count of 1 shows nothing.
    if (!isShowRateUs || counter.get() < 2) {
      return;
    }
    RateUsDialog.show(activity);
  }

  private static boolean showTapTipIfNeeded(Launcher launcher) {
    Preference<Boolean> isTapped = TapTipPreference.get(launcher);
    // A true value means the tip is still due; it is set false after being shown, so it appears
    // once.
    if (!isTapped.get()) {
      return false;
    }
    TextView target = launcher.getHotseat().getAllAppsButton();
    Log.d(LOG_TAG, "show tap tip for:" + target);
    // Without an all-apps button the tip is skipped and false lets the rate-us check run.
    if (target == null) {
      return false;
    }
    TapTargetView.showFor(launcher,
        TapTarget.forView(
            target,
            launcher.getString(R.string.hider_taptip_import_app), "")
            .outerCircleColor(R.color.hider_taptip_import)
            .outerCircleAlpha(0.96f)
            .targetCircleColor(android.R.color.white)
            .textColor(android.R.color.white)
            .titleTextColor(android.R.color.white)
            .descriptionTextColor(android.R.color.white)
            .dimColor(android.R.color.black)
            .transparentTarget(false)
            .tintTarget(true)
            .textTypeface(Typeface.SANS_SERIF)
            .titleTextSize(24)
            .descriptionTextSize(15)
            .targetRadius(60)
            .drawShadow(true)
            .cancelable(false));
    isTapped.set(false);
    return true;
  }
}
