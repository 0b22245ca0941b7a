/*
 * Tracks the guest apps that a remote registry reports and mirrors each one as a launcher
 * shortcut, with an install progress overlay. As an AppObserver it gets an initial app list and
 * then proceed and package events, which it records in installedApps and installingApps under a
 * read-write lock. apkInfos and progressMap hold the packages whose progress is being shown. Once
 * onInitApps has loaded the data and setLauncher has supplied a launcher, syncShortcuts reconciles
 * the existing shortcuts with those maps and starts a polling thread that pushes progress to the
 * icons. Shortcut work goes through ShortcutTasks using PackageAlias-encoded names, and dialogs
 * and toasts are posted to the main looper.
 */
package com.seltatra.hider.launcher2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.launcher3.AppInfo;
import com.android.launcher3.CellLayout;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherModel;
import com.android.launcher3.R;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.Workspace;
import com.android.launcher3.model.BaseModelUpdateTask;
import com.android.launcher3.util.ItemInfoMatcher;
import com.seltatra.commons.data.Preference;
import com.seltatra.commons.lazy.LogTags;
import com.seltatra.commons.observable.Observable;
import com.seltatra.commons.observable.SimpleObservable;
import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.apps.GuestAppRegistry;
import com.seltatra.gaia.client.core.AppObserver;
import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.client.core.ClientFeatures;
import com.seltatra.gaia.client.support.SupervisorConnection;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.helper.utils.PkgUtils;
import com.seltatra.gaia.remote.ApkInfo;
import com.seltatra.gaia.remote.AppProceedInfo;
import com.seltatra.gaia.remote.GInstallProgress;
import com.seltatra.gaia.remote.GuestAppInfo;
import com.seltatra.hider.analytics.Analytics;
import com.seltatra.hider.launcher.SecureActivityHandler;
import com.seltatra.hider.launcher.ScreenSpaceFinder;
import com.seltatra.hider.launcher.ShortcutTasks;
import com.seltatra.hider.util.DialogButtonStyler;
import com.seltatra.hider.util.PackageAlias;
import com.seltatra.hider.util.ShortcutOptions;
import com.seltatra.hider.utils.preferences.SuccessAppOpenCountPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class GuestAppManager implements AppObserver {
  private static final String LOG_TAG = LogTags.tagOf(GuestAppManager.class);

  /**
   * Called from the background thread started by uninstallGuestApp, not from the UI thread.
   */
  public interface GuestOperationCallback {
    void onGuestOperationResult(String pkgName, boolean succeeded);
  }

  /**
   * Sleep before each polling pass of queryProgressLoop; each pass queries every package that is
   * tracked at that moment.
   */
  private static final int PROGRESS_POLL_INTERVAL_MS = 500;  // 500ms
  /**
   * Keyed by original, unencoded package name. Writes go through putApp, removeApp and clearApps
   * under this map's monitor, so it and progressMap change as a pair. isAppLoaded reads it without
   * that monitor.
   */
  private final Map<String, ApkInfo> apkInfos = new ConcurrentHashMap<>();
  /**
   * Last displayed progress as a fraction, which queryProgressLoop scales by 100 for shortcuts.
   * putApp starts each entry at 0.
   */
  private final ConcurrentMap<String, Double> progressMap = new ConcurrentHashMap<>();
  /**
   * Guards installedApps, installingApps, loaded, launcherSynced and launcher; every acquisition
   * in this class takes the write lock.
   */
  private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
  /**
   * Plain HashMaps, so they are read and written only while the write lock is held.
   */
  private final Map<String, GuestAppInfo> installedApps = new HashMap<>();
  private final Map<String, AppProceedInfo> installingApps = new HashMap<>();
  /**
   * loaded turns true at the end of onInitApps; launcherSynced turns true after syncShortcuts, and
   * setLauncher clears it so a new launcher is synced again.
   */
  private boolean loaded = false;
  private boolean launcherSynced = false;

  private LauncherModel launcherModel;
  private Launcher launcher;
  private Context context;
  private Observable<String> pendingPackages;
  /**
   * Shared by syncShortcuts and onStartProceed through startProgressThread, which starts a new
   * thread only when none is alive.
   */
  private Thread progressThread;

  public GuestAppManager(Context context, LauncherModel launcherModel) {
    this.context = context;
    this.launcherModel = launcherModel;
    this.pendingPackages = new SimpleObservable<>();
    Set<String> launchedProcesses = new HashSet<>();
  }

  /**
   * Each call adds one more listener; on every supervisor reconnect this observer is registered
   * with the registry again. Failures are only logged, so the listener never throws.
   */
  public void reconnectObserver() {
    SupervisorConnection.addReconnectListener(new SupervisorConnection.ReconnectListener() {
      @Override
      public void onReconnected() {
        try {
          Log.d(LOG_TAG, "reconnect appObserver to supervisor");
          GuestAppRegistry.getInstance().registerObserver(GuestAppManager.this);
        } catch (Throwable e) {
          Logger.error(LOG_TAG, "reConnectData() failed", e);
        }
      }
    });
  }

  /**
   * The same launcher passed twice is ignored. A different or first launcher clears
   * launcherSynced; if onInitApps has not loaded yet, the sync waits until it calls
   * tryConnectLauncher.
   */
  public void setLauncher(Launcher launcher) {
    Lock lock = this.lock.writeLock();
    lock.lock();
    try {
      boolean needConnect = false;
      if (this.launcher == null) {
        needConnect = true;
      } else if (this.launcher != launcher) {
        needConnect = true;
      }
      if (!needConnect) {
        return;
      }
      this.launcherSynced = false;
      this.launcher = launcher;

      tryConnectLauncher();
    } finally {
      lock.unlock();
    }
  }

  /**
   * Callers hold the write lock. Sync runs only once data is loaded, a launcher is set and that
   * launcher is not yet synced.
   */
  private void tryConnectLauncher() {
    if (!loaded) {
      return;
    }
    if (launcher == null) {
      return;
    }
    if (launcherSynced) {
      return;
    }
    Log.d(LOG_TAG, "tryConnectLauncherWLocked");
    syncShortcuts();
  }

  /**
   * Holds the sBgDataModel monitor, the same one createAndPlaceShortcut takes, while scanning and
   * reconciling. Step one collects existing guest shortcuts by decoded package. Step two removes
   * shortcuts whose package is in neither map; for example, a shortcut for A with A unknown puts
   * encoded A into the removal set. Step three creates missing shortcuts: installed apps get
   * progress -1 (no overlay) and installing apps get 0.
   */
  private void syncShortcuts() {
    synchronized (LauncherModel.sBgDataModel) {
      Map<String, ShortcutInfo> guestPkgLoaded = new HashMap<>();
      for (ItemInfo itemInfo : LauncherModel.sBgDataModel.itemsIdMap) {
        if (!(itemInfo instanceof ShortcutInfo)) {
          continue;
        }
        ShortcutInfo shortcutInfo = (ShortcutInfo) itemInfo;
        String guestPackage = shortcutInfo.getPackageNameInComponent();
        if (!PackageAlias.isGuestPackage(guestPackage)) {
          continue;
        }
        guestPackage = PackageAlias.decodePackage(guestPackage);
        // If several shortcuts share a package the last one wins; only presence by package matters
        // below.
        guestPkgLoaded.put(guestPackage, shortcutInfo);
        Logger.debug(LOG_TAG, "load shortcutInfo for guest pkg(%s): %s", guestPackage, shortcutInfo);
      }
      HashSet<String> missingPackages = new HashSet<>();
      for (String guestPackage : guestPkgLoaded.keySet()) {
        if (!installedApps.containsKey(guestPackage) && !installingApps.containsKey(guestPackage)) {
          // Re-encoded because the matcher compares against the package names stored in shortcut
          // components.
          missingPackages.add(PackageAlias.encode(guestPackage));
        }
      }
      removeShortcutsForPackages(missingPackages);

      for (Map.Entry<String, GuestAppInfo> entry : installedApps.entrySet()) {
        String packageName = entry.getKey();
        if (guestPkgLoaded.containsKey(packageName)) {
          continue;
        }
        updateShortcutsForApk(entry.getValue().getApkInfo(), -1);
        Logger.debug(LOG_TAG, "newly create shortcutInfo for missing guest pkg: %s", packageName);
      }
      for (Map.Entry<String, AppProceedInfo> entry : installingApps.entrySet()) {
        String packageName = entry.getKey();
        if (guestPkgLoaded.containsKey(packageName)) {
          continue;
        }
        updateShortcutsForApk(entry.getValue().apkInfo, 0);
        Logger.debug(LOG_TAG, "newly create shortcutInfo for installing guest pkg: %s", packageName);
      }
    }
    // Set after leaving the model monitor. Shortcut creation requested above still finishes
    // asynchronously.
    launcherSynced = true;
    startProgressThread();
  }

  /**
   * Restarts displayed progress at 0 even when the package was already tracked.
   */
  private void putApp(String pkgName, ApkInfo apkInfo) {
    synchronized (apkInfos) {
      apkInfos.put(pkgName, apkInfo);
      progressMap.put(pkgName, 0d);
    }
  }

  private void removeApp(String pkgName) {
    synchronized (apkInfos) {
      apkInfos.remove(pkgName);
      progressMap.remove(pkgName);
    }
  }

  private void clearApps() {
    synchronized (apkInfos) {
      apkInfos.clear();
      progressMap.clear();
    }
  }

  /**
   * True only while the package is tracked for progress (between putApp and removeApp), not for
   * every installed guest app.
   */
  public boolean isAppLoaded(String packageName) {
    return apkInfos.containsKey(packageName);
  }

  /**
   * Runs for the life of the thread; an interrupt is logged and only cuts the current pass short.
   * Each pass asks the registry for every tracked package, smooths the value with
   * computeDisplayProgress and sends the percentage to that package's shortcuts.
   */
  private void queryProgressLoop() {
    Logger.debug(LOG_TAG, "queryProgressLoop start to run");
    while (true) {
      try {
        Thread.sleep(PROGRESS_POLL_INTERVAL_MS);
        if (progressMap.size() == 0) {
          continue;
        }
        for (String pkg : this.progressMap.keySet()) {
          Double lastP = progressMap.get(pkg);
          if (lastP == null) {
            continue;
          }
          GInstallProgress gProgress = GuestAppRegistry.getInstance().getInstallProgress(pkg);
          if (gProgress == null) {
            continue;
          }
          Log.d(LOG_TAG, "queryProgressLoop lastP:" + lastP + " progress:" + gProgress.getProgress());
          double computed = computeDisplayProgress(gProgress, lastP);
          // replace succeeds only if the entry still holds lastP, so a package removed by
          // removeApp during the pass is not re-added and its shortcut is not updated.
          if (!this.progressMap.replace(pkg, lastP, computed)) {
            continue;
          }
          // Truncates; a computed 0.4375 becomes 43.
          int progress = (int) (computed * 100);
          updateShortcutsProgress(pkg, progress);
        }
      } catch (InterruptedException e) {
        Log.d(LOG_TAG, "queryProgressLoop Interrupted", e);
      }
    }
  }

  /**
   * Synchronized on this instance so that concurrent calls from onStartProceed and syncShortcuts
   * cannot start two pollers.
   */
  private synchronized void startProgressThread() {
    if (progressThread != null && progressThread.isAlive()) {
      return;
    }
    progressThread = new Thread(this::queryProgressLoop);
    progressThread.start();
  }

  @Override
  public void onInitApps(List<GuestAppInfo> initialApps, List<AppProceedInfo> launchedApps,
                Throwable error) {
    // On error the previous maps are left untouched and only a dialog is shown.
    if (error != null) {
      showErrorDialog(context, context.getString(R.string.tips_load_app_error_title),
          context.getString(R.string.tips_load_app_error_msg));
      return;
    }

    Log.d(LOG_TAG, "intiApps: " + initialApps.size());
    Lock lock = this.lock.writeLock();
    lock.lock();
    try {
      // loaded stays false while the maps are rebuilt, so tryConnectLauncher cannot sync
      // half-built state.
      loaded = false;

      clearApps();
      installedApps.clear();
      installingApps.clear();

      // Only launched entries with action 1 or 2, an ApkInfo and a supported package become
      // installing and get progress tracking.
      for (AppProceedInfo info : launchedApps) {
        if (info.action != 1 && info.action != 2) {
          continue;
        }
        ApkInfo apkInfo = info.apkInfo;
        if (apkInfo == null) {
          continue;
        }
        String guestPackage = apkInfo.pkgName;
        if (!PkgUtils.isSupportedPackage(guestPackage)) {
          continue;
        }
        putApp(guestPackage, info.apkInfo);
        installingApps.put(guestPackage, info);
      }
      for (GuestAppInfo appInfo : initialApps) {
        String guestPackage = appInfo.packageName;
        if (!PkgUtils.isSupportedPackage(guestPackage)) {
          continue;
        }
        // A package present in both lists counts as installing, never as installed.
        if (!installingApps.containsKey(guestPackage)) {
          installedApps.put(guestPackage, appInfo);
        }
      }
      loaded = true;
      tryConnectLauncher();
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void onStartProceed(AppProceedInfo info) {
    if (info.apkInfo == null) {
      return;
    }
    // Started before the package checks and whether or not a launcher is synced.
    startProgressThread();
    String guestPackage = info.apkInfo.pkgName;
    if (!PkgUtils.isSupportedPackage(guestPackage)) {
      return;
    }

    Lock lock = this.lock.writeLock();
    lock.lock();
    try {
      Logger.debug(LOG_TAG, "onStartProceed pkg(%s)", guestPackage);
      boolean shouldHandle = false;
      // Actions 1 and 2 mark the package installing; 2 also drops it from installedApps. Action 3
      // makes the same move but leaves shouldHandle false, so it gets no progress tracking or
      // shortcut update. Any other action changes nothing.
      switch (info.action) {
        case 1:
          shouldHandle = true;
          installingApps.put(guestPackage, info);
          break;
        case 2:
          shouldHandle = true;
          installedApps.remove(guestPackage);
          installingApps.put(guestPackage, info);
          break;
        case 3:
          installedApps.remove(guestPackage);
          installingApps.put(guestPackage, info);
          break;
      }
      if (!shouldHandle) {
        return;
      }
      putApp(guestPackage, info.apkInfo);

      // Without a synced launcher the shortcut is not created here; syncShortcuts later creates it
      // from installingApps with progress 0.
      if (launcherSynced) {
        updateShortcutsForApk(info.apkInfo, 0);
      }
      Log.d(LOG_TAG, "onStartProceed alive: " + progressThread);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void onFinishProceed(AppProceedInfo info) {
    if (info.apkInfo == null) {
      return;
    }
    String guestPackage = info.apkInfo.pkgName;
    if (!PkgUtils.isSupportedPackage(guestPackage)) {
      return;
    }

    Lock lock = this.lock.writeLock();
    lock.lock();
    try {
      Logger.debug(LOG_TAG, "onFinishProceed pkg(%s): %s", guestPackage, info.isSuccess());
      AppProceedInfo proceed = installingApps.get(guestPackage);
      // The maps change only for packages this manager saw as installing. For actions 1 and 2 the
      // installed entry comes fresh from the registry; if the registry returns null, the package
      // leaves both maps. notifyInstalled runs whether or not the proceed succeeded.
      if (proceed != null) {
        switch (info.action) {
          case 3:
            installingApps.remove(guestPackage);
            break;
          case 1:
          case 2:
            installingApps.remove(guestPackage);
            GuestAppInfo appInfo = GuestAppRegistry.getInstance().getGuestAppInfo(info.apkInfo.pkgName);
            if (appInfo != null) {
              installedApps.put(guestPackage, appInfo);
            }
            InstallNotifier.getInstance().notifyInstalled(context, guestPackage);
            break;
        }
      }
      // For actions 1 and 2 progress tracking always stops. After a failure the shortcut is kept
      // and reset if the registry still knows the package, and removed otherwise.
      if (info.action == 1 || info.action == 2) {
        removeApp(guestPackage);

        if (info.isSuccess()) {
          refreshShortcuts(guestPackage);
        } else {
          String appName = info.apkInfo.getName();
          if (appName != null) {
            // appName can stay null and is then used as-is in the message and dialog title.
            appName = appName.trim();
          }
          // The two helper codes skip the error dialog but still go through the shortcut cleanup
          // below.
          if (info.code != AppProceedInfo.Code.HELPER_NO_INSTALL
              && info.code != AppProceedInfo.Code.HELPER_NO_REL_START) {
            String errPrefix = ClientCore.getInstance().getString(R.string.import_package_err_prefix, appName);
            errPrefix = errPrefix + info.msg;
            showErrorDialog(context, appName, errPrefix);
          }
          GuestAppInfo guestAppInfo = GuestAppRegistry.getInstance().getGuestAppInfo(guestPackage);
          if (guestAppInfo != null) {
            refreshShortcuts(guestPackage);
          } else {
            removeShortcuts(guestPackage);
          }
        }
        refreshPackageShortcuts(guestPackage);
      } else if (info.action == 3) {
        if (info.isSuccess()) {
          removeShortcuts(guestPackage);
          refreshPackageShortcuts(guestPackage);
        } else {
          showToast(context, "Remove app failed!");
        }
      }
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void onLoadedPkgAdded(GuestAppInfo info) {
    if (!PkgUtils.isSupportedPackage(info.packageName)) {
      return;
    }

    Lock lock = this.lock.writeLock();
    lock.lock();
    try {
      String guestPackage = info.packageName;
      Logger.debug(LOG_TAG, "onLoadedPkgAdded pkg(%s)", guestPackage);
      // Ignored when the package is already known, so a package added through the proceed flow
      // does not get a second shortcut.
      if (installedApps.get(guestPackage) != null || installingApps.get(guestPackage) != null) {
        return;
      }

      installedApps.put(guestPackage, info);
      // Does nothing until a launcher is set; syncShortcuts later creates the missing shortcut
      // from installedApps.
      updateShortcutsForApk(info.getApkInfo(), -1);
      refreshShortcuts(info.packageName);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void onLoadedPkgReplaced(GuestAppInfo info) {
    if (!PkgUtils.isSupportedPackage(info.packageName)) {
      return;
    }

    Lock lock = this.lock.writeLock();
    lock.lock();
    try {
      String guestPackage = info.packageName;
      Logger.debug(LOG_TAG, "onLoadedPkgReplaced pkg(%s)", guestPackage);
      // Only packages already recorded as installed are replaced; packages still installing are
      // left for onFinishProceed.
      GuestAppInfo ai = installedApps.get(guestPackage);
      if (ai == null) {
        return;
      }
      installedApps.put(guestPackage, info);
      refreshShortcuts(info.packageName);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void onLoadedPkgRemoved(String packageName) {
    if (!PkgUtils.isSupportedPackage(packageName)) {
      return;
    }

    Lock lock = this.lock.writeLock();
    lock.lock();
    try {
      Logger.debug(LOG_TAG, "onLoadedPkgRemoved pkg(%s)", packageName);
      // Removes from installedApps first, else from installingApps; shortcuts are removed only if
      // one of them held the package.
      boolean removed = installedApps.remove(packageName) != null;
      if (!removed) {
        removed = installingApps.remove(packageName) != null;
      }
      if (!removed) {
        return;
      }
      removeShortcuts(packageName);
    } finally {
      lock.unlock();
    }
  }

  /**
   * The install result is discarded here; progress and the outcome arrive through the observer
   * callbacks.
   */
  public void installAppAsync(AppInfo appInfo) {
    Thread t = new Thread() {
      @Override
      public void run() {
        super.run();
        GuestAppManager.this.installGuestAppForSingleUser(appInfo);
      }
    };
    t.start();
  }

  /**
   * The callback must be non-null and runs on the new thread after the uninstall call returns.
   */
  public void uninstallGuestApp(String pkgName, GuestOperationCallback callback) {
    Thread t = new Thread() {
      @Override
      public void run() {
        super.run();
        boolean ok = GuestAppRegistry.getInstance().uninstall(pkgName);
        Log.d(LOG_TAG, "uninstall : " + pkgName + " success:" + ok);
        Analytics.getInstance().logUninstall(ClientCore.getInstance().getContext(), pkgName, ok);
        callback.onGuestOperationResult(pkgName, ok);
      }
    };
    t.start();
  }

  public void launchGuestApp(String pkgName) {
    Thread t = new Thread() {
      @Override
      public void run() {
        super.run();
        // Only a non-negative launch result counts; LauncherConnector.showRateUsDialogIfNeeded
        // needs this count to reach 2.
        if (GuestAppRegistry.getInstance().launchApp(pkgName) >= 0) {
          Preference<Integer> openCount = SuccessAppOpenCountPreference.get(context);
          openCount.set(openCount.get() + 1);
        }
      }
    };
    t.start();
  }

  private AppProceedInfo installGuestAppForSingleUser(AppInfo appInfo) {
    Log.d(LOG_TAG, "enter installGuestAppForSingleUser packageName=" + appInfo.packageName);
    long start = System.currentTimeMillis();
    GuestAppRegistry app = GuestAppRegistry.getInstance();

    int guestUserId = PkgUtils.getUserId(appInfo.packageName);

    // Published before the blocking install call, so observers of pendingPackages see the request
    // before any progress arrives.
    pendingPackages.setValue(appInfo.packageName);

    // Blocks until the registry returns; the flags depend on the package name.
    AppProceedInfo startProceedInfo = app.install(appInfo.apkPath, PkgUtils.getInstallFlags(appInfo.packageName));
    Analytics.getInstance().logInstall(ClientCore.getInstance().getContext(), appInfo.packageName, startProceedInfo.isSuccess());
    long end = System.currentTimeMillis();
    Log.d(LOG_TAG,
        String.format("finish install (%s) cost (%d)", appInfo.packageName, (end - start)));
    return startProceedInfo;
  }

  /**
   * When a stage maximum is known and the display has already caught up with the real value, the
   * display creeps toward the stage maximum; otherwise it jumps to the real value. Example: max
   * 0.8, real 0.5, displayed 0.6 gives 0.6 + 0.2 × 0.25 = 0.65. Displayed 0.4 with real 0.5 gives
   * 0.5. When displayed is already at or above the max, the max itself is returned.
   */
  private double computeDisplayProgress(GInstallProgress gProgress, double displayP) {
    double proceededP = gProgress.getStageMaxProgress();
    double realP = gProgress.getProgress();
    if (proceededP > 0 && displayP >= realP) {
      // move a quarter of the remaining way towards the stage maximum
      if (!(displayP >= proceededP)) {
        double offset = (proceededP - displayP) * 0.25d;
        proceededP = displayP + offset;
      }
    } else {
      proceededP = realP;
    }
    return proceededP;
  }


  // region ui
  public static void showToast(Context context, final String message) {
    final Context ctx = context;
    // Posting to the main looper lets observer callbacks on other threads show UI.
    Handler handler = new Handler(context.getMainLooper());
    handler.post(new Runnable() {
      @Override
      public void run() {
        showToastNow(ctx, message);
      }
    });
  }

  private static void showToastNow(Context context, String message) {
    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
  }

  public static void showErrorDialog(Context context, final String appName, final String err) {
    // The target activity is looked up when the post runs, not when it is queued.
    Handler handler = new Handler(context.getMainLooper());
    final Context ctx = context;
    handler.post(new Runnable() {
      @Override
      public void run() {
        showErrorDialogNow(appName, err, ctx);
      }
    });
  }

  private static void showErrorDialogNow(String appName, String err, Context context) {
    // The activity supplies the dialog window, and context only supplies strings and button
    // styling. The dialog cannot be cancelled; its single button dismisses it.
    Activity activity = SecureActivityHandler.getInstance().getActivity();
    AlertDialog dialog =
          new AlertDialog.Builder(activity)
              .setIcon(0)
              .setTitle(appName)
              .setMessage(err)
              .setPositiveButton(context.getString(R.string.import_app_fail_dialog_yes),
                  GuestAppManager::dismissDialog)
              .setCancelable(false)
              .create();
    dialog.show();
    DialogButtonStyler.styleDialogButtons(context, dialog);
  }

  private static void dismissDialog(DialogInterface dialogInterface, int which) {
    dialogInterface.dismiss();
  }

  public static void showAbiDialog(Context context, String appName, final boolean isUpdate) {
    Handler handler = new Handler(context.getMainLooper());
    final Context ctx = context;
    handler.post(new Runnable() {
      @Override
      public void run() {
        showAbiDialogNow(isUpdate, ctx, appName);

      }
    });

  }

  private static void showAbiDialogNow(boolean isUpdate, Context context, String appName) {
    Activity activity = SecureActivityHandler.getInstance().getActivity();
    int msg;
    // Message depends on process bitness and on isUpdate; for example, 32-bit mode with isUpdate
    // set selects update_abi_32_app_msg.
    if(ClassTags.is32BitMode()){
      if(isUpdate){
        msg = R.string.update_abi_32_app_msg;
      } else {
        msg = R.string.launch_abi_32_app_msg;
      }
    } else {
      if(isUpdate){
        msg = R.string.update_abi_64_app_msg;
      } else {
        msg = R.string.launch_abi_64_app_msg;
      }
    }
    String tipMsg = context.getString(msg, appName);
    final AlertDialog dialog =
        new AlertDialog.Builder(activity)
            .setIcon(0)
            .setMessage(tipMsg)
            .setPositiveButton(isUpdate ? R.string.update_abi_64_app_confirm_update : R.string.launch_abi_64_app_confirm_install, (dialogInterface, i) -> confirmGuestInstall(context, dialogInterface, i))
            .setNegativeButton( R.string.launch_abi_64_app_later_install, (dialogInterface, i) -> cancelDialog(dialogInterface, i))
            .setCancelable(false)
            .create();
    dialog.show();
    DialogButtonStyler.styleDialogButtons(context, dialog);

  }

  private static void confirmGuestInstall(Context context, DialogInterface dialogInterface, int i) {
    // Starts the helper install and then closes the dialog.
    ClientFeatures.getInstance().installHelper(context);
    dialogInterface.dismiss();
  }

  private static void cancelDialog(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
  }

  // endregion

  // region shortcuts
  private void updateShortcuts(String originalPkg, ShortcutTasks.OnUpdateListener listener) {
    // Launcher shortcuts carry PackageAlias-encoded names, so these helpers encode the original
    // name first; removeShortcutsForPackages expects names already encoded and
    // refreshPackageShortcuts passes names unchanged.
    String guestPackage = PackageAlias.encode(originalPkg);
    ShortcutTasks.updateShortcutsAsync(launcherModel, guestPackage, listener);
  }

  private void removeShortcuts(String originalPkg) {
    String guestPkg = PackageAlias.encode(originalPkg);
    ShortcutTasks.removeShortcutsAsync(launcherModel, guestPkg);
  }

  private void removeShortcutsForPackages(HashSet<String> hostPackages) {
    ItemInfoMatcher m = ItemInfoMatcher.ofPackages(hostPackages, android.os.Process.myUserHandle());
    ShortcutTasks.removeShortcutsAsync(launcherModel, m);
  }

  private void refreshShortcuts(String originalPackage) {
    String guestPackage = PackageAlias.encode(originalPackage);
    ShortcutTasks.resetShortcutStatus(launcherModel, guestPackage);
  }

  private void updateShortcutsProgress(String originalPkg, int progress) {
    String guestPackage = PackageAlias.encode(originalPkg);
    ShortcutTasks.updateInstallProgressAsync(launcherModel, guestPackage, progress);
  }

  private void refreshPackageShortcuts(String... packageNames) {
    ShortcutTasks.markPackagesUpdated(launcherModel, packageNames);
  }

  private void updateShortcutsForApk(ApkInfo apkInfo, int progress) {
    applyShortcutUpdate(this.context, this.launcher, this.launcherModel, apkInfo, progress);
  }

  private static void applyShortcutUpdate(Context context, Launcher launcher, LauncherModel launcherModel, ApkInfo apkInfo, int progress) {
    // A no-op without ApkInfo or launcher. Otherwise the shortcut lookup is asynchronous and
    // onShortcutsQueried decides whether to update or create.
    if (apkInfo == null) {
      return;
    }
    if (launcher == null) {
      return;
    }
    ShortcutTasks.findShortcutsAsync(launcherModel, PackageAlias.encode(apkInfo.pkgName), (task, array) -> onShortcutsQueried(progress, launcher, context, apkInfo, launcherModel, task, array));
  }

  private static void onShortcutsQueried(int progress, Launcher launcher, Context context, ApkInfo apkInfo, LauncherModel launcherModel, BaseModelUpdateTask task, ArrayList<ShortcutInfo> shortcutInfos) {
    // With existing shortcuts, a progress of 0 or more is written to each, persisted and rebound;
    // -1 leaves them unchanged. In both cases no new shortcut is made.
    if (shortcutInfos != null && shortcutInfos.size() > 0) {
      if (progress >= 0) {
        for (ShortcutInfo info : shortcutInfos) {
          ShortcutOptions.updateInstallProgress(info, progress);
          task.getModelWriter().updateItemInDatabase(info);
        }
        task.bindUpdatedShortcuts(shortcutInfos, android.os.Process.myUserHandle());
      }

      return;
    }
    // create icon on ui thread
    launcher.runOnUiThread(() -> createAndPlaceShortcut(context, apkInfo, launcher, launcherModel, progress));
  }

  private static void createAndPlaceShortcut(Context context, ApkInfo apkInfo, Launcher launcher, LauncherModel launcherModel, int progress) {
    // Shares the model monitor with syncShortcuts so that creation and reconciliation do not
    // interleave.
    synchronized (LauncherModel.sBgDataModel) {
      ShortcutInfo shortcutInfo = ShortcutOptions.createApkShortcut(context, apkInfo);
      ensureGuestShortcut(launcher, launcherModel, shortcutInfo, progress);
    }
  }

  public static void ensureGuestShortcut(Launcher launcher, LauncherModel launcherModel, ShortcutInfo guestShortcutInfo, int progress) {
    // Placement and the view come from the model's current callback launcher, and nothing is added
    // if there is none. The database write uses the launcher argument.
    Launcher callback = (Launcher) launcherModel.getCallback();
    if (callback == null) {
      return;
    }
    int[] span = new int[2];
    // find a location for new shortcut
    ScreenSpaceFinder spaceFinder = new ScreenSpaceFinder(callback);
    // Finds a free 1×1 cell and writes its coordinates into span, then exposes the matching
    // container, screen and cell layout.
    spaceFinder.placeSpan(span, 1, 1);
    long container = spaceFinder.getContainerId();
    long screenId = spaceFinder.getScreenId();
    CellLayout cellLayout = spaceFinder.getCellLayout();
    Logger.debug(LOG_TAG, "ensureGuestShortcutInfo create shortcut for pkg(%s): container=%s, screenId=%s, X=%s, Y=%s",
        guestShortcutInfo.getPackageNameInComponent(), container, screenId, span[0], span[1]);
    if (progress >= 0) {
      ShortcutOptions.updateInstallProgress(guestShortcutInfo, progress);
    }
    // The position is persisted first; the in-memory fields are then set to match before the view
    // is built and added.
    launcher.getModelWriter().addOrMoveItemInDatabase(guestShortcutInfo, container, screenId, span[0], span[1]);
    guestShortcutInfo.container = container;
    guestShortcutInfo.cellX = span[0];
    guestShortcutInfo.cellY = span[1];

    View view = callback.createShortcut(cellLayout, guestShortcutInfo);
    Workspace workspace = callback.getWorkspace();
    workspace.addInScreen(view, guestShortcutInfo);
  }
  // endregion

  public Observable<String> getPendingPackages() {
    // Emits the package name of each install request before the install itself runs.
    return pendingPackages;
  }
}
