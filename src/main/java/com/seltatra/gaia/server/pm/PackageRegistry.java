/*
 * Keeps the registry of guest packages: a map from package name to parsed PackageG, backed by a
 * persisted set of PackageSettingG entries and one user-state file per package. loadPackages
 * rebuilds the map once from the stored settings. It checks each entry against the host system's
 * copy to decide whether the package is loaded, given an error state, or queued for reinstall.
 * Later add, replace, update and remove calls change both the map and the package and service
 * stores. A state change unloads the package and marks it NEED_FIX. Each caller takes this
 * registry's lock first and the package store's lock second.
 */
package com.seltatra.gaia.server.pm;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.GaiaResources;
import com.seltatra.gaia.GmsSupport;
import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.client.policy.AppFilter;
import com.seltatra.gaia.gserver.GaiaAppManagerService;
import com.seltatra.gaia.helper.compat.DeviceInfo;
import com.seltatra.gaia.helper.compat.NativeLibraryHelperCompat;
import com.seltatra.gaia.helper.compat.bit32bit64.FileCompat;
import com.seltatra.gaia.helper.utils.CollectionUtils;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.helper.utils.PkgUtils;
import com.seltatra.gaia.naked.metadata.android.content.pm.ApplicationInfoCAG;
import com.seltatra.gaia.os.GaiaEnvironment;
import com.seltatra.gaia.os.GaiaUserHandle;
import com.seltatra.gaia.server.am.GaiaServiceManager;
import com.seltatra.gaia.server.am.GuestActivityManager;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class PackageRegistry {
    private static final String TAG = ClassTags.tagOf(PackageRegistry.class);
    /**
     * Eagerly created singleton; the constructor is private, so getInstance is the only way in.
     */
    private static PackageRegistry INSTANCE = new PackageRegistry();
    /**
     * Guards the packages map and the settings set. Methods that only touch runtime state or
     * user-state maps take its read lock; methods that change the map take its write lock.
     */
    private final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
    /**
     * The same set object that loadSettings returns and that addSettings and removeSettings
     * change; it is replaced on every loadSettings call.
     */
    private Set<PackageSettingG> packageSettings = new LinkedHashSet();
    private final Map<String, PackageG> packages = new HashMap();
    private final PackageSettingsStore settingsStore = new PackageSettingsStore();
    private PackageListener listener = null;
    /**
     * Set whenever the settings set changes and cleared only after a successful save, so a save
     * that throws leaves it set for the next attempt.
     */
    private transient boolean settingsDirty = false;
    /**
     * Last helper-installed answer seen from ClientCore; updateHelperState acts only when a new
     * answer differs from it.
     */
    private transient boolean helperInstalled = false;
    /**
     * Makes loadPackages run at most once per process.
     */
    private transient boolean loaded = false;

    public interface PackageListener {
        void onPackageAdded(PackageG packageG);

        void onPackageRemoved(String str);

        void onPackageUpdated(PackageG packageG);
    }

    public static PackageRegistry getInstance() {
        return INSTANCE;
    }

    private PackageRegistry() {
    }

    private ReentrantReadWriteLock getLock() {
        return this.rwLock;
    }

    private ReentrantReadWriteLock getPackageManagerLock() {
        // This lock belongs to GaiaPackageStore and is shared with it. Every method here takes it
        // after this registry's own lock, never before, which keeps the lock order the same on all
        // paths.
        return GaiaPackageStore.getInstance().getLock();
    }

    private PackageSettingsFile getSettingsFile(String packageName) {
        return new PackageSettingsFile(packageName);
    }

    /**
     * All three refresh entry points run the same check: re-read the system copy, then reinstall
     * or set an error state if needed.
     */
    public void refreshPackage(String packageName) {
        checkPackage(packageName);
    }

    public void refreshPackageOnUpdate(String packageName) {
        checkPackage(packageName);
    }

    public void refreshPackageOnRemove(String packageName) {
        checkPackage(packageName);
    }

    public void checkAllPackages() {
        Lock writeLock = this.rwLock.writeLock();
        writeLock.lock();
        try {
            // A null name always re-reads the helper state, so helper changes are applied before
            // any package is checked.
            maybeUpdateHelperState(null);
            for (PackageG opPackageG : this.packages.values()) {
                checkPackageUpdate(opPackageG);
            }
        } finally {
            writeLock.unlock();
        }
    }

    private void checkPackage(String packageName) {
        Lock writeLock = this.rwLock.writeLock();
        writeLock.lock();
        try {
            // For a name not in the map, only the helper refresh can take effect; the lookup below
            // then returns early.
            maybeUpdateHelperState(packageName);
            PackageG packageG = this.packages.get(packageName);
            if (packageG == null) {
                return;
            }
            checkPackageUpdate(packageG);
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * The write lock is held by the caller. setPackageState is still safe to call here because
     * ReentrantReadWriteLock lets the thread that holds the write lock take it again.
     */
    private void checkPackageUpdate(PackageG packageG) {
        PackageSettingG pkgSetting = packageG.mPackageSettingG;
        readPackageInfoFromSystem(pkgSetting);
        // Packages already in an error state are left alone. Only a package that is loaded and
        // working can move to a new error state or be reinstalled from here.
        if (!packageG.isRightState()) {
            return;
        }
        if (pkgSetting.dependSystem) {
            PackageInfo sysPkgInfo = pkgSetting.pkgInfoInSystem;
            if (sysPkgInfo == null) {
                String errMsg = ClientCore.get().getString(GaiaResources.StringRes.loaded_package_depend_no_exist, packageG.packageName);
                Logger.error(TAG, errMsg);
                setPackageState(packageG, PackageG.StateCode.DEPEND_SYSTEM_MISSING, errMsg);
                return;
            } else if (DeviceInfo.isLollipopOrLater()) {
                // the system copy now uses an ABI of another bitness than the installed one
                boolean sysNeed64Bit = NativeLibraryHelperCompat.is64bitAbi(ApplicationInfoCAG.L21.primaryCpuAbi().get(sysPkgInfo.applicationInfo));
                boolean needRedirect = sysNeed64Bit != NativeLibraryHelperCompat.is64bitAbi(pkgSetting.primaryAbi);
                if (!needRedirect) {
                    return;
                }
                String errMsg2 = ClientCore.get().getString(GaiaResources.StringRes.loaded_package_relocate_waiting, packageG.packageName);
                // The state is set before deciding whether to reinstall, so the package is
                // unloaded and marked even when no install is started.
                setPackageState(packageG, PackageG.StateCode.NEED_RELOCATE, errMsg2);
                boolean updateAsInstall = (ClassTags.is64Bit && sysNeed64Bit) || (!ClassTags.is64Bit && !sysNeed64Bit);
                if (!updateAsInstall || (updateAsInstall && this.helperInstalled)) {
                    final String apkPath = PkgUtils.getApkPath(sysPkgInfo.applicationInfo);
                    final int i = PkgUtils.getInstallFlags(pkgSetting.packageName);
                    Logger.warn(TAG, "installed package(%s) need update(abi changed) with apkPath: %s", packageG.packageName, apkPath);
                    // The install runs on a new thread that does not hold the locks taken by this
                    // thread, so it cannot start while this check still holds them.
                    new Thread() {
                        @Override
                        public void run() {
                            GaiaAppManagerService.getInstance().install(apkPath, i);
                        }
                    }.start();
                    return;
                }
                return;
            } else {
                return;
            }
        } else if (pkgSetting.pkgInfoInSystem == null || packageG.compareVersion(pkgSetting.pkgInfoInSystem) >= 0) {
            return;
        } else {
            final String apkPath2 = PkgUtils.getApkPath(pkgSetting.pkgInfoInSystem.applicationInfo);
            final int i2 = PkgUtils.getInstallFlags(pkgSetting.packageName);
            Logger.warn(TAG, "installed package(%s) need update(version newer) with apkPath: %s", packageG.packageName, apkPath2);
            new Thread() {
                @Override
                public void run() {
                    GaiaAppManagerService.getInstance().install(apkPath2, i2);
                }
            }.start();
        }
    }

    private void maybeUpdateHelperState(String packageName) {
        // only a change of the helper package can change the helper state
        if (packageName != null && !packageName.equals("com.app.hider.master.vault.dialer.helper32")) {
            return;
        }
        updateHelperState();
    }

    private void updateHelperState() {
        boolean helperNewState = ClientCore.get().isHelperInstalled();
        boolean stateChanged = this.helperInstalled != helperNewState;
        // Nothing runs unless the flag flips. When the map is still empty, as on a first load
        // before any package is added, only the flag is recorded; the load loop then handles the
        // helper cases for each package.
        if (stateChanged) {
            this.helperInstalled = helperNewState;
            List<String> waitingUpdatePkgs = new LinkedList<>();
            // Helper gone: every working package installed in the mirror moves to HELPER_MISSING.
            // Of those, only Google service packages are queued for reinstall from the system.
            if (!this.helperInstalled) {
                for (PackageG opPackageG : this.packages.values()) {
                    if (opPackageG.isRightState() && opPackageG.mPackageSettingG.isInstalledInMirror()) {
                        String errMsg = ClientCore.get().getString(GaiaResources.StringRes.loaded_package_helper_removed, opPackageG.packageName);
                        Logger.error(TAG, errMsg);
                        setPackageState(opPackageG, PackageG.StateCode.HELPER_MISSING, errMsg);
                        if (AppFilter.isGoogleServicePackage(opPackageG.packageName)) {
                            waitingUpdatePkgs.add(opPackageG.packageName);
                        }
                    }
                }
            } else if (!ClassTags.is64Bit) {
                for (PackageG opPackageG2 : this.packages.values()) {
                    if (AppFilter.isGoogleServicePackage(opPackageG2.packageName) && !opPackageG2.mPackageSettingG.isInstalledInMirror()) {
                        String errMsg2 = ClientCore.get().getString(GaiaResources.StringRes.loaded_package_relocate_waiting, opPackageG2.packageName);
                        Logger.error(TAG, errMsg2);
                        setPackageState(opPackageG2, PackageG.StateCode.NEED_RELOCATE, errMsg2);
                        waitingUpdatePkgs.add(opPackageG2.packageName);
                    }
                }
            }
            // Each reinstall starts on its own thread after all state changes in the loops above
            // are done.
            for (final String packageName : waitingUpdatePkgs) {
                new Thread() {
                    @Override
                    public void run() {
                        GaiaAppManagerService.getInstance().installFromSystem(packageName, PkgUtils.getInstallFlags(packageName));
                    }
                }.start();
            }
        }
    }

    public synchronized void loadPackages(PackageListener listener) {
        if (this.loaded) {
            return;
        }
        // The listener is stored before loading, so each package attached during the load already
        // reaches it through notifyPackageAdded.
        this.listener = listener;
        List<PackageG> needCheckPkgs = new LinkedList<>();
        Lock writeLock = getLock().writeLock();
        writeLock.lock();
        Lock writeLockPkgMngr = getPackageManagerLock().writeLock();
        writeLockPkgMngr.lock();
        try {
            loadPackagesLocked(needCheckPkgs);
            this.loaded = true;
        } finally {
            writeLockPkgMngr.unlock();
            writeLock.unlock();
        }
        // Reinstalls are queued only after both locks are released.
        if (needCheckPkgs.size() > 0) {
            for (PackageG packageG : needCheckPkgs) {
                GaiaAppManagerService.getInstance().reinstallAsync(packageG);
            }
        }
    }

    private void loadPackagesLocked(List<PackageG> needCheckPkgs) {
        String errMsg;
        // Runs before the map is cleared, so it sees whatever packages were there and sets
        // helperInstalled for the checks in the loop.
        updateHelperState();
        Set<PackageSettingG> packageSettings = loadSettings();
        this.packages.clear();
        // The loop iterates over a copy because removePackageLocked calls removeSettings, which
        // removes from the very set that loadSettings returned.
        Set<PackageSettingG> packageSettingsRun = new HashSet<>(packageSettings);
        Logger.debug(TAG, "load settings: %s", packageSettingsRun);
        for (PackageSettingG pkgSetting : packageSettingsRun) {
            readPackageInfoFromSystem(pkgSetting);
            PackageG packageG = PackageParserG.readPackageCache(pkgSetting);
            boolean needCheckPkg = false;
            // A missing or unreadable cache still yields an entry: a NEED_FIX placeholder marked
            // PACKAGE_DAMAGED, flagged so the branches below can queue it for reinstall.
            if (packageG == null) {
                String errMsg2 = ClientCore.get().getString(GaiaResources.StringRes.loaded_package_broken_package, pkgSetting.packageName);
                Logger.error(TAG, errMsg2);
                packageG = new PackageG(pkgSetting.packageName, PackageG.State.NEED_FIX);
                packageG.mVersionCode = Integer.MAX_VALUE;
                packageG.mPackageSettingG = pkgSetting;
                setPackageStateLocked(packageG, PackageG.StateCode.PACKAGE_DAMAGED, errMsg2);
                needCheckPkg = true;
            }
            attachPackage(pkgSetting, packageG);
            pkgSetting.launchable = packageG.isLaunchable();
            // The branches below are checked in order and only the first match applies. GMS
            // packages are removed outright, including their data directory, user data and
            // settings entry.
            if (GmsSupport.isGmsPackage(pkgSetting.packageName)) {
                Logger.warn(TAG, "GmsSupport skip package: %s", pkgSetting.packageName);
                removePackageLocked(pkgSetting, packageG);
            } else if (pkgSetting.isNeedMigrate()) {
                errMsg = ClientCore.get().getString(GaiaResources.StringRes.loaded_package_relocate_waiting, pkgSetting.packageName);
                setPackageStateLocked(packageG, PackageG.StateCode.NEED_MIGRATING, errMsg);
                needCheckPkgs.add(packageG);
            } else {
                // A dependSystem package whose system copy has vanished gets
                // DEPEND_SYSTEM_MISSING, and continue skips every later step, including any
                // reinstall queued for a damaged cache.
                if (pkgSetting.dependSystem) {
                    PackageInfo sysPkgInfo = pkgSetting.pkgInfoInSystem;
                    if (sysPkgInfo == null) {
                        String errMsg3 = ClientCore.get().getString(GaiaResources.StringRes.loaded_package_depend_no_exist, pkgSetting.packageName);
                        Logger.error(TAG, errMsg3);
                        setPackageStateLocked(packageG, PackageG.StateCode.DEPEND_SYSTEM_MISSING, errMsg3);
                        continue;
                    } else if (DeviceInfo.isLollipopOrLater()) {
                        boolean sysNeed64Bit = NativeLibraryHelperCompat.is64bitAbi(ApplicationInfoCAG.L21.primaryCpuAbi().get(pkgSetting.pkgInfoInSystem.applicationInfo));
                        boolean needRedirect = sysNeed64Bit != NativeLibraryHelperCompat.is64bitAbi(pkgSetting.primaryAbi);
                        // Same ABI check as in checkPackageUpdate, but the reinstall is queued
                        // instead of started on a thread. The code falls through to the version
                        // checks below.
                        if (needRedirect && packageG.isRightState()) {
                            String errMsg4 = ClientCore.get().getString(GaiaResources.StringRes.loaded_package_relocate_waiting, packageG.packageName);
                            setPackageState(packageG, PackageG.StateCode.NEED_RELOCATE, errMsg4);
                            boolean updateAsInstall = (ClassTags.is64Bit && sysNeed64Bit) || (!ClassTags.is64Bit && !sysNeed64Bit);
                            if (!updateAsInstall || (updateAsInstall && this.helperInstalled)) {
                                needCheckPkgs.add(packageG);
                            }
                        }
                    }
                }
                // The first match among the following wins: damaged cache, then an installed copy
                // older than the system one, then a missing helper, then relocation of a Google
                // service package in a 32-bit process.
                if (needCheckPkg) {
                    needCheckPkgs.add(packageG);
                } else if (pkgSetting.pkgInfoInSystem != null && packageG.compareVersion(pkgSetting.pkgInfoInSystem) < 0) {
                    needCheckPkgs.add(packageG);
                } else if (!this.helperInstalled && pkgSetting.isInstalledInMirror()) {
                    errMsg = ClientCore.get().getString(GaiaResources.StringRes.loaded_package_helper_removed, pkgSetting.packageName);
                    Logger.error(TAG, errMsg);
                    setPackageStateLocked(packageG, PackageG.StateCode.HELPER_MISSING, errMsg);
                    if (AppFilter.isGoogleServicePackage(pkgSetting.packageName)) {
                        needCheckPkgs.add(packageG);
                    }
                } else if (this.helperInstalled && !ClassTags.is64Bit && AppFilter.isGoogleServicePackage(pkgSetting.packageName) && !pkgSetting.isInstalledInMirror()) {
                    errMsg = ClientCore.get().getString(GaiaResources.StringRes.loaded_package_relocate_waiting, pkgSetting.packageName);
                    Logger.error(TAG, errMsg);
                    setPackageStateLocked(packageG, PackageG.StateCode.NEED_RELOCATE, errMsg);
                    needCheckPkgs.add(packageG);
                } else {
                    // The remaining case loads the package. A non-Google package outside the
                    // mirror whose ABI matches this process's bitness is first marked
                    // NEED_RELOCATE, unless its state code is already HELPER_NO_REL_START.
                    // loadPackageToGaia skips any package not in the right state.
                    if (!AppFilter.isGoogleServicePackage(pkgSetting.packageName) && !pkgSetting.isInstalledInMirror() && ((ClassTags.is64Bit && NativeLibraryHelperCompat.is64bitAbi(pkgSetting.primaryAbi)) || (!ClassTags.is64Bit && NativeLibraryHelperCompat.is32bitAbi(pkgSetting.primaryAbi))) && packageG.stateCode != PackageG.StateCode.HELPER_NO_REL_START) {
                        errMsg = ClientCore.get().getString(GaiaResources.StringRes.loaded_package_relocate_waiting, pkgSetting.packageName);
                        Logger.error(TAG, errMsg);
                        setPackageState(packageG, PackageG.StateCode.NEED_RELOCATE, errMsg);
                    }
                    loadPackageToGaia(packageG);
                }
            }
        }
        // Persists removals made in the loop; without them, removed GMS entries would come back on
        // the next load.
        saveSettingsIfDirty();
    }

    /**
     * User states are loaded before the package goes into the map, and the listener sees it as
     * added.
     */
    private void attachPackage(PackageSettingG ps, PackageG p) {
        loadUserStates(ps);
        p.mPackageSettingG = ps;
        Logger.debug(TAG, "readPackageWLocked vappId: %s, appInfo: %s, version: (%s)%s, dependSystem: %s", ps.appId, p.applicationInfo, p.mVersionCodeMajor, p.mVersionCode, p.mPackageSettingG.dependSystem);
        this.packages.put(ps.packageName, p);
        notifyPackageAdded(p);
    }

    private void loadUserStates(PackageSettingG ps) {
        boolean stateNotComplete = false;
        int settingsVersion = this.settingsStore.getVersion();
        // From settings version 6 on, user states come from the package's own settings file. Below
        // that, the userStateMap read with the settings parcel is kept as it is.
        if (settingsVersion >= 6) {
            ps.userStateMap = (SparseArray) getSettingsFile(ps.packageName).load();
            Logger.debug(TAG, "load pkg(%s) userStateMap: %s", ps.packageName, ps.userStateMap);
        } else {
            Logger.debug(TAG, "load pkg(%s) old userStateMap: %s", ps.packageName, ps.userStateMap);
        }
        if (ps.userStateMap == null) {
            ps.userStateMap = new SparseArray<>();
        }
        // User 0 always gets a state. Its data is created right away, and a failed create is
        // ignored; the new state is still saved below.
        if (ps.userStateMap.get(0) == null) {
            ps.userStateMap.put(0, new PackageUserStateG());
            stateNotComplete = true;
            try {
                GaiaUserManagerService.createUserData(ps, new int[]{0});
            } catch (IOException e) {
            }
        }
        // With one entry there is only user 0 to keep. Example: with states for users 0 and 10 and
        // live users {0}, user 10's data is removed and the map is saved again.
        if (ps.userStateMap.size() > 1) {
            // states of users that no longer exist
            Collection appUserIdList = CollectionUtils.keysNotIn(ps.userStateMap, GaiaUserManagerService.getInstance().getUserIds());
            if (appUserIdList.size() > 0) {
                GaiaUserManagerService.removeUserData(ps, CollectionUtils.toIntArray(appUserIdList));
                stateNotComplete = true;
            }
        }
        if (stateNotComplete) {
            saveUserStates(ps);
        }
    }

    public void addPackage(PackageG p) throws IOException {
        Lock writeLock = getLock().writeLock();
        writeLock.lock();
        Lock writeLockPkgMngr = getPackageManagerLock().writeLock();
        writeLockPkgMngr.lock();
        try {
            // Adding and replacing run the same path. The settings entry is added with the
            // package, and the settings set is written only if this changed it.
            replacePackageLocked(p.mPackageSettingG, p, true);
            saveSettingsIfDirty();
        } finally {
            writeLockPkgMngr.unlock();
            writeLock.unlock();
        }
    }

    /**
     * p may be null; the data directory, user data and settings entry are removed either way.
     * Listeners and the activity manager are told only when the map really held the package.
     */
    private void removePackageLocked(PackageSettingG ps, PackageG p) {
        if (p != null) {
            if (this.packages.remove(p.packageName) != null) {
                notifyPackageRemoved(p.packageName);
                GuestActivityManager.getInstance().notifyPackageRemoved(p.packageName, GaiaUserHandle.getVuid(0, ps.appId), true, false);
            }
            PackageParserG.deletePackageCache(p);
        }
        File dataDir = GaiaEnvironment.getPackageDataDir(ps.packageName);
        FileCompat.deleteDirectory(dataDir, ps.isInstalledInMirror());
        clearPackageUserData(ps, true);
        removeSettings(ps);
    }

    /**
     * With forceDeleteFiles false, only the in-memory states and the per-package settings file are
     * cleared; the user data goes only when it is true.
     */
    private void clearPackageUserData(PackageSettingG ps, boolean forceDeleteFiles) {
        if (forceDeleteFiles) {
            GaiaUserManagerService.removeAllUserData(ps);
        }
        ps.userStateMap.clear();
        getSettingsFile(ps.packageName).delete();
    }

    public void replacePackage(PackageG p) throws IOException {
        Lock writeLock = getLock().writeLock();
        writeLock.lock();
        Lock writeLockPkgMngr = getPackageManagerLock().writeLock();
        writeLockPkgMngr.lock();
        try {
            replacePackageLocked(p.mPackageSettingG, p, true);
            saveSettingsIfDirty();
        } finally {
            writeLockPkgMngr.unlock();
            writeLock.unlock();
        }
    }

    /**
     * A new package is reported as added and an existing one as updated. The activity manager then
     * gets an add when the package is in the right state, or a removal otherwise. The cache is
     * rewritten either way. With withSettings, user states are saved and the settings entry is
     * added, leaving the settings set dirty for the caller to save.
     */
    private void replacePackageLocked(PackageSettingG ps, PackageG p, boolean withSettings) throws IOException {
        if (p != null) {
            PackageG oldOne = this.packages.put(p.packageName, p);
            if (oldOne == null) {
                notifyPackageAdded(p);
                if (p.isRightState()) {
                    GuestActivityManager.getInstance().notifyPackageAdded(p.packageName, GaiaUserHandle.getVuid(0, ps.appId), false);
                } else if (ps != null) {
                    GuestActivityManager.getInstance().notifyPackageRemoved(p.packageName, GaiaUserHandle.getVuid(0, ps.appId), false, true);
                }
            } else {
                notifyPackageUpdated(p);
                if (p.isRightState()) {
                    GuestActivityManager.getInstance().notifyPackageAdded(p.packageName, GaiaUserHandle.getVuid(0, ps.appId), true);
                } else if (ps != null) {
                    GuestActivityManager.getInstance().notifyPackageRemoved(p.packageName, GaiaUserHandle.getVuid(0, ps.appId), false, true);
                }
            }
            PackageParserG.writePackageCache(p);
        }
        if (withSettings && ps != null) {
            saveUserStates(ps);
            addSettings(ps);
        }
    }

    /**
     * Takes only the package store's read lock, since it writes one package's user-state file and
     * does not change the map.
     */
    void saveUserStatesWithLock(PackageSettingG pkgSetting) {
        Lock readLockPkgMngr = getPackageManagerLock().readLock();
        readLockPkgMngr.lock();
        try {
            saveUserStates(pkgSetting);
        } finally {
            readLockPkgMngr.unlock();
        }
    }

    void saveUserStates(PackageSettingG ps) {
        getSettingsFile(ps.packageName).save(ps.userStateMap);
    }

    public void setInstallError(PackageG p, String errorMsg) {
        setPackageState(p, PackageG.StateCode.INSTALL_ERROR, errorMsg);
    }

    public void setPackageState(PackageG p, PackageG.StateCode stateCode, String errorMsg) {
        Lock writeLock = getLock().writeLock();
        writeLock.lock();
        Lock writeLockPkgMngr = getPackageManagerLock().writeLock();
        writeLockPkgMngr.lock();
        try {
            setPackageStateLocked(p, stateCode, errorMsg);
        } finally {
            writeLockPkgMngr.unlock();
            writeLock.unlock();
        }
    }

    private void setInstallErrorLocked(PackageG pkg, String errMsg) {
        applyPackageState(pkg, PackageG.StateCode.INSTALL_ERROR, errMsg, 0);
    }

    private void setPackageStateLocked(PackageG pkg, PackageG.StateCode stateCode, String errMsg) {
        applyPackageState(pkg, stateCode, errMsg, 0);
    }

    /**
     * The unload has to come first: unloadPackageFromGaia skips packages not in the right state,
     * so once state is NEED_FIX the package could no longer be removed from the runtime. The
     * replace passes withSettings false, so a state change never rewrites settings, and its
     * IOException is dropped.
     */
    private void applyPackageState(PackageG p, PackageG.StateCode stateCode, String stateMsg, int flags) {
        unloadPackageFromGaia(p);
        p.state = PackageG.State.NEED_FIX;
        p.stateCode = stateCode;
        p.stateMsg = stateMsg;
        p.setStateFlags(flags);
        try {
            replacePackageLocked(p.mPackageSettingG, p, false);
        } catch (IOException e) {
        }
        notifyPackageUpdated(p);
    }

    /**
     * The registry lock is only read-locked here, since the map itself is not changed; the
     * user-state maps are guarded by the package store's write lock.
     */
    void removeUser(int userId) {
        Lock readLock = getLock().readLock();
        readLock.lock();
        Lock writeLockPkgMngr = getPackageManagerLock().writeLock();
        writeLockPkgMngr.lock();
        try {
            for (PackageG opPackageG : this.packages.values()) {
                removeUserState(userId, opPackageG.mPackageSettingG);
            }
        } finally {
            writeLockPkgMngr.unlock();
            readLock.unlock();
        }
    }

    /**
     * Users without a state for this package are skipped, so no file is rewritten for them.
     */
    private void removeUserState(int userId, PackageSettingG ps) {
        if (ps.userStateMap.get(userId) != null) {
            GaiaUserManagerService.removeUserData(ps, new int[]{userId});
            ps.userStateMap.remove(userId);
            saveUserStates(ps);
        }
    }

    public void updatePackage(PackageG p) throws IOException {
        Lock writeLock = getLock().writeLock();
        writeLock.lock();
        Lock writeLockPkgMngr = getPackageManagerLock().writeLock();
        writeLockPkgMngr.lock();
        try {
            // The new package goes into the package and service stores before it replaces the old
            // map entry.
            loadPackageToGaia(p);
            replacePackageLocked(p.mPackageSettingG, p, true);
            saveSettingsIfDirty();
        } finally {
            writeLockPkgMngr.unlock();
            writeLock.unlock();
        }
    }

    public PackageG removePackage(String packageName) {
        Lock writeLock = getLock().writeLock();
        writeLock.lock();
        Lock writeLockPkgMngr = getPackageManagerLock().writeLock();
        writeLockPkgMngr.lock();
        try {
            PackageG pkg = this.packages.get(packageName);
            if (pkg == null) {
                return null;
            }
            // The package is unloaded while it is still in its current state, then removed. The
            // removed package is returned, or null when the name was unknown.
            unloadPackageFromGaia(pkg);
            removePackageLocked(pkg.mPackageSettingG, pkg);
            saveSettingsIfDirty();
            return pkg;
        } finally {
            writeLockPkgMngr.unlock();
            writeLock.unlock();
        }
    }

    public void loadPackage(String packageName) {
        Lock readLock = getLock().readLock();
        readLock.lock();
        Lock writeLockPkgMngr = getPackageManagerLock().writeLock();
        writeLockPkgMngr.lock();
        try {
            PackageG packageG = this.packages.get(packageName);
            if (packageG == null) {
                return;
            }
            loadPackageToGaia(packageG);
        } finally {
            writeLockPkgMngr.unlock();
            readLock.unlock();
        }
    }

    /**
     * Only packages in the right state are loaded. The system info is re-read first, so a
     * dependSystem package picks up the current APK and library paths. Any failure is logged and
     * swallowed, leaving the package in the map but not in the stores.
     */
    private void loadPackageToGaia(PackageG pkg) {
        if (!pkg.isRightState()) {
            Logger.warn(TAG, "loadPackageToGaiaWLocked skip load pkg(%s) for state: %s", pkg.packageName, pkg.state);
            return;
        }
        try {
            readPackageInfoFromSystem(pkg.mPackageSettingG);
            pkg.mPackageSettingG.getUserState(0);
            PackageParserG.preparePackage(pkg);
            GaiaPackageStore.getInstance().addPackage(pkg);
            GaiaServiceManager.getInstance().addPackage(pkg);
            Logger.debug(TAG, "loadPackageToGaiaWLocked pkg: %s", pkg);
        } catch (Throwable e) {
            Logger.warn(TAG, "loadPackageToGaiaWLocked failed for pkg(" + pkg.packageName + "): " + e.getMessage(), e);
        }
    }

    public void unloadPackage(String packageName) {
        Lock readLock = getLock().readLock();
        readLock.lock();
        Lock writeLockPkgMngr = getPackageManagerLock().writeLock();
        writeLockPkgMngr.lock();
        try {
            PackageG packageG = this.packages.get(packageName);
            if (packageG == null) {
                return;
            }
            unloadPackageFromGaia(packageG);
        } finally {
            writeLockPkgMngr.unlock();
            readLock.unlock();
        }
    }

    /**
     * The package is removed from the service store, then the package store, then force-stopped.
     * As with loading, errors are only logged.
     */
    private void unloadPackageFromGaia(PackageG pkg) {
        if (!pkg.isRightState()) {
            Logger.warn(TAG, "unloadPackageFromGaiaWLocked skip unload pkg(%s) for state: %s", pkg.packageName, pkg.state);
            return;
        }
        try {
            GaiaServiceManager.getInstance().removePackage(pkg.packageName);
            GaiaPackageStore.getInstance().removePackage(pkg);
            GuestActivityManager.getInstance().forceStopPackage(pkg.packageName, -1);
            Logger.debug(TAG, "unloadPackageFromGaiaWLocked pkg: %s", pkg);
        } catch (Throwable e) {
            Logger.warn(TAG, "unloadPackageFromGaiaWLocked failed for pkg(" + pkg.packageName + "): " + e.getMessage(), e);
        }
    }

    private Set<PackageSettingG> loadSettings() {
        // A store that returns null, such as when there is nothing to read, is treated as an empty
        // set.
        this.packageSettings = (Set) this.settingsStore.load();
        if (this.packageSettings == null) {
            this.packageSettings = new HashSet();
        }
        return this.packageSettings;
    }

    private void addSettings(PackageSettingG pkgSetting) {
        this.packageSettings.add(pkgSetting);
        this.settingsDirty = true;
    }

    private void removeSettings(PackageSettingG pkgSetting) {
        if (this.packageSettings.remove(pkgSetting)) {
            this.settingsDirty = true;
        }
    }

    /**
     * Forces a write even when nothing has changed since the last save.
     */
    public void markSettingsDirty() {
        Lock writeLock = getLock().writeLock();
        writeLock.lock();
        Lock writeLockPkgMngr = getPackageManagerLock().writeLock();
        writeLockPkgMngr.lock();
        try {
            this.settingsDirty = true;
            saveSettingsIfDirty();
        } finally {
            writeLockPkgMngr.unlock();
            writeLock.unlock();
        }
    }

    private void saveSettings() {
        Lock writeLock = getLock().writeLock();
        writeLock.lock();
        try {
            saveSettingsIfDirty();
        } finally {
            writeLock.unlock();
        }
    }

    private void saveSettingsIfDirty() {
        if (!this.settingsDirty) {
            return;
        }
        this.settingsStore.save(this.packageSettings);
        this.settingsDirty = false;
    }

    private void readPackageInfoFromSystem(PackageSettingG pkgSetting) {
        try {
            // A package the host does not have leaves pkgInfoInSystem null; every system-copy
            // check in this class treats null as not installed on the host.
            pkgSetting.pkgInfoInSystem = ClientCore.get().getHostPackageManager().getPackageInfo(pkgSetting.packageName, 128);
        } catch (PackageManager.NameNotFoundException e) {
            pkgSetting.pkgInfoInSystem = null;
        }
        // For dependSystem packages, the APK and library paths follow the host's copy. Split paths
        // are set only on Lollipop and later, and the dex file list is always reset to empty.
        if (pkgSetting.dependSystem) {
            PackageInfo sysPkgInfo = pkgSetting.pkgInfoInSystem;
            if (sysPkgInfo == null) {
                return;
            }
            ApplicationInfo appInfo = sysPkgInfo.applicationInfo;
            pkgSetting.apkPath = PkgUtils.getApkPath(appInfo);
            pkgSetting.libPath = PkgUtils.getLibPath(appInfo, pkgSetting.primaryAbi);
            if (DeviceInfo.isLollipopOrLater()) {
                pkgSetting.splitCodePaths = PkgUtils.getSplitCodePaths(appInfo);
            }
            pkgSetting.dexFilePaths = new String[0];
            Logger.debug(TAG, "dependSystem set apkPath(%s) libPath(%s) splitCodePaths(%s) dexFilePaths(%s)", pkgSetting.apkPath, pkgSetting.libPath, pkgSetting.splitCodePaths, pkgSetting.dexFilePaths);
        }
    }

    private void notifyPackageAdded(PackageG pkg) {
        // The listener is read once into a local, so a concurrent change to the field cannot turn
        // into a null call between the check and the call.
        PackageListener listener = this.listener;
        if (listener != null) {
            listener.onPackageAdded(pkg);
        }
    }

    private void notifyPackageUpdated(PackageG pkg) {
        PackageListener listener = this.listener;
        if (listener != null) {
            listener.onPackageUpdated(pkg);
        }
    }

    private void notifyPackageRemoved(String intentPackage) {
        PackageListener listener = this.listener;
        if (listener != null) {
            listener.onPackageRemoved(intentPackage);
        }
    }
}
