/*
 * Manages guest packages: it keeps an in-memory map of registered packages, installs, reinstalls
 * and uninstalls them, and reports progress and changes to registered callbacks. Installs pass
 * through installWithSemaphore, which caps how many installs run at once and serializes work per
 * package. From there they go into doInstall, which builds an InstallSession and runs
 * parse-and-prepare, file copy, native library copy, oat generation and save in that order,
 * stopping once a step ends the session. Files and data live either locally or in the mirror
 * reached through a provider URI, and they are moved when that choice changes. The map is filled
 * by PackageRegistry listener callbacks under a read-write lock that also serializes broadcasts.
 */
package com.seltatra.gaia.gserver;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.GaiaResources;
import com.seltatra.gaia.GmsSupport;
import com.seltatra.gaia.ProgressTracker;
import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.client.core.ClientFeatures;
import com.seltatra.gaia.client.policy.AppFilter;
import com.seltatra.gaia.client.manager.ErrorReporter;
import com.seltatra.gaia.exception.DiskNoSpaceException;
import com.seltatra.gaia.apps.GuestAppRegistry;
import com.seltatra.gaia.helper.compat.DeviceInfo;
import com.seltatra.gaia.helper.compat.NativeLibraryHelperCompat;
import com.seltatra.gaia.helper.compat.bit32bit64.FileCompat;
import com.seltatra.gaia.helper.compat.bit32bit64.MirrorRunnable;
import com.seltatra.gaia.helper.interfaces.ProgressCallback;
import com.seltatra.gaia.helper.io.GFile;
import com.seltatra.gaia.helper.utils.DexExtractor;
import com.seltatra.gaia.helper.utils.FileUtils;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.helper.utils.OatUtils;
import com.seltatra.gaia.helper.utils.PathRewriter;
import com.seltatra.gaia.helper.utils.PkgUtils;
import com.seltatra.gaia.naked.compat.android.content.pm.ApplicationInfoCompat2;
import com.seltatra.gaia.os.GaiaEnvironment;
import com.seltatra.gaia.os.GaiaUserHandle;
import com.seltatra.gaia.remote.ApkInfo;
import com.seltatra.gaia.remote.AppProceedInfo;
import com.seltatra.gaia.remote.GInstallProgress;
import com.seltatra.gaia.remote.GuestAppInfo;
import com.seltatra.gaia.server.AppManager;
import com.seltatra.gaia.server.Gaia32bit64bitProvider;
import com.seltatra.gaia.server.am.AppIdAllocator;
import com.seltatra.gaia.server.am.GuestActivityManager;
import com.seltatra.gaia.server.callback.AppCallback;
import com.seltatra.gaia.server.pm.GaiaPackageStore;
import com.seltatra.gaia.server.pm.PackageG;
import com.seltatra.gaia.server.pm.PackageParserG;
import com.seltatra.gaia.server.pm.PackageRegistry;
import com.seltatra.gaia.server.pm.PackageSettingG;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Singleton binder stub for guest app management that is also a PackageRegistry listener, so its
 * package map follows what the registry adds, updates and removes.
 */
public class GaiaAppManagerService extends AppManager.AppManagerStub implements PackageRegistry.PackageListener {

    private static final String TAG = ClassTags.tagOf(GaiaAppManagerService.class);

    /**
     * Created when the class loads, but the package map stays empty until init has been called
     * once.
     */
    private static final GaiaAppManagerService INSTANCE = new GaiaAppManagerService();
    /**
     * Shared id allocator. It is loaded in startServices before the package scan, and savePackage
     * uses it to assign each saved package its app id.
     */
    private final static AppIdAllocator appIdAllocator;

    static {
        appIdAllocator = new AppIdAllocator();
    }

    private final PackageRegistry packageManager = PackageRegistry.getInstance();
    /**
     * The read lock guards lookups in packages. The write lock guards map changes, callback
     * registration and every broadcast, so at most one RemoteCallbackList broadcast runs at a
     * time; that matters because beginBroadcast and finishBroadcast pairs must not overlap.
     */
    private ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
    /**
     * Maps a package name to its registered guest package. It is written only from the
     * PackageRegistry listener callbacks further down.
     */
    private final Map<String, PackageG> packages = new HashMap<String, PackageG>();
    private RemoteCallbackList<AppCallback> callbacks = new RemoteCallbackList<AppCallback>();

    /**
     * Caps how many installs run at once across all packages. Installs of the same package are
     * further serialized by the monitor from getPkgLock.
     */
    private final Semaphore installSemaphore = new Semaphore(ClassTags.Limits.installPermits);
    /**
     * Holds the latest AppProceedInfo per package for install, reinstall or uninstall.
     * registerCallback hands the entries still proceeding to each new callback.
     */
    private final Map<String, AppProceedInfo> proceedInfos = new HashMap<String, AppProceedInfo>();
    private final Map<String, Object> pkgLocks = new HashMap<String, Object>();
    /**
     * One progress object per package, created on the first install and reset on later ones, so
     * clients polling getInstallProgress keep reading the same entry.
     */
    private final ConcurrentMap<String, GInstallProgress> installProgresses = new ConcurrentHashMap<String, GInstallProgress>();

    private GaiaAppManagerService() {
    }

    public static GaiaAppManagerService getInstance() {
        return INSTANCE;
    }

    /**
     * Entry point that loads stored app ids and then scans stored packages through the registry.
     * Call it once before relying on any lookup, since the package map is empty until the scan has
     * run.
     */
    public static void init(Context context) {
        getInstance().startServices(context);
    }

    private void startServices(Context context) {
        appIdAllocator.load();
        scanApps();
    }

    private void scanApps() {
        Logger.debug(TAG, "scanApps start ");
        // Passes this service as the listener, so the registry's add, update and remove callbacks
        // fill the packages map.
        packageManager.loadPackages(this);
        Logger.debug(TAG, "scanApps over ");
    }

    /**
     * Returns one monitor object per package name, created on first use while holding pkgLocks.
     * Every caller asking for the same name therefore synchronizes on the same object.
     */
    private Object getPkgLock(String pkgName) {
        synchronized (pkgLocks) {
            Object lock = pkgLocks.get(pkgName);
            if (lock == null) {
                lock = new Object();
                pkgLocks.put(pkgName, lock);
            }
            return lock;
        }
    }

    private void putProceedInfo(String pkgName, AppProceedInfo info) {
        proceedInfos.put(pkgName, info);
    }

    @Override
    public AppProceedInfo reinstall(String pkgName) {
        PackageG pkg = getPackage(pkgName);
        if (pkg == null) {
            // The first constructor argument is the action value doInstall uses for an already
            // registered package (2). The reinstall is cancelled when no package of that name is
            // registered.
            AppProceedInfo paramsIllegal = new AppProceedInfo(2, -1);
            return paramsIllegal.make(AppProceedInfo.Code.CANCEL, "imported package (" + pkgName + ") has not exist, cancel reinstall.");
        }

        return doReinstall(pkg);
    }

    @Override
    public void reinstallAll() {
        Lock lock = rwLock.readLock();
        lock.lock();
        try {
            // Each package is reinstalled on its own thread. The read lock is held only while the
            // threads are started, not while they run, and how many installs run at once is then
            // bounded by installSemaphore.
            for (PackageG pkg : packages.values()) {
                reinstallAsync(pkg);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Fire-and-forget reinstall whose returned AppProceedInfo is dropped, so the outcome is seen
     * only through callback broadcasts and the package state.
     */
    public void reinstallAsync(final PackageG pkg) {
        new Thread() {
            @Override
            public void run() {
                doReinstall(pkg);
            }
        }.start();
    }

    /**
     * Picks a source for reinstalling a registered package, in this order: the host's copy when it
     * is not older than the guest copy, the apk files in the mirror app directory, the locally
     * stored apk, and finally the host's copy again. If none of these exists, the package is
     * marked damaged and the reinstall is cancelled.
     */
    private AppProceedInfo doReinstall(PackageG pkg) {
        PackageSettingG ps = pkg.mPackageSettingG;
        AppProceedInfo info = new AppProceedInfo(2, -1);
        // 0x88 adds bits 0x80 and 0x08. In doInstall, bit 8 skips the exists/version checks for an
        // already registered package, and bit 0x80 makes the session start in NEED_FIX and record
        // the package early.
        int installFlags = PkgUtils.getInstallFlags(ps.packageName) | 0x88;

        // migrate data first (only for user apps)
        if (ps.isNeedMigrate() && !AppFilter.isSystemPackage(ps.packageName)) {
            // A failed migration has already written its error code and message into info, which
            // is returned unchanged.
            if (!migrateAppToLauncher(info, ps)) {
                return info;
            }
        }

        // check the app that currently installed in system
        PackageManager pm = ClientCore.get().getHostPackageManager();
        PackageInfo pi = null;
        try {
            // A package missing on the host just leaves pi null, and sysApkInfo then stays null as
            // well.
            pi = pm.getPackageInfo(ps.packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        ApkInfo sysApkInfo = null;
        if (pi != null) {
            sysApkInfo = new ApkInfo(ps.packageName, PkgUtils.getApkPath(pi.applicationInfo), PkgUtils.hasSplits(pi));
        }

        // compareVersion <= 0 means the guest copy is not newer than the host's. In that case the
        // reinstall uses the host copy, passed as both apkInfo and sysApkInfo so parsePackage can
        // treat the install as depending on the system.
        if (sysApkInfo != null && pkg.compareVersion(pi) <= 0) {
            return installWithSemaphore(info, sysApkInfo, sysApkInfo, installFlags);
        }

        // the package is installed in mirror app directory
        if (ps.isInstalledInMirror()) {
            // The temp directory doubles as a marker: if it already exists, another reinstall of
            // this package is assumed to be running and this one is cancelled.
            GFile tmpApkDir = new GFile(GaiaEnvironment.getTmpDir(), ".install." + ps.packageName + ".tmp");
            if (tmpApkDir.exists()) {
                String error = "another reinstall thread is running for pkg(" + ps.packageName + ")";
                return info.make(AppProceedInfo.Code.CANCEL, error);
            }
            try {
                FileUtils.ensureDir(tmpApkDir);
            } catch (IOException e) {
                String error = "create tmpApkDir(" + tmpApkDir.getAbsolutePath() + ") failed: " + e.getMessage();
                Logger.error(TAG, error, e);
                return info.make(AppProceedInfo.Code.FILE_OP_ERROR, error);
            }
            // Lists the app directory and keeps every .apk entry. base.apk must be among them for
            // the copy to go ahead.
            String[] pieces = FileCompat.listFiles(new GFile(ps.appPath), true);
            String baseApkPath = null;
            List<String> apkPaths = new LinkedList<String>();
            for (String piece : pieces) {
                if (piece.endsWith(".apk")) {
                    apkPaths.add(piece);
                    if (piece.endsWith(File.separator + "base.apk")) {
                        baseApkPath = piece;
                    }
                }
            }

            if (baseApkPath != null && apkPaths.size() > 0) {
                try {
                    for (String apkPath : apkPaths) {
                        // Each apk is pulled from the mirror through the helper provider into the
                        // temp directory under its own file name, so the base apk lands at
                        // tmpApkDir/base.apk.
                        FileCompat.copyFromProvider(Gaia32bit64bitProvider.HELPER_URI, new GFile(apkPath), new GFile(tmpApkDir, new File(apkPath).getName()), null);
                    }

                    GFile baseApk = new GFile(tmpApkDir, "base.apk");
                    // Parsed from the temp copy, so the install reads its base apk from tmpApkDir
                    // rather than from the mirror.
                    ApkInfo reinstallInfo = ApkInfo.getApkInfo(baseApk.getAbsolutePath());
                    if (reinstallInfo != null) {
                        // Keeps the mirror path of the base apk so that the cleanup in
                        // parsePackage can compare the old package's apk against it.
                        reinstallInfo.apkPathOrig = baseApkPath;
                        try {
                            return installWithSemaphore(info, reinstallInfo, sysApkInfo, installFlags);
                        } finally {
                            // The temp copies are removed once the install returns, whether it
                            // succeeded or threw.
                            FileUtils.deleteRecursive(tmpApkDir);
                        }
                    }
                } catch (IOException e) {
                }
            }

            // Reached after a copy error, a missing base.apk, or a base apk that could not be
            // parsed. The temp directory is removed and the later fallbacks are tried.
            FileUtils.deleteRecursive(tmpApkDir);
        } else {
            // Locally installed packages are reinstalled from their stored base apk, but only
            // while that file is still readable.
            File apk = new File(ps.apkPath);
            if (apk.exists() && apk.canRead()) {
                ApkInfo reinstallInfo = ApkInfo.getApkInfo(ps.apkPath);
                if (reinstallInfo != null) {
                    return installWithSemaphore(info, reinstallInfo, sysApkInfo, installFlags);
                }
            }
        }

        // With no usable stored apk and no host copy, the package is marked PACKAGE_DAMAGED with a
        // localized reason, and the same reason is returned.
        if (sysApkInfo == null) {
            String reason = ClientCore.get().getString(GaiaResources.StringRes.loaded_package_broken_package_none_system, ps.packageName);
            PackageRegistry.getInstance().setPackageState(pkg, PackageG.StateCode.PACKAGE_DAMAGED, reason);
            return info.make(AppProceedInfo.Code.CANCEL, reason);
        }

        // A host copy exists but is older than the guest copy; it is still used as the last
        // resort.
        return installWithSemaphore(info, sysApkInfo, sysApkInfo, installFlags);
    }

    @Override
    public AppProceedInfo install(String apkPath, int installFlags) {
        AppProceedInfo info = new AppProceedInfo(1, -1);

        // Validates the path in this order: null, missing, not a regular file, unreadable. Each
        // failure gives APK_INVALID with its own message, and no install is started.
        if (apkPath == null) {
            return info.make(AppProceedInfo.Code.APK_INVALID, "apkPath == NULL");
        }
        File apk = new File(apkPath);
        if (!apk.exists()) {
            return info.make(AppProceedInfo.Code.APK_INVALID, "apkPath not exist");
        }
        if (!apk.isFile()) {
            return info.make(AppProceedInfo.Code.APK_INVALID, "apkPath is not file");
        }
        if (!apk.canRead()) {
            return info.make(AppProceedInfo.Code.APK_INVALID, "apkFile not readable");
        }

        ApkInfo apkInfo = ApkInfo.getApkInfo(apkPath, false);
        if (apkInfo == null) {
            return info.make(AppProceedInfo.Code.APK_INVALID, "apkFile extract baseInfo failed");
        }
        // check if the apk has dex file
        ApkInfo sysInfo = ApkInfo.getApkInfoSys(apkInfo.pkgName);
        // When the given file is the host's own install of the same package, the host ApkInfo
        // replaces it. apkInfo and sysInfo then are the same object, which is exactly what
        // parsePackage tests before marking the install as depending on the system.
        if (sysInfo != null && new File(apkInfo.apkPath).equals(new File(sysInfo.apkPath))){
            apkInfo = sysInfo;
        } else {
            // Any other file must contain dex code in its base or split apks, so this method
            // accepts a dex-less apk only when it is the host's own copy.
            apkInfo.splitApk = PkgUtils.hasSplitApks(apkInfo.apkPath);
            if (!DexExtractor.hasDex(apkInfo.apkPath, apkInfo.splitApk)) {
                return info.make(AppProceedInfo.Code.APK_INVALID, "apkFile dex not exist");
            }
        }

        return installWithSemaphore(info, apkInfo, sysInfo, installFlags);
    }

    @Override
    public AppProceedInfo installFromSystem(String pkgName, int installFlags) {
        AppProceedInfo info = new AppProceedInfo(1, -1);

        // Installs the host's copy, passing the same ApkInfo as both apkInfo and sysApkInfo.
        ApkInfo apkInfo = ApkInfo.getApkInfoSys(pkgName);
        if (apkInfo == null) {
            return info.make(AppProceedInfo.Code.APK_INVALID, "package(" + pkgName + ") not exist in system");
        }

        return installWithSemaphore(info, apkInfo, apkInfo, installFlags);
    }

    /**
     * Used for related apps installed from inside a running install. It takes the package monitor
     * but no semaphore permit, so it never waits on installSemaphore while the calling install is
     * already inside it.
     */
    private AppProceedInfo installSystemAppLocked(String pkgName, int installFlags) {
        AppProceedInfo info = new AppProceedInfo(1, -1);

        ApkInfo apkInfo = ApkInfo.getApkInfoSys(pkgName);
        if (apkInfo == null) {
            return info.make(AppProceedInfo.Code.APK_INVALID, "package(" + pkgName + ") not exist in system");
        }

        // Only the related app's monitor is taken here; the calling install still holds the
        // monitor of its own package.
        synchronized (getPkgLock(pkgName)) {
            return doInstall(info, apkInfo, apkInfo, installFlags);
        }
    }

    /**
     * Takes a permit first, then the per-package monitor. The permit is released in finally even
     * when doInstall throws, and an interrupt while waiting for a permit returns
     * PROCESS_INTERRUPTED without installing anything.
     */
    private AppProceedInfo installWithSemaphore(AppProceedInfo info, ApkInfo apkInfo, ApkInfo sysApkInfo, int installFlags) {
        try {
            installSemaphore.acquire();
            try {
                synchronized (getPkgLock(apkInfo.pkgName)) {
                    return doInstall(info, apkInfo, sysApkInfo, installFlags);
                }
            } finally {
                installSemaphore.release();
            }
        } catch (InterruptedException e) {
            return info.make(AppProceedInfo.Code.PROCESS_INTERRUPTED, "process was interrupted");
        }
    }

    /**
     * Checks the install against the registered package, publishes its AppProceedInfo and
     * progress, marks the old package as stopped, and then runs the install steps. It returns the
     * session's result; any unexpected Throwable is reported and then rethrown as a
     * RuntimeException.
     */
    private AppProceedInfo doInstall(AppProceedInfo info, ApkInfo apkInfo, ApkInfo sysApkInfo, int installFlags) {
        apkInfo.ensureCached();
        info.setApkInfo(apkInfo);

        PackageG oldPkg = getPackage(apkInfo.pkgName);
        if (oldPkg == null) {
            // The action is 1 for a package not yet registered and 2 when a package of that name
            // exists.
            info.action = 1;
        } else {
            info.action = 2;
            // getPackage is keyed by apkInfo.pkgName, so this check only fails if a stored package
            // carries a name different from its key.
            if (!oldPkg.packageName.equals(apkInfo.pkgName)) {
                return info.make(AppProceedInfo.Code.FAIL, "Weird inconsistent packageName('" + oldPkg.packageName + "' vs '"
                        + apkInfo.pkgName + "') for package: " + apkInfo.apkPath);
            }
            // These checks apply only to a healthy old package when bit 8 is clear: bit 2 cancels
            // any update, and bit 4 cancels unless the new apk is newer. Example: with bit 4 set,
            // old version 10 and new version 10 give UPDATE_NO_NEED, while new version 11 goes
            // ahead.
            if (oldPkg.isRightState() && (installFlags & 8) == 0) {
                if ((installFlags & 2) != 0) {
                    return info.make(AppProceedInfo.Code.CANCEL, "cancel updating due to TERMINATE_IF_EXIST");
                }
                if ((installFlags & 4) != 0) {
                    if (oldPkg.compareVersion(apkInfo.getPackageInfo()) >= 0) {
                        return info.make(AppProceedInfo.Code.UPDATE_NO_NEED, "cancel updating due to version not newer");
                    }
                }
            }
        }

        // Published before the steps run, so a callback registering mid-install is handed this
        // info while it is proceeding.
        putProceedInfo(apkInfo.pkgName, info);

        // The progress entry is kept across installs of a package and reset, never replaced, so
        // remote pollers keep working on the same object.
        GInstallProgress progress = installProgresses.get(apkInfo.pkgName);
        if (progress == null) {
            progress = new GInstallProgress();
            progress.setPkgName(apkInfo.pkgName);
            installProgresses.put(apkInfo.pkgName, progress);
        } else {
            progress.reset();
        }

        // mark old app as stopped while installing
        if (oldPkg != null && oldPkg.isRightState()) {
            // The old package is flagged INSTALL_ERROR with an 'importing stopped' message while
            // the install runs. savePackage clears this state when the install succeeds.
            String infoStaticsMsg = ClientCore.get().getString(GaiaResources.StringRes.loaded_package_importing_stopped, oldPkg.packageName);
            PackageRegistry.getInstance().setPackageState(oldPkg, PackageG.StateCode.INSTALL_ERROR, infoStaticsMsg);
        }

        InstallSession session = new InstallSession(apkInfo, sysApkInfo, installFlags, info, progress);
        session.oldPackage = oldPkg;
        // Initial state is NEED_DELETE only for a fresh install without bit 0x80, and NEED_FIX
        // otherwise. parsePackage later overwrites it from the parsed package.
        if (oldPkg == null && (installFlags & 0x80) == 0) {
            session.state = PackageG.State.NEED_DELETE;
        } else {
            session.state = PackageG.State.NEED_FIX;
        }

        try {
            // Passing true makes the session broadcast start and end to the registered callbacks.
            runInstallSteps(session, true);
        } catch (Throwable e) {
            Logger.error(TAG, "install ", e);
            ErrorReporter.getInstance().report(e, apkInfo.pkgName, ClientCore.get().getProcessName(), "INSTALL_FAILED", null);
            // The failure is logged and reported first; the caller then gets an unchecked
            // exception instead of a result.
            throw new RuntimeException(e);
        }

        return session.proceedInfo;
    }

    /**
     * Runs the five steps in order and checks isFinished after each one, because a failing step
     * calls failWith, which ends the session. Each step gets a progress window: parse 0–0.1, copy
     * 0.1–0.35, libraries 0.35–0.40, oat 0.40–0.90, save 0.90–0.95, and then 1.0.
     */
    private void runInstallSteps(InstallSession session, final boolean sendUpdate) {
        // Broadcasts the start and records startTime, which savePackage later stores as the
        // install and update time.
        session.beginStep("installPackageAsFirstUser performance", 0, sendUpdate);
        session.progress.setProgresses(0.0f, 0.1f, 20000, true);

        Logger.warn(TAG, new Object[]{"installPackageAsFirstUser path: ", session.apkInfo.apkPath, " dependsSystem:",
                Boolean.valueOf(session.hasFlag(32))});
        parsePackage(session);
        if (session.isFinished()) return;
        Logger.verbose(TAG, "pkg:%s versionName:%s versionCode:%s", session.parsedPackage.packageName, session.parsedPackage.mVersionName, session.parsedPackage.mVersionCode);
        session.logStep("install(" + session.apkInfo.pkgName + ") prepare OK using: ");

        session.progress.setProgresses(0.1f, 0.35f, 0, true);
        copyFilesToMirror(session, 0.1f, 0.35f);
        if (session.isFinished()) return;
        session.logStep("install(" + session.apkInfo.pkgName + ") copy files OK using: ");

        // parsePackage may leave a helper-related code in resultCode without ending the session,
        // falling back to local placement. That failure surfaces here, after copying, using the
        // message it stored.
        if (session.resultCode.isFailed()) {
            session.failWith(session.resultCode, session.failMessage);
            return;
        }

        session.progress.setProgresses(0.35f, 0.40f, 10000, true);
        copyLibraries(session);
        if (session.isFinished()) return;
        session.logStep("install(" + session.apkInfo.pkgName + ") copy libraries OK using: ");

        // The oat window's third argument scales with dex size, with a floor of 60000. For
        // 60,000,000 dex bytes it is 100000; for 12,000,000 it is 20000, which is raised to 60000.
        long maxTime = session.dexBytes / 600;
        if (maxTime < 60000) {
            maxTime = 60000;
        }

        session.progress.setProgresses(0.40f, 0.90f, maxTime, true);
        generateOatFiles(session);
        if (session.isFinished()) return;
        session.logStep("install(" + session.apkInfo.pkgName + ") generate oat-files OK using: ");

        session.progress.setProgresses(0.90f, 0.95f, 10000, true);
        savePackage(session);
        if (session.isFinished()) return;
        session.logStep("install(" + session.apkInfo.pkgName + ") save package OK using: ");

        session.progress.setProgresses(1.0f, 1.0f, 0, true);

        // notify correct updated
        session.finishSuccess();

        // Guests of all virtual users receive ACTION_PACKAGE_ADDED only after a successful save.
        sendPackageAddedIntent(session.apkInfo.pkgName);
    }

    /**
     * Parses the apk and prepares the whole install. It chooses local or mirror placement,
     * migrates or cleans old files, and may record the package early. It also creates directories,
     * handles dex-less apps, and fills the copy and dex lists that the later steps use. Any
     * failure calls failWith and returns.
     */
    private void parsePackage(InstallSession session) {
        session.parsedPackage = null;
        try {
            session.parsedPackage = PackageParserG.parse(session.apkInfo);
        } catch (Throwable e) {
            Logger.warn(TAG, e);
            session.failWith(AppProceedInfo.Code.APK_INVALID, "apkFile parse failed: " + e.getMessage());
            return;
        }
        if (session.parsedPackage == null || session.parsedPackage.packageName == null) {
            session.failWith(AppProceedInfo.Code.APK_INVALID, "apkFile parse failed");
            return;
        }
        // Checked only when a registered package is being replaced: the parsed name must equal the
        // name read from the apk.
        if (session.oldPackage != null && !session.parsedPackage.packageName.equals(session.apkInfo.pkgName)) {
            session.failWith(AppProceedInfo.Code.FAIL, "Weird inconsistent packageName('" + session.parsedPackage.packageName + "' vs '"
                    + session.apkInfo.pkgName + "') for package: " + session.apkInfo.apkPath);
            return;
        }

        long appVersion = ApplicationInfoCompat2.Util.getLongVersionCode(session.parsedPackage.applicationInfo);
        Logger.verbose(TAG, "parsePackage version=%s vs (%s)%s", appVersion, session.parsedPackage.mVersionCodeMajor, session.parsedPackage.mVersionCode);

        session.apkFile = new GFile(session.apkInfo.apkPath);
        session.abiHelper = NativeLibraryHelperCompat.getAbiHelper(session.apkInfo);
        // Without a primary ABI among the ABIs supported here the app cannot be set up, so the
        // install fails and lists the supported ABIs reported by the helper.
        if (session.abiHelper.getPrimaryAbi() == null) {
            String reason = "we current have none support for app(" + session.apkInfo.pkgName + ") in these abis: "
                    + Arrays.toString(session.abiHelper.getSupportedAbis());
            session.failWith(AppProceedInfo.Code.FAIL, reason);
            return;
        }

        // installToMirror is true only when the chosen provider is the helper URI.
        session.providerUri = getProviderUri(session.apkInfo.pkgName, session.abiHelper.getSupportedAbis());
        session.installToMirror = session.providerUri.equals(Gaia32bit64bitProvider.HELPER_URI);
        session.resultCode = AppProceedInfo.Code.SUCCESS;
        if (session.installToMirror) {
            // Mirror installs need the helper package to be installed and started. Otherwise
            // resultCode records which condition failed, along with a localized message, and the
            // install is not failed yet.
            if (ClientCore.get().isHostAppInstalled("com.app.hider.master.vault.dialer.helper32")) {
                if (!ClientFeatures.isHelperStarted()) {
                    session.resultCode = AppProceedInfo.Code.HELPER_NO_REL_START;
                    session.failMessage = ClientCore.get().getString(GaiaResources.StringRes.loaded_package_helper_no_rel_start, session.apkInfo.pkgName);
                }
            } else {
                session.resultCode = AppProceedInfo.Code.HELPER_NO_INSTALL;
                session.failMessage = ClientCore.get().getString(GaiaResources.StringRes.loaded_package_helper_no_install, session.apkInfo.pkgName);
            }
        }

        // Fallback: any non-success code switches the install to the local provider. The code
        // itself is kept so the stored package state and the later failure can report it.
        if (!session.resultCode.isSuccess()) {
            session.providerUri = Gaia32bit64bitProvider.LOCAL_URI;
            session.installToMirror = false;
        }
        Logger.verbose(TAG, "installToMirror(%s): code=%s", session.installToMirror, session.resultCode);

        // Data migration runs only for a replacement whose placement was chosen without a helper
        // problem.
        if (session.resultCode.isSuccess() && session.oldPackage != null) {
            // migrate data to/from mirror if needed
            GFile oldDataPath = new GFile(session.oldPackage.mPackageSettingG.dataPath);
            // For system-filtered packages, data left in the mirror is deleted rather than
            // migrated.
            if (AppFilter.isSystemPackage(session.apkInfo.pkgName)) {
                if (oldDataPath.existsInMirror()) {
                    FileCompat.deleteMirror(oldDataPath);
                }
            } else {
                // User app data still in the mirror is first moved to local storage. If that
                // fails, migrateDataToLauncher has already written the error into proceedInfo, so
                // the session only needs to be ended.
                if (oldDataPath.existsInMirror() && !migrateDataToLauncher(session.proceedInfo, session.oldPackage.mPackageSettingG)) {
                    session.endStep();
                    return;
                }

                // check if user data is already in mirror
                boolean isDataInMirror = oldDataPath.isInMirror();
                // When the new placement differs from where the data now sits, the three user-0
                // data directories (app, De and Ext) are moved to follow it.
                if (session.installToMirror != isDataInMirror) {
                    GFile userAppData = GaiaEnvironment.getUserAppDataDir(0, session.apkInfo.pkgName);
                    GFile userDeData = GaiaEnvironment.getUserDeDataDir(0, session.apkInfo.pkgName);
                    GFile userExtData = GaiaEnvironment.getUserExtDataDir(0, session.apkInfo.pkgName);
                    try {
                        if (session.installToMirror) {
                            // migrate data from /data to mirror
                            FileCompat.moveToMirror(userAppData, null);
                            FileCompat.moveToMirror(userDeData, null);
                            FileCompat.moveToMirror(userExtData, null);
                        } else {
                            // migrate data from mirror to /data
                            FileCompat.moveFromMirror(userAppData.getMirrorFile(), null);
                            FileCompat.moveFromMirror(userDeData.getMirrorFile(), null);
                            FileCompat.moveFromMirror(userExtData.getMirrorFile(), null);
                        }
                    } catch (IOException e) {
                        // DiskNoSpaceException is an IOException subtype; it is told apart here so
                        // the result carries the localized out-of-space message.
                        if (e instanceof DiskNoSpaceException) {
                            String statusMessage = ClientCore.get().getString(GaiaResources.StringRes.loaded_package_not_enough_space, session.apkInfo.pkgName);
                            Logger.error(TAG, statusMessage, e);
                            session.failWith(AppProceedInfo.Code.DISK_NO_SPACE, statusMessage);
                        } else {
                            Logger.error(TAG, "Unable to recover data for this app.", e);
                            session.failWith(AppProceedInfo.Code.FILE_OP_ERROR, "Unable to recover data for this app.");
                        }
                        return;
                    }
                }
            }
        }

        // package depends on system
        boolean hasDexFile = DexExtractor.hasDex(session.apkInfo.apkPath, session.apkInfo.splitApk);
        Logger.verbose(TAG, "chkDexExist(%s): %s",  session.apkInfo.pkgName, hasDexFile);

        DexClassScanner scanner = null;
        // Reference equality: only an install where the host's ApkInfo object itself is the source
        // can depend on the system.
        session.dependSystem = (session.apkInfo == session.sysApkInfo && session.sysApkInfo != null);
        // The dependency is dropped when the host apk lacks lib directories for the chosen ABIs,
        // or when it has dex code and flag 32 is not set.
        if (session.dependSystem) {
            scanner = DexClassScanner.scan(session.apkFile);
            if (!hasMatchingAbi(scanner, session.abiHelper)) {
                session.dependSystem = false;
            } else if (hasDexFile && !session.hasFlag(32)){
                session.dependSystem = false;
            }
        }
        // Both start equal to dependSystem. The dex-less branch below can set them to true while
        // dependSystem stays false.
        session.dependSystemApk = session.dependSystem;
        session.dependSystemOat = session.dependSystem;


        // clean old libs and oats
        if (session.oldPackage != null && !session.oldPackage.mPackageSettingG.dependSystem) {
            // Old files are looked up on the side the old package used, but on the local side when
            // a helper problem forced a local install.
            boolean fileInMirror = session.oldPackage.mPackageSettingG.isInstalledInMirror();
            if (!session.resultCode.isSuccess()) {
                fileInMirror = false;
            }

            // remove old apk & oat files
            GFile oldApk = GaiaEnvironment.getBaseApk(session.oldPackage.packageName).resolve(fileInMirror);

            // The old apk is kept when the new apk has dex and either is the old apk itself or
            // came with an original path different from the old apk. Otherwise the old base apk
            // and each old split entry are deleted. The old libraries and oat directory are
            // removed in both cases.
            if (hasDexFile && (oldApk.equals(session.apkFile) || (session.apkInfo.apkPathOrig != null && !oldApk.equals(new GFile(session.apkInfo.apkPathOrig))))) {
                // we don't need to try to remove the apk-file or any related oat-file
            } else {
                FileCompat.delete(oldApk, fileInMirror);
                if (session.oldPackage.splitCodePaths != null) {
                    for (String splitApkPath : session.oldPackage.splitCodePaths) {
                        GFile splitOatDir = GaiaEnvironment.getSplitApk(session.oldPackage.packageName, splitApkPath).resolve(fileInMirror);
                        FileCompat.delete(splitOatDir, fileInMirror);
                    }
                }
            }

            // remove all libs related to apk
            FileCompat.delete(new GFile(session.oldPackage.mPackageSettingG.libPath), fileInMirror);

            // remove old oat dir
            FileCompat.delete(new GFile(session.oldPackage.mPackageSettingG.appPath, "oat"), fileInMirror);
        }

        // update package state on present
        if (session.hasFlag(128)) {
            // Flag 128 records the parsed package in the registry now, before any file is copied;
            // without it, the parsed package is only marked NEED_DELETE. A healthy placement keeps
            // the old package's state, while a helper failure gives NEED_FIX.
            if (session.resultCode.isSuccess()) {
                // A replacement keeps the old package's state and message. A new package starts in
                // NEED_FIX with the 'importing stopped' message.
                session.parsedPackage.state = session.oldPackage != null ? session.oldPackage.state : PackageG.State.NEED_FIX;
                if (session.oldPackage != null) {
                    session.parsedPackage.stateCode = session.oldPackage.stateCode;
                    session.parsedPackage.stateMsg = session.oldPackage.stateMsg;
                } else {
                    session.parsedPackage.stateCode = PackageG.StateCode.INSTALL_ERROR;
                    session.parsedPackage.stateMsg = ClientCore.get()
                            .getString(GaiaResources.StringRes.loaded_package_importing_stopped, session.apkInfo.pkgName);
                }
            } else {
                session.parsedPackage.state = PackageG.State.NEED_FIX;
                // Helper failures map to their own state codes, so the stored package shows which
                // condition failed; any other code maps to INSTALL_ERROR.
                switch (session.resultCode) {
                    case HELPER_NO_INSTALL:
                        session.parsedPackage.stateCode = PackageG.StateCode.HELPER_NO_INSTALL;
                        break;
                    case HELPER_NO_REL_START:
                        session.parsedPackage.stateCode = PackageG.StateCode.HELPER_NO_REL_START;
                        break;
                    default:
                        session.parsedPackage.stateCode = PackageG.StateCode.INSTALL_ERROR;
                        break;
                }
                session.parsedPackage.stateMsg = session.failMessage;
            }
            PackageSettingG ps;
            if (session.oldPackage != null) {
                ps = session.oldPackage.mPackageSettingG;
            } else {
                // A new package gets provisional settings with paths on the chosen side; on
                // Lollipop and later its lib path ends in the primary ABI directory name.
                // savePackage later reuses this object and overwrites those fields.
                ps = new PackageSettingG();
                ps.packageName = session.apkInfo.pkgName;
                ps.appPath = GaiaEnvironment.getAppDir(session.apkInfo.pkgName).resolve(session.installToMirror).getAbsolutePath();
                ps.apkPath = GaiaEnvironment.getBaseApk(session.apkInfo.pkgName).resolve(session.installToMirror).getAbsolutePath();
                ps.libPath = ps.appPath + File.separator + "lib"
                        + (DeviceInfo.isLollipopOrLater() ? (File.separator + session.abiHelper.getPrimaryAbiDirName()) : "");
                ps.dataPath = GaiaEnvironment.getUserAppDataDir(0, session.apkInfo.pkgName).resolve(session.installToMirror)
                        .getAbsolutePath();
                ps.dexFilePaths = new String[0];
                ps.primaryAbi = session.abiHelper.getPrimaryAbi();
                ps.supportedAbis = session.abiHelper.getSupportedAbis();
                ps.secondaryAbi = session.abiHelper.getSecondaryAbi();
                ps.runningAbi = ps.primaryAbi;
                ps.dependSystem = session.dependSystem;
            }
            session.parsedPackage.mPackageSettingG = ps;
            try {
                packageManager.replacePackage(session.parsedPackage);
            } catch (IOException e) {
                if (e instanceof DiskNoSpaceException) {
                    String statusMessage = ClientCore.get().getString(GaiaResources.StringRes.loaded_package_not_enough_space, session.apkInfo.pkgName);
                    Logger.error(TAG, statusMessage, e);
                    session.failWith(AppProceedInfo.Code.DISK_NO_SPACE, statusMessage);
                } else {
                    Logger.error(TAG, "Unable to save installing package temp info.", e);
                    session.failWith(AppProceedInfo.Code.FILE_OP_ERROR, "Unable to save installing package temp info.");
                }
                return;
            }
        } else {
            session.parsedPackage.state = PackageG.State.NEED_DELETE;
        }

        // From here on, session.state follows the parsed package's state.
        session.state = session.parsedPackage.state;

        // create required directories
        session.appDir = GaiaEnvironment.getAppDir(session.parsedPackage.packageName).resolve(session.installToMirror);
        // The lib directory is appDir/lib, plus the primary ABI directory on Lollipop and later,
        // which matches the provisional lib path recorded above.
        session.libDir = new GFile(session.appDir, "lib");
        if (DeviceInfo.isLollipopOrLater()) {
            session.libDir = new GFile(session.libDir, session.abiHelper.getPrimaryAbiDirName());
        }

        try {
            // Both directories are created with mode 0755 on the chosen side. A failure is
            // reported as well as failing the install.
            FileCompat.mkdirs(session.appDir, 0755, session.installToMirror);
            FileCompat.mkdirs(session.libDir, 0755, session.installToMirror);
        } catch (IOException e) {
            Logger.error(TAG, "mkdirs failed", e);
            session.failWith(AppProceedInfo.Code.FILE_OP_ERROR, "mkdirs failed");
            ErrorReporter.getInstance().report(new RuntimeException("mkdirs failed", e), session.parsedPackage.packageName, "supervisor", "INSTALL_FAIL", null);
            return;
        }

        // Dex-less apps can only be installed on Lollipop or later.
        boolean calculateOatDest = DeviceInfo.isLollipopOrLater();
        session.hasDexExt = false;
        // Dex-less and not system-dependent means a pre-optimized app, whose classes must come
        // from the host's installed copy.
        if (hasDexFile || session.dependSystem) {
            // we is installing the apk-file with dex inside.
        } else {
            if (session.sysApkInfo == null) {
                // the client asked to install a pre-build app, but none is installed in system
                String error = "Ask to install pre-optimized app(" + session.apkInfo.pkgName + ") but system got none actually";
                session.failWith(AppProceedInfo.Code.APK_INVALID, error);
                ErrorReporter.getInstance().report(new RuntimeException(error), session.parsedPackage.packageName, "supervisor", "INSTALL_PRE_BUILD", null);
                return;
            }
            // Reuses the scan made for the dependSystem check when there was one; that scan
            // already covered the host apk.
            if (scanner == null) {
                scanner = DexClassScanner.scan(new File(session.sysApkInfo.apkPath));
            }
            if (!scanner.hasClasses()) {
                // the app has no dex files or they can not be read
                String error = "No classes found in any readable file for pre-optimized app(" + session.apkInfo.pkgName + ").";
                session.failWith(AppProceedInfo.Code.OAT_NO_READABLE, error);
                ErrorReporter.getInstance().report(new RuntimeException(error), session.parsedPackage.packageName, "supervisor", "INSTALL_PRE_BUILD", null);
                return;
            }

            if (calculateOatDest) {
                // The host apk becomes the source file, and the apk and oat are marked as
                // depending on the system. dependSystem stays false, so the files are still
                // copied.
                session.apkFile = new GFile(session.sysApkInfo.apkPath);
                session.dependSystemApk = true;
                session.dependSystemOat = true;

                // try to generate tmp-dex
                GFile dexDir = GaiaEnvironment.getDexDir(session.apkInfo.pkgName);
                // The dex directory is rebuilt from scratch, and dex is then extracted from the
                // scanned sources. dexOatFile points to that directory on the chosen side, and the
                // directory is moved to the mirror when installing there.
                FileUtils.deleteRecursive(dexDir);
                try {
                    FileUtils.mkdirs(dexDir);
                    // hasDexExt is whatever extractDex returns; when it is false, nothing from
                    // this directory is added to installFiles below.
                    session.hasDexExt = OatUtils.extractDex(dexDir.getAbsolutePath(), scanner.getDexSources());
                    session.dexOatFile = dexDir.resolve(session.installToMirror);

                    FileUtils.chmod(dexDir.getAbsolutePath(), 0755);
                    if (session.installToMirror) {
                        FileCompat.moveToMirror(dexDir, null);
                    }
                } catch (DiskNoSpaceException e) {
                    String statusMessage = ClientCore.get().getString(GaiaResources.StringRes.loaded_package_not_enough_space, session.apkInfo.pkgName);
                    Logger.error(TAG, statusMessage, e);
                    session.failWith(AppProceedInfo.Code.DISK_NO_SPACE, statusMessage);
                    return;
                } catch (Throwable e) {
                    String error = "Failed to get classes from any readable file for pre-optimized app(" + session.apkInfo.pkgName + ").";
                    Logger.error(TAG, error, e);
                    session.failWith(AppProceedInfo.Code.FILE_OP_ERROR, error);
                    ErrorReporter.getInstance().report(new RuntimeException(error, e), session.parsedPackage.packageName, "supervisor", "INSTALL_PRE_BUILD", null);
                    return;
                }
            } else {
                String error = "Can not get classes from any readable file for pre-optimized app(" + session.apkInfo.pkgName + ").";
                session.failWith(AppProceedInfo.Code.OAT_NO_READABLE, error);
                ErrorReporter.getInstance().report(new RuntimeException(error), session.parsedPackage.packageName, "supervisor", "INSTALL_PRE_BUILD", null);
                return;
            }
        }

        // collect the files to copy and to optimize
        session.apkDestFile = null;
        session.splitPaths = null;
        session.copyFiles = new LinkedList<String>();
        // The lists start empty and the branches below fill them; a system-dependent install
        // leaves copyFiles, copyMap and installFiles empty.
        session.copyMap = new HashMap<String, String>();
        session.totalCopySize = 0;
        session.installFiles = new LinkedList<String>();
        session.dexBytes = 0;

        // Independent install: the base apk and splits are placed in the app directory on the
        // chosen side.
        if (!session.dependSystem) {
            session.apkDestFile = GaiaEnvironment.getBaseApk(session.apkInfo.pkgName).resolve(session.installToMirror);
            session.splitPaths = new LinkedList<String>();

            // base apk
            boolean copyInFiles = session.apkFile.getMirrorFile().equals(session.apkDestFile);
            // Each file falls into one of three cases. If its mirror counterpart is the
            // destination, it goes in copyFiles and is copied into the mirror. If it lies
            // elsewhere, it goes in copyMap and is copied to the destination. If it already is the
            // destination, nothing is copied.
            boolean copyIdenticalFiles = !session.apkFile.equals(session.apkDestFile);
            if (copyInFiles) {
                session.copyFiles.add(session.apkFile.getAbsolutePath());
                session.totalCopySize += session.apkFile.length();
            } else if (copyIdenticalFiles) {
                session.copyMap.put(session.apkFile.getAbsolutePath(), session.apkDestFile.getAbsolutePath());
                session.totalCopySize += session.apkFile.length();
            }
            // The oat input is the installed base apk when it has dex, and otherwise the extracted
            // dex directory. dexBytes adds the source size, which sets the oat progress window.
            if (hasDexFile) {
                session.installFiles.add(session.apkDestFile.getAbsolutePath());
                session.dexBytes += session.apkFile.length();
            } else if (session.hasDexExt) {
                session.installFiles.add(session.dexOatFile.getAbsolutePath());
                session.dexBytes += session.dexOatFile.length();
            }

            // split-apks then
            if (session.parsedPackage.splitCodePaths != null) {
                for (String splitPath : session.parsedPackage.splitCodePaths) {
                    File splitSrc = new File(splitPath);
                    // Missing split paths and directories are skipped entirely, so they appear
                    // neither in splitPaths nor in any copy list.
                    if (!splitSrc.exists() || splitSrc.isDirectory()) {
                        continue;
                    }
                    GFile splitDest = GaiaEnvironment.getSplitApk(session.apkInfo.pkgName, splitSrc.getName()).resolve(session.installToMirror);
                    session.splitPaths.add(splitDest.getAbsolutePath());
                    if (copyInFiles) {
                        session.copyFiles.add(splitPath);
                        session.totalCopySize += splitSrc.length();
                    } else if (copyIdenticalFiles) {
                        session.copyMap.put(splitPath, splitDest.getAbsolutePath());
                        session.totalCopySize += splitSrc.length();
                    }
                    // Only splits that contain classes.dex are optimized.
                    if (DexExtractor.hasClassesDex(splitSrc)) {
                        session.installFiles.add(splitDest.getAbsolutePath());
                        session.dexBytes += splitSrc.length();
                    }
                }
            }
        } else {
            // System-dependent install: nothing is copied or optimized, and the host apk and its
            // split paths are recorded as they are.
            session.apkDestFile = new GFile(session.apkFile.getAbsolutePath());
            if (session.parsedPackage.splitCodePaths != null) {
                session.splitPaths = Arrays.asList(session.parsedPackage.splitCodePaths);
            } else {
                session.splitPaths = new LinkedList<String>();
            }
        }

        // Every required library must install; running out of space or any other failure ends the
        // install.
        if (session.parsedPackage.usesLibraries != null) {
            for (String usesLibrary : session.parsedPackage.usesLibraries) {
                try {
                    GaiaPackageStore.installLibrary(usesLibrary, session.installToMirror);
                } catch (DiskNoSpaceException e) {
                    String statusMessage = ClientCore.get().getString(GaiaResources.StringRes.loaded_package_not_enough_space, session.apkInfo.pkgName);
                    Logger.error(TAG, statusMessage, e);
                    session.failWith(AppProceedInfo.Code.DISK_NO_SPACE, statusMessage);
                    return;
                } catch (Throwable e) {
                    String error = "install used library(" + usesLibrary + ") failed";
                    Logger.error(TAG, error, e);
                    session.failWith(AppProceedInfo.Code.USE_LIBRARY_INSTALL_FAIL, error);
                    ErrorReporter.getInstance().report(new RuntimeException(error, e), session.parsedPackage.packageName, "supervisor", "INSTALL", null);
                    return;
                }
            }
        }

        // Optional libraries that fail for reasons other than lack of space are removed from the
        // parsed package instead of failing the install.
        if (session.parsedPackage.usesLibrariesOptional != null) {
            Iterator<String> iter = session.parsedPackage.usesLibrariesOptional.iterator();

            while (iter.hasNext()) {
                String usesLibrary = iter.next();
                try {
                    GaiaPackageStore.installLibrary(usesLibrary, session.installToMirror);
                } catch (DiskNoSpaceException e) {
                    String statusMessage = ClientCore.get().getString(GaiaResources.StringRes.loaded_package_not_enough_space, session.apkInfo.pkgName);
                    Logger.error(TAG, statusMessage, e);
                    session.failWith(AppProceedInfo.Code.DISK_NO_SPACE, statusMessage);
                    return;
                } catch (Throwable e) {
                    String error = "install used library(" + usesLibrary + ")(optional) failed";
                    Logger.error(TAG, error);
                    // remove failed libraries
                    iter.remove();
                }
            }
        }

        // check that the related packages exist in system and install them from there
        LinkedHashMap<String, PkgUtils.DependStatus> relApps = PkgUtils.getRelatedApps(session.parsedPackage);
        // Each related app is looked up on the host and then installed into this space from the
        // host copy, with bit 0x80 added to its flags.
        if (relApps.size() > 0) {
            PackageManager pm = ClientCore.get().getHostPackageManager();

            for (Map.Entry<String, PkgUtils.DependStatus> entry : relApps.entrySet()) {
                String relApp = entry.getKey();
                PkgUtils.DependStatus status = entry.getValue();
                try {
                    pm.getPackageInfo(relApp, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    String error = "related app(" + relApp + ") not exist in system";
                    // A missing MUST app fails the install. Other missing apps are only logged,
                    // and installing them is still attempted below.
                    if (status == PkgUtils.DependStatus.MUST) {
                        session.failWith(AppProceedInfo.Code.REL_APP_NOT_EXIST, error);
                        return;
                    } else {
                        Logger.error(TAG, error + ", skip");
                    }
                }

                // Related apps install synchronously, each under its own package monitor, while
                // this install keeps holding its own.
                AppProceedInfo relInfo = installSystemAppLocked(relApp, PkgUtils.getInstallFlags(relApp) | 0x80);
                if (relInfo.isFailed()) {
                    String error = "related app(" + relApp + ") install failed: " + relInfo.msg;
                    if (status == PkgUtils.DependStatus.MUST) {
                        Logger.error(TAG, error, new RuntimeException(error));
                        // A failed MUST app is tolerated when GmsSupport.isGmsPackage accepts it;
                        // any other failed MUST app fails this install.
                        if (GmsSupport.isGmsPackage(relApp)) {
                            continue;
                        }
                        session.failWith(AppProceedInfo.Code.REL_APP_INSTALL_FAIL, error);
                        return;
                    } else {
                        Logger.error(TAG, error + ", skip");
                    }
                }
            }
        }

        Logger.verbose(TAG, "package(%s) dependSystem=%s hasExtDex=%s installToMirror=%s, dexFiles=%s", session.parsedPackage.packageName,
                session.dependSystem, session.hasDexExt, session.installToMirror, session.installFiles);
    }

    /**
     * Copies the copyFiles entries into the mirror first, then the copyMap entries, mapping bytes
     * done onto the step's progress window. Example: a 0.1–0.35 window and 40 MB in total give a
     * first 10 MB file the range 0.1–0.1625 and a following 30 MB file 0.1625–0.35.
     */
    private void copyFilesToMirror(InstallSession session, float stepStart, float stepEnd) {
        final float deltaStep = stepEnd - stepStart;
        long progress = 0;
        for (String src : session.copyFiles) {
            GFile srcFile = new GFile(src);
            final long length = srcFile.length();
            final float start = stepStart + progress * deltaStep / session.totalCopySize;
            final float end = start + length * deltaStep / session.totalCopySize;
            try {
                copyToMirror(srcFile, session.progress, start, end);
                progress += length;
            } catch (IOException e) {
                // A failed mirror copy removes its partial target from the mirror.
                FileCompat.delete(srcFile.getMirrorFile(), true);
                if (e instanceof DiskNoSpaceException) {
                    String statusMessage = ClientCore.get().getString(GaiaResources.StringRes.loaded_package_not_enough_space, session.apkInfo.pkgName);
                    Logger.error(TAG, statusMessage, e);
                    session.failWith(AppProceedInfo.Code.DISK_NO_SPACE, statusMessage);
                } else {
                    Logger.error(TAG, "Unable to copy the package file to mirror.", e);
                    session.failWith(AppProceedInfo.Code.FILE_OP_ERROR, "Unable to copy the package file to mirror.");
                }
                return;
            }
        }

        for (Map.Entry<String, String> entry : session.copyMap.entrySet()) {
            GFile srcFile = new GFile(entry.getKey());
            GFile destFile = new GFile(entry.getValue());
            final long length = srcFile.length();
            final float start = stepStart + progress * deltaStep / session.totalCopySize;
            final float end = start + length * deltaStep / session.totalCopySize;
            try {
                copyFileWithProgress(srcFile, destFile, session.progress, start, end, session.installToMirror);
                // Copied apks get mode 0755 on the destination side.
                FileCompat.chmod(destFile, 0755, false, session.installToMirror);
                progress += length;
            } catch (IOException e) {
                // Any failed mapped copy removes the base apk destination, whichever file was
                // being copied.
                FileCompat.delete(session.apkDestFile, session.installToMirror);
                if (e instanceof DiskNoSpaceException) {
                    String statusMessage = ClientCore.get().getString(GaiaResources.StringRes.loaded_package_not_enough_space, session.apkInfo.pkgName);
                    Logger.error(TAG, statusMessage, e);
                    session.failWith(AppProceedInfo.Code.DISK_NO_SPACE, statusMessage);
                } else {
                    Logger.error(TAG, "Unable to copy the package file.", e);
                    session.failWith(AppProceedInfo.Code.FILE_OP_ERROR, "Unable to copy the package file.");
                }
                return;
            }
        }
    }

    private void copyLibraries(InstallSession session) {
        if (!session.dependSystem) {
            // Runs with the session's provider URI. A negative start result fails the session with
            // the message taken from the result bundle.
            ChkInstallCopyLibraries.exec(session);
        }
    }

    /**
     * Each file in installFiles gets an odex at the path OatUtils derives from the file, the
     * package and the primary ABI. The first failure fails the install and reports that odex path.
     */
    private void generateOatFiles(InstallSession session) {
        String primaryAbi = session.abiHelper.getPrimaryAbi();
        for (String installFile : session.installFiles) {
            File installFileAsFile = new File(installFile);
            String odexPath = OatUtils.getOdexPath(installFileAsFile, session.parsedPackage.packageName, primaryAbi);
            try {
                OatUtils.generateOat(installFileAsFile, odexPath, primaryAbi, session.installToMirror);
            } catch (Throwable e) {
                String error = "generate optimized file(" + odexPath + ") failed";
                Logger.error(TAG, error, e);
                session.failWith(AppProceedInfo.Code.OAT_GEN_FAIL, "Generate optimized apk failed.");
                Bundle extra = new Bundle();
                extra.putString("odex-path", odexPath);
                ErrorReporter.getInstance().report(e, session.parsedPackage.packageName, "supervisor", "INSTALL", extra);
                return;
            }
        }
    }

    /**
     * Builds the final settings from the session's results, allocates the app id, and saves the
     * package. Its state is cleared to DEFAULT first, which also replaces the INSTALL_ERROR mark
     * that doInstall set.
     */
    private void savePackage(InstallSession session) {
        // save package infos
        session.parsedPackage.splitCodePaths = session.splitPaths.toArray(new String[session.splitPaths.size()]);
        PackageSettingG ps;
        if (session.oldPackage != null) {
            ps = session.oldPackage.mPackageSettingG;
            // A replacement keeps the old settings object and its firstInstallTime; only
            // lastUpdateTime changes. Both times come from the session's start.
            ps.lastUpdateTime = session.startTime;
        } else {
            if (session.parsedPackage.mPackageSettingG == null) {
                ps = new PackageSettingG();
            } else {
                ps = session.parsedPackage.mPackageSettingG;
            }
            ps.firstInstallTime = session.startTime;
            ps.lastUpdateTime = session.startTime;
        }
        session.parsedPackage.mPackageSettingG = ps;
        // Package and settings get the same split list. splitPaths is set by parsePackage in both
        // its copying and its system-dependent branch.
        ps.splitCodePaths = session.splitPaths.toArray(new String[session.splitPaths.size()]);
        ps.packageName = session.parsedPackage.packageName;
        ps.appPath = session.appDir.getAbsolutePath();
        ps.apkPath = session.apkDestFile.getAbsolutePath();
        ps.libPath = session.libDir.getAbsolutePath();
        ps.dataPath = GaiaEnvironment.getUserAppDataDir(0, ps.packageName).resolve(session.installToMirror)
                .getAbsolutePath();
        ps.primaryAbi = session.abiHelper.getPrimaryAbi();
        ps.supportedAbis = session.abiHelper.getSupportedAbis();
        ps.secondaryAbi = session.abiHelper.getSecondaryAbi();
        ps.runningAbi = ps.primaryAbi;
        ps.dependSystem = session.dependSystem;
        ps.dependSystemApk = session.dependSystemApk;
        ps.dependSystemOat = session.dependSystemOat;
        ps.hasDexExt = session.hasDexExt;
        // The allocated id is converted with getVappId before it is stored.
        ps.appId = appIdAllocator.allocate(session.parsedPackage);
        ps.appId = GaiaUserHandle.getVappId(ps.appId);
        ps.dexFilePaths = new String[session.installFiles.size()];
        ps.launchable = session.parsedPackage.isLaunchable();

        {
            int index = 0;
            // Stored dex paths are canonical; a failure stops the save before updatePackage is
            // called.
            for (String dexFilePath : session.installFiles) {
                try {
                    ps.dexFilePaths[index++] = new File(dexFilePath).getCanonicalPath();
                } catch (IOException e) {
                    // Never happen here.
                    String error = "NEVER HAPPEN: calc canonical path of file(" + dexFilePath + ") failed";
                    Logger.error(TAG, error, e);
                    session.failWith(AppProceedInfo.Code.FAIL, error);
                    ErrorReporter.getInstance().report(new RuntimeException(error, e), session.parsedPackage.packageName, "supervisor", "INSTALL", null);
                    return;
                }
            }
        }

        try {
            // State is reset right before saving, so a successful save replaces any NEED_FIX,
            // INSTALL_ERROR or helper state code recorded earlier.
            session.parsedPackage.state = PackageG.State.DEFAULT;
            session.parsedPackage.stateCode = PackageG.StateCode.DEFAULT;
            session.parsedPackage.stateMsg = null;
            session.parsedPackage.clearStateFlags();
            packageManager.updatePackage(session.parsedPackage);
        } catch (IOException e) {
            if (e instanceof DiskNoSpaceException) {
                String statusMessage = ClientCore.get().getString(GaiaResources.StringRes.loaded_package_not_enough_space, session.apkInfo.pkgName);
                Logger.error(TAG, statusMessage, e);
                session.failWith(AppProceedInfo.Code.DISK_NO_SPACE, statusMessage);
            } else {
                Logger.error(TAG, "Unable to save installed package info.", e);
                session.failWith(AppProceedInfo.Code.FILE_OP_ERROR, "Unable to save installed package info.");
            }
            return;
        }
    }

    /**
     * The callback receives a byte count per chunk and maps copied/total into start..end. Example:
     * with start 0.1, end 0.2 and 1000 bytes in total, progress after 250 bytes is 0.125.
     */
    private void copyToMirror(GFile src, final GInstallProgress progress, final float start, final float end) throws IOException {
        Logger.verbose(TAG, "copy to mirror: %s", src.getAbsolutePath());
        final float delta = end - start;
        final long total = src.length();
        final ProgressCallback<Long> callback = new ProgressCallback<Long>() {
            private long copied = 0;

            @Override
            public void onProgress(Long t) {
                copied += t;
                float p = start + delta * copied / total;
                progress.setProgress(p);
            }
        };

        FileCompat.copyToMirror(src, callback);
    }

    /**
     * Uses the same progress mapping as copyToMirror; isDestInMirror tells FileCompat which side
     * dest is on.
     */
    private void copyFileWithProgress(GFile src, GFile dest, final GInstallProgress progress, final float start, final float end,
                                      boolean isDestInMirror) throws IOException {
        Logger.verbose(TAG, "copy file '%s' to '%s'", src.getAbsolutePath(), dest.getAbsolutePath());
        final float delta = end - start;
        final long total = src.length();
        final ProgressCallback<Long> callback = new ProgressCallback<Long>() {
            private long copied = 0;

            @Override
            public void onProgress(Long t) {
                copied += t;
                float p = start + delta * copied / total;
                progress.setProgress(p);
            }
        };

        FileCompat.copy(src, dest, callback, isDestInMirror);
    }

    /**
     * The host apk matches when it has a lib directory for the primary ABI and, if a secondary ABI
     * exists, for that one too.
     */
    private boolean hasMatchingAbi(DexClassScanner scanner, NativeLibraryHelperCompat.ABIHelper abiHelper) {
        String primaryAbi = abiHelper.getPrimaryAbiDirName();
        if (!scanner.hasLibDir(primaryAbi)) {
            return false;
        }
        String secondaryAbi = abiHelper.getSecondaryAbi();
        if (secondaryAbi != null && !scanner.hasLibDir(abiHelper.getSecondaryAbiDirName())) {
            return false;
        }
        return true;
    }

    /**
     * Holds the state of one install run. The step methods read and fill its fields in order; once
     * finished is set, the remaining steps must not run.
     */
    private static class InstallSession {
        public final ApkInfo apkInfo;
        public final ApkInfo sysApkInfo;
        public final int installFlags;

        private AppProceedInfo proceedInfo;
        public final GInstallProgress progress;

        private ProgressTracker progressTracker;
        /**
         * Set by endStep; runInstallSteps checks it after every step.
         */
        private boolean finished;
        private boolean progressStarted;
        public int stepCount;
        /**
         * Set when the first step begins; savePackage stores it as install and update time.
         */
        private long startTime;

        public PackageG oldPackage;
        public PackageG parsedPackage;
        public PackageG.State state;

        public GFile apkFile;
        public NativeLibraryHelperCompat.ABIHelper abiHelper;
        public Uri providerUri;
        public boolean installToMirror;

        /**
         * Set in parsePackage. A non-success code while finished is still false means a deferred
         * helper failure.
         */
        public AppProceedInfo.Code resultCode;
        public String failMessage;

        public GFile appDir;
        public GFile libDir;
        public boolean dependSystem;
        public boolean dependSystemApk;
        public boolean dependSystemOat;
        public boolean hasDexExt;

        // The location of OAT dex file, only used for pre-build apps
        public GFile dexOatFile;
        public GFile apkDestFile;
        public List<String> splitPaths;
        /**
         * copyFiles holds files copied into the mirror next to themselves; copyMap holds
         * source-to-destination copies. totalCopySize is the sum over both and divides the copy
         * progress.
         */
        public List<String> copyFiles;
        public Map<String, String> copyMap;
        public long totalCopySize;
        /**
         * Files to optimize into oat; dexBytes sums their source sizes.
         */
        public List<String> installFiles;
        public long dexBytes;

        public InstallSession(ApkInfo apkInfo, ApkInfo sysApkInfo, int installFlags, AppProceedInfo proceedInfo, GInstallProgress progress) {
            this.apkInfo = apkInfo;
            this.sysApkInfo = sysApkInfo;
            this.installFlags = installFlags;
            this.proceedInfo = proceedInfo;
            this.progress = progress;
        }

        /**
         * Broadcasts the start only when sendUpdate is set. progressStarted records this so
         * endStep broadcasts the matching end.
         */
        private void beginStep(String client, int stepCount, boolean sendUpdate) {
            if (sendUpdate) {
                GaiaAppManagerService.getInstance().broadcastProceedStart(proceedInfo);
            }
            progressStarted = sendUpdate;
            finished = false;
            this.stepCount = stepCount;
            progressTracker = new ProgressTracker(client);
            startTime = System.currentTimeMillis();
            progressTracker.start();
        }

        private void endStep() {
            // The finished check makes a second end call skip the broadcast, so callbacks see at
            // most one end per start.
            if (progressStarted && !finished) {
                GaiaAppManagerService.getInstance().broadcastProceedEnd(proceedInfo);

            }
            finished = true;
            progress.setProceedEnd(true);
        }

        public boolean isFinished() {
            return finished;
        }

        public void finishSuccess() {
            Logger.info(TAG, "install package(%s) finished OK", proceedInfo.apkInfo.pkgName);
            // make sets the code on the same proceedInfo object that doInstall returns.
            proceedInfo.make(AppProceedInfo.Code.SUCCESS, null);
            endStep();
        }

        public void failWith(AppProceedInfo.Code code, String reason) {
            // The code is stored before endStep so the end broadcast already carries the failure.
            proceedInfo.make(code, reason);
            endStep();
            Logger.warn(TAG, "install package(%s) failed: %s", proceedInfo.apkInfo.pkgName, proceedInfo.msg);
        }

        public boolean hasFlag(int flag) {
            // True when any bit of flag is set in installFlags.
            return (flag & installFlags) != 0;
        }

        public void logStep(String msg) {
            Logger.debug(TAG, progressTracker.splitAndRestart(msg).getSummary());
        }
    }

    /**
     * Copies the apk's native libraries into the session's lib directory, run through
     * MirrorRunnable against the session's provider URI. Its fields travel in a Parcel, so the
     * constructor and writeToParcel must keep the same order: pkgName, libDir, abiHelper.
     */
    private static class ChkInstallCopyLibraries extends MirrorRunnable {

        private static final String RESULT_MESSAGE = "result_message";

        private String pkgName;
        private GFile libDir;
        private NativeLibraryHelperCompat.ABIHelper abiHelper;

        private static void exec(InstallSession session) {
            ChkInstallCopyLibraries copyLibs = new ChkInstallCopyLibraries();
            copyLibs.pkgName = session.apkInfo.pkgName;
            copyLibs.libDir = session.libDir;
            copyLibs.abiHelper = session.abiHelper;

            if (session.copyFiles.size() > 0) {
                // recompute the abi helper from the apk copied into mirror
                copyLibs.abiHelper = null;
            }

            // A negative start result counts as failure.
            if (copyLibs.start(session.providerUri) < 0) {
                Bundle res = copyLibs.getResultBundle();
                String msg = res.getString(RESULT_MESSAGE);
                session.failWith(AppProceedInfo.Code.FILE_OP_ERROR, msg);
                Exception e = new RuntimeException(msg);
                ErrorReporter.getInstance().report(e, session.parsedPackage.packageName, "supervisor", "INSTALL_FAIL", null);
            }
        }

        @Override
        protected void onMirrorRun() {
            // A null helper means the apk was copied into the mirror; the helper is then rebuilt
            // from the package's base apk as seen where this runs.
            if (abiHelper == null) {
                GFile baseApk = GaiaEnvironment.getBaseApk(pkgName);
                abiHelper = NativeLibraryHelperCompat.getAbiHelper(ApkInfo.getApkInfo(baseApk.getAbsolutePath()));
            }
            // A negative result from copyNativeLibrary becomes the result code, together with the
            // helper's error text.
            int handle = abiHelper.copyNativeLibrary(libDir);
            if (handle < 0) {
                setResultCode(handle);
                getResultBundle().putString(RESULT_MESSAGE, "copy native library failed: " + abiHelper.getError());
                return;
            }
            try {
                // The parent directory and libDir both get mode 0755; on Lollipop and later the
                // parent is lib and libDir is its ABI subdirectory.
                FileUtils.chmodDir(libDir.getParent(), 0755);
                FileUtils.chmod(libDir.getAbsolutePath(), 0755, true);
            } catch (IOException e) {
                setResultCode(handle);
                getResultBundle().putString(RESULT_MESSAGE, "copy libraries failed: " + e.getMessage());
                return;
            }
        }

        private ChkInstallCopyLibraries() {
        }

        /**
         * Reads the fields in the order writeToParcel writes them, after the superclass's part.
         */
        private ChkInstallCopyLibraries(Parcel p) {
            super(p);
            pkgName = p.readString();
            libDir = FileUtils.readGFile(p);
            abiHelper = p.readParcelable(NativeLibraryHelperCompat.ABIHelper.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(pkgName);
            FileUtils.writeGFile(dest, libDir);
            dest.writeParcelable(abiHelper, flags);
        }

        /**
         * Required by Parcelable so the object can be rebuilt from a Parcel.
         */
        public static final Parcelable.Creator<ChkInstallCopyLibraries> CREATOR = new Parcelable.Creator<ChkInstallCopyLibraries>() {
            @Override
            public ChkInstallCopyLibraries createFromParcel(Parcel in) {
                return new ChkInstallCopyLibraries(in);
            }

            @Override
            public ChkInstallCopyLibraries[] newArray(int size) {
                return new ChkInstallCopyLibraries[size];
            }
        };
    }

    @Override
    public GInstallProgress getInstallProgress(String pkgName) {
        // Null when no install of this package has run since the service started.
        GInstallProgress ret = installProgresses.get(pkgName);
        Logger.verbose(TAG, "install(%s) progress: %s", pkgName, ret);
        return ret;
    }

    @Override
    public int updateInstallProgress(GInstallProgress remoteProgress) {
        // Only packages with a local progress entry are updated; unknown names are ignored, and
        // the result is always 0.
        GInstallProgress localProgress = installProgresses.get(remoteProgress.getPkgName());
        if (localProgress != null) {
            localProgress.updProgress(remoteProgress);
        }

        return 0;
    }

    @Override
    public void onPackageAdded(PackageG pkg) {
        Lock lock = rwLock.writeLock();
        lock.lock();
        try {
            packages.put(pkg.packageName, pkg);
            // Packages not in the right state are stored without telling callbacks.
            if (pkg.isRightState()) {
                broadcastPackageAdded(pkg);
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void onPackageUpdated(PackageG pkg) {
        Lock lock = rwLock.writeLock();
        lock.lock();
        try {
            // Updates are broadcast whatever the package's state.
            packages.put(pkg.packageName, pkg);
            broadcastPackageUpdated(pkg);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void onPackageRemoved(String pkgName) {
        Lock lock = rwLock.writeLock();
        lock.lock();
        try {
            // The removal is broadcast whether or not the name was in the map.
            packages.remove(pkgName);
            broadcastPackageGone(pkgName);
        } finally {
            lock.unlock();
        }
    }

    private PackageG getPackage(String pkgName) {
        Lock lock = rwLock.readLock();
        lock.lock();
        try {
            return packages.get(pkgName);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Moves the app directory from the mirror to local storage and rewrites every stored path that
     * began with the mirror prefix. Example: apkPath M/base.apk, with mirror dir M and local dir
     * L, becomes L/base.apk. Settings are marked dirty; on failure info holds the error and false
     * is returned.
     */
    private boolean migrateAppToLauncher(AppProceedInfo info, PackageSettingG ps) {
        try {
            GFile newPath = GaiaEnvironment.getAppDir(ps.packageName).toMirror();
            FileCompat.moveFromMirror(newPath, null);
            String oldPrefix = newPath.getAbsolutePath();
            String newPrefix = newPath.toLocal().getAbsolutePath();
            ps.appPath = PathRewriter.replacePrefix(ps.appPath, oldPrefix, newPrefix);
            ps.apkPath = PathRewriter.replacePrefix(ps.apkPath, oldPrefix, newPrefix);
            ps.libPath = PathRewriter.replacePrefix(ps.libPath, oldPrefix, newPrefix);
            PathRewriter.replacePrefix(ps.splitCodePaths, oldPrefix, newPrefix);
            PathRewriter.replacePrefix(ps.dexFilePaths, oldPrefix, newPrefix);

            Logger.debug(TAG, "migrateAppToLauncher ps.appPath: " + ps.appPath);
            Logger.debug(TAG, "migrateAppToLauncher ps.apkPath: " + ps.apkPath);
            Logger.debug(TAG, "migrateAppToLauncher ps.libPath: " + ps.libPath);
            Logger.warn(TAG, "migrateAppToLauncher ps.splitCodePaths: ", ps.splitCodePaths);
            Logger.warn(TAG, "migrateAppToLauncher ps.dexFilePaths: ", ps.dexFilePaths);


            PackageRegistry.getInstance().markSettingsDirty();
        } catch (IOException e) {
            if (e instanceof DiskNoSpaceException) {
                String statusMessage = ClientCore.get().getString(GaiaResources.StringRes.loaded_package_not_enough_space, ps.packageName);
                Logger.error(TAG, statusMessage, e);
                info.make(AppProceedInfo.Code.DISK_NO_SPACE, statusMessage);
            } else {
                String error = "migrate apk-files for package(" + ps.packageName + ") failed: " + e.getMessage();
                Logger.error(TAG, error, e);
                info.make(AppProceedInfo.Code.FILE_OP_ERROR, error);
            }
            return false;
        }

        return true;
    }

    /**
     * Moves the app, De and Ext data directories of user 0 from the mirror to local storage. Only
     * dataPath, which lies under the app data directory, is rewritten.
     */
    private boolean migrateDataToLauncher(AppProceedInfo info, PackageSettingG ps) {
        try {
            GFile userAppData = GaiaEnvironment.getUserAppDataDir(0, ps.packageName).toMirror();
            GFile userDeData = GaiaEnvironment.getUserDeDataDir(0, ps.packageName).toMirror();
            GFile userExtData = GaiaEnvironment.getUserExtDataDir(0, ps.packageName).toMirror();

            // migrate data from mirror to /data
            FileCompat.moveFromMirror(userAppData, null);
            FileCompat.moveFromMirror(userDeData, null);
            FileCompat.moveFromMirror(userExtData, null);

            String oldPrefix = userAppData.getAbsolutePath();
            String newPrefix = userAppData.toLocal().getAbsolutePath();
            ps.dataPath = PathRewriter.replacePrefix(ps.dataPath, oldPrefix, newPrefix);

            Logger.debug(TAG, "migrateDataToLauncher ps.dataPath: " + ps.dataPath);

            PackageRegistry.getInstance().markSettingsDirty();
        } catch (IOException e) {
            if (e instanceof DiskNoSpaceException) {
                String statusMessage = ClientCore.get().getString(GaiaResources.StringRes.loaded_package_not_enough_space, ps.packageName);
                Logger.error(TAG, statusMessage, e);
                info.make(AppProceedInfo.Code.DISK_NO_SPACE, statusMessage);
            } else {
                String error = "migrate data-files for package(" + ps.packageName + ") failed: " + e.getMessage();
                Logger.error(TAG, error, e);
                info.make(AppProceedInfo.Code.FILE_OP_ERROR, error);
            }
            return false;
        }
        return true;
    }

    /**
     * The caller must hold the package monitor, as uninstall does. The package is removed from the
     * registry before ACTION_PACKAGE_REMOVED is sent, and any failure becomes FAIL. The end
     * broadcast runs in finally, so every start is matched.
     */
    private void uninstallPackageLocked(PackageSettingG ps, boolean sendUpdate) {
        Logger.verbose(TAG, "uninstallPackageLocked with pkg(%s)", ps.packageName);
        // Action value 3 marks an uninstall.
        AppProceedInfo info = new AppProceedInfo(3, -1);
        info.setApkInfo(new ApkInfo(ps.packageName, ps.apkPath, ps.splitCodePaths));
        putProceedInfo(ps.packageName, info);

        if (sendUpdate) {
            broadcastProceedStart(info);
        }

        try {
            // The intent is sent only after the registry removal succeeds.
            packageManager.removePackage(ps.packageName);
            sendPackageRemovedIntent(ps.packageName);
            info.success();
        } catch (Throwable e) {
            Logger.warn(TAG, e);
            info.make(AppProceedInfo.Code.FAIL,
                    "Weired fail to uninstall package(" + ps.packageName + "): " + e.getMessage());
        } finally {
            if (sendUpdate) {
                broadcastProceedEnd(info);
            }
        }
    }

    @Override
    public boolean uninstall(String pkgName) {
        synchronized (getPkgLock(pkgName)) {
            PackageG pkg = getPackage(pkgName);
            // Returns false when nothing with settings is registered under the name.
            if (pkg == null || pkg.mPackageSettingG == null) {
                return false;
            }
            uninstallPackageLocked(pkg.mPackageSettingG, true);
            return true;
        }
    }

    @Override
    public GuestAppInfo getAppInfo(String pkgName) {
        Lock lock = rwLock.readLock();
        lock.lock();
        try {
            PackageG pkg = packages.get(pkgName);
            if (pkg == null) {
                return null;
            }
            return pkg.getAppInfo();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public int[] getAppIds(String pkgName) {
        Lock lock = rwLock.readLock();
        lock.lock();
        try {
            PackageG pkg = packages.get(pkgName);
            if (pkg == null || pkg.mPackageSettingG == null) {
                // Unknown packages give an empty array, never null.
                return new int[0];
            }
            return pkg.mPackageSettingG.getVuserIds();
        } finally {
            lock.unlock();
        }
    }

    /**
     * All the broadcast helpers take the write lock, walk the callbacks from last to first, and
     * log a RemoteException per callback, so one dead callback does not stop the rest.
     */
    private void broadcastProceedStart(AppProceedInfo info) {
        Lock lock = rwLock.writeLock();
        lock.lock();
        try {
            // beginBroadcast returns the callback count, and i-- > 0 visits indexes from count-1
            // down to 0.
            int i = callbacks.beginBroadcast();
            while (i-- > 0) {
                try {
                    AppCallback cb = callbacks.getBroadcastItem(i);
                    cb.onProceedStart(info);
                } catch (RemoteException e) {
                    Logger.warn(TAG, e);
                }
            }
            callbacks.finishBroadcast();
        } finally {
            lock.unlock();
        }
    }

    private void broadcastProceedEnd(AppProceedInfo info) {
        Lock lock = rwLock.writeLock();
        lock.lock();
        try {
            int i = callbacks.beginBroadcast();
            while (i-- > 0) {
                try {
                    AppCallback cb = callbacks.getBroadcastItem(i);
                    cb.onProceedEnd(info);
                } catch (RemoteException e) {
                    Logger.warn(TAG, e);
                }
            }
            callbacks.finishBroadcast();
        } finally {
            lock.unlock();
        }
    }

    private void broadcastPackageAdded(PackageG pkg) {
        Lock lock = rwLock.writeLock();
        lock.lock();
        try {
            int i = callbacks.beginBroadcast();
            while (i-- > 0) {
                try {
                    AppCallback cb = callbacks.getBroadcastItem(i);
                    cb.onAppAdded(pkg.getAppInfo());
                } catch (RemoteException e) {
                    Logger.warn(TAG, e);
                }
            }
            callbacks.finishBroadcast();
        } finally {
            lock.unlock();
        }
    }

    private void broadcastPackageUpdated(PackageG pkg) {
        Lock lock = rwLock.writeLock();
        lock.lock();
        try {
            int i = callbacks.beginBroadcast();
            while (i-- > 0) {
                try {
                    AppCallback cb = callbacks.getBroadcastItem(i);
                    cb.onAppUpdated(pkg.getAppInfo());
                } catch (RemoteException e) {
                    Logger.warn(TAG, e);
                }
            }
            callbacks.finishBroadcast();
        } finally {
            lock.unlock();
        }

    }

    private void broadcastPackageGone(String pkgName) {
        Lock lock = rwLock.writeLock();
        lock.lock();
        try {
            int i = callbacks.beginBroadcast();
            while (i-- > 0) {
                try {
                    AppCallback cb = callbacks.getBroadcastItem(i);
                    cb.onAppRemoved(pkgName);
                } catch (RemoteException e) {
                    Logger.warn(TAG, e);
                }
            }
            callbacks.finishBroadcast();
        } finally {
            lock.unlock();
        }
    }

    private void sendPackageAddedIntent(String pkgName) {
        final Intent intent = new Intent(Intent.ACTION_PACKAGE_ADDED);
        // The data is a package: URI, delivered to all virtual users through GuestActivityManager.
        Uri uri = Uri.parse("package:" + pkgName);
        intent.setData(uri);
        GuestActivityManager.getInstance().broadcastIntentAsUser(intent, GaiaUserHandle.VUSER_ALL);
    }

    private void sendPackageRemovedIntent(String pkgName) {
        final Intent intent = new Intent(Intent.ACTION_PACKAGE_REMOVED);
        Uri uri = Uri.parse("package:" + pkgName);
        intent.setData(uri);
        GuestActivityManager.getInstance().broadcastIntentAsUser(intent, GaiaUserHandle.VUSER_ALL);
    }

    @Override
    public void registerCallback(AppCallback cb) {
        Lock lock = rwLock.writeLock();
        lock.lock();
        try {
            // Registration and the snapshot happen under the write lock, so no broadcast can come
            // between them: the new callback gets every package and every info still proceeding,
            // then only later changes.
            callbacks.register(cb);
            List<GuestAppInfo> pkgList = new LinkedList<GuestAppInfo>();
            for (PackageG pkg : packages.values()) {
                pkgList.add(pkg.getAppInfo());
            }
            List<AppProceedInfo> proceedingList = new LinkedList<AppProceedInfo>();
            for (AppProceedInfo info : proceedInfos.values()) {
                // Operations that are no longer proceeding are left out of the snapshot.
                if (!info.isProceeding()) {
                    continue;
                }
                proceedingList.add(info);
            }
            // Any Throwable, including one thrown by the callback itself, is logged and swallowed.
            cb.onRegistered(pkgList, proceedingList);
        } catch (Throwable e) {
            Logger.warn(TAG, e);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void unregisterCallback(AppCallback cb) {
        Lock lock = rwLock.writeLock();
        lock.lock();
        try {
            callbacks.unregister(cb);
        } catch (Throwable e) {
            Logger.warn(TAG, e);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Google service packages use ALT on the alt build; otherwise they use MAIN when abis64 is
     * null or the helper package is absent, and ALT if not. Other packages are run through
     * filterAbis first. The alt build then uses MAIN if those ABIs support the main architecture,
     * else ALT; the main build uses ALT if they support the alternate one, else MAIN.
     */
    @NonNull
    private Uri getProviderUri(String appPkg, String[] abis) {
        if (AppFilter.isGoogleServicePackage(appPkg)) {
            if (ClassTags.isAltBuild) {
                return Gaia32bit64bitProvider.ALT_URI;
            } else if (NativeLibraryHelperCompat.abis64 == null || !ClientCore.get().isHostAppInstalled(ClassTags.helperPackage)) {
                return Gaia32bit64bitProvider.MAIN_URI;
            } else {
                return Gaia32bit64bitProvider.ALT_URI;
            }
        }

        abis = NativeLibraryHelperCompat.filterAbis(abis);
        if (ClassTags.isAltBuild) {
            if (NativeLibraryHelperCompat.supportsMainArch(abis)) {
                return Gaia32bit64bitProvider.MAIN_URI;
            }
            return Gaia32bit64bitProvider.ALT_URI;
        } else {
            if (NativeLibraryHelperCompat.supportsAltArch(abis)) {
                return Gaia32bit64bitProvider.ALT_URI;
            }
            return Gaia32bit64bitProvider.MAIN_URI;
        }
    }

    @Override
    public void unhide(String pkgName) {
        // Asks the provider hosting the guest (the helper when isLaunchInHelper is true, else
        // local) to run md_unhide_guest with the package name under GUEST_APK_KEY. Unknown
        // packages are ignored.
        GuestAppInfo appInfo = getAppInfo(pkgName);
        if (appInfo == null) {
            return;
        }
        Logger.verbose(TAG, "unhide guest(%s), apkPath=%s", pkgName, appInfo.apkPath);
        ContentResolver resolver = ClientCore.get().getContext().getContentResolver();
        Bundle bundle = new Bundle();
        bundle.putString(GUEST_APK_KEY, appInfo.packageName);
        resolver.call(appInfo.isLaunchInHelper() ? Gaia32bit64bitProvider.HELPER_URI : Gaia32bit64bitProvider.LOCAL_URI,
                "md_unhide_guest", null, bundle);
    }

    private static final String GUEST_APK_KEY = ".GUEST_APK";

    /**
     * Handles the unhide call by looking up the package named under GUEST_APK_KEY. A single-apk
     * app gets the installer view opened on its apk. Split apps on API 21 and later are handed to
     * SplitUnhideThread, and on older APIs nothing happens.
     */
    public static void onUnhideRequest(final Context context, Bundle params, Bundle result) {
        String pkgName = params.getString(GUEST_APK_KEY);
        GuestAppInfo info = GuestAppRegistry.getInstance().getGuestAppInfo(pkgName);
        if (info.splitCodePaths == null || info.splitCodePaths.length == 0) {
            File file = new File(info.apkPath);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From Nougat, handing a file URI to another app is rejected, so a content URI from
            // the host's FileProvider with a read grant is used instead.
            if (DeviceInfo.isNougatOrLater()) {
                // Grant permission to read file
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Generate uri through FileProvider
                intent.setDataAndType(FileProvider.getUriForFile(context, ClientCore.get().getHostPackageName() + ".self.fileprovider", file),
                        "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            Logger.warn(TAG, "unhide guest: ", intent);
            context.startActivity(intent);
        } else if (info.splitCodePaths != null && info.splitCodePaths.length > 0 && Build.VERSION.SDK_INT >= 21) {
            Logger.debug(TAG, "to unhide split guest:" + info.toString());
            new SplitUnhideThread(context, info).start();
        }

    }

}
