package com.seltatra.gaia.server.pm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.helper.compat.bit32bit64.FileCompat;
import com.seltatra.gaia.helper.io.GFile;
import com.seltatra.gaia.os.GaiaEnvironment;
import com.seltatra.gaia.os.GaiaUserHandle;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The "package" service: the guest packages loaded into gaia, their application and component infos as each
 * virtual user sees them (code in the virtual space, data in the user's data dir, uid of the user), and intent
 * resolution against their components.
 */
public class GaiaPackageStore extends Binder {

    private static final String TAG = ClassTags.tagOf(GaiaPackageStore.class);

    /** Where the device keeps the jars of its shared libraries. */
    private static final File SYSTEM_FRAMEWORK_DIR = new File("/system/framework");

    private static final GaiaPackageStore INSTANCE = new GaiaPackageStore();

    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private final Map<String, PackageG> packages = new HashMap<>();
    private Context context;

    private GaiaPackageStore() {
    }

    public static void init(Context context) {
        INSTANCE.context = context;
    }

    public static GaiaPackageStore getInstance() {
        return INSTANCE;
    }

    public ReentrantReadWriteLock getLock() {
        return lock;
    }

    /**
     * Copies the jar of a shared library of the device (a uses-library of a guest) into the virtual space, into
     * the mirror when the guest is installed there. A library the device does not have cannot be installed.
     */
    public static void installLibrary(String library, boolean toMirror) throws IOException {
        Context context = INSTANCE.context;
        String[] names = context != null ? context.getPackageManager().getSystemSharedLibraryNames() : null;
        File jar = new File(SYSTEM_FRAMEWORK_DIR, library + ".jar");
        if (names == null || !Arrays.asList(names).contains(library) || !jar.canRead()) {
            throw new FileNotFoundException("shared library " + library + " not on this device");
        }
        GFile dest = GaiaEnvironment.getLibraryFile(library).resolve(toMirror);
        FileCompat.mkdirs(new GFile(dest.getParent()), 0755, toMirror);
        FileCompat.copy(new GFile(jar.getAbsolutePath()), dest, null, toMirror);
    }

    public void addPackage(PackageG pkg) {
        Lock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            packages.put(pkg.packageName, pkg);
        } finally {
            writeLock.unlock();
        }
    }

    public void removePackage(PackageG pkg) {
        Lock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            packages.remove(pkg.packageName);
        } finally {
            writeLock.unlock();
        }
    }

    public PackageSettingG getPackageSetting(String packageName) {
        PackageG pkg = getPackage(packageName);
        return pkg != null ? pkg.mPackageSettingG : null;
    }

    /** The uid of the package for a virtual user, -1 when it is not loaded. */
    public int getPackageUid(String packageName, int userId) {
        PackageSettingG ps = getPackageSetting(packageName);
        return ps != null ? GaiaUserHandle.getVuid(userId, ps.appId) : -1;
    }

    public ApplicationInfo getApplicationInfo(String packageName, int flags, int userId) {
        PackageG pkg = getPackage(packageName);
        return pkg != null ? generateApplicationInfo(pkg, flags, userId) : null;
    }

    /** The guest activity an intent starts for a virtual user: its component, else the best matching filter. */
    public ResolveInfo resolveIntent(Intent intent, String resolvedType, int flags, int userId) {
        Lock readLock = lock.readLock();
        readLock.lock();
        try {
            ResolveInfo best = null;
            for (PackageG pkg : candidates(intent)) {
                for (PackageParserG.Activity a : pkg.activities) {
                    ResolveInfo ri = match(intent, resolvedType, a, a.intents);
                    if (ri != null && (best == null || ri.priority > best.priority)) {
                        ri.activityInfo = generateActivityInfo(a, flags, userId);
                        best = ri;
                    }
                }
            }
            return best;
        } finally {
            readLock.unlock();
        }
    }

    /** The guest service an intent binds or starts for a virtual user. */
    public ResolveInfo resolveService(Intent intent, String resolvedType, int flags, int userId) {
        Lock readLock = lock.readLock();
        readLock.lock();
        try {
            ResolveInfo best = null;
            for (PackageG pkg : candidates(intent)) {
                for (PackageParserG.Service s : pkg.services) {
                    ResolveInfo ri = match(intent, resolvedType, s, s.intents);
                    if (ri != null && (best == null || ri.priority > best.priority)) {
                        ri.serviceInfo = generateServiceInfo(s, flags, userId);
                        best = ri;
                    }
                }
            }
            return best;
        } finally {
            readLock.unlock();
        }
    }

    private PackageG getPackage(String packageName) {
        Lock readLock = lock.readLock();
        readLock.lock();
        try {
            return packages.get(packageName);
        } finally {
            readLock.unlock();
        }
    }

    /** The packages an intent may resolve to: the one it names, else all. */
    private List<PackageG> candidates(Intent intent) {
        String packageName = intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
        if (packageName == null) {
            return new ArrayList<>(packages.values());
        }
        List<PackageG> list = new ArrayList<>(1);
        PackageG pkg = packages.get(packageName);
        if (pkg != null) {
            list.add(pkg);
        }
        return list;
    }

    /** An explicit intent matches its component only; an implicit one the component's best filter. */
    private static ResolveInfo match(Intent intent, String resolvedType, PackageParserG.Component<?> c,
                                     List<? extends PackageParserG.IntentInfo> filters) {
        ComponentName component = intent.getComponent();
        if (component != null) {
            if (!component.getClassName().equals(c.className)) {
                return null;
            }
            ResolveInfo ri = new ResolveInfo();
            ri.match = 0x100000;
            return ri;
        }
        ResolveInfo best = null;
        for (PackageParserG.IntentInfo filter : filters) {
            int match = filter.match(intent.getAction(), resolvedType, intent.getScheme(), intent.getData(),
                    intent.getCategories(), TAG);
            if (match >= 0 && (best == null || filter.getPriority() > best.priority)) {
                best = new ResolveInfo();
                best.filter = filter;
                best.priority = filter.getPriority();
                best.match = match;
            }
        }
        return best;
    }

    private static ApplicationInfo generateApplicationInfo(PackageG pkg, int flags, int userId) {
        PackageSettingG ps = pkg.mPackageSettingG;
        ApplicationInfo ai = new ApplicationInfo(pkg.applicationInfo);
        ai.dataDir = GaiaEnvironment.getUserAppDataDir(userId, pkg.packageName).resolve(ps.isInstalledInMirror()).getAbsolutePath();
        ai.uid = GaiaUserHandle.getVuid(userId, ps.appId);
        ai.metaData = (flags & PackageManager.GET_META_DATA) != 0 ? pkg.mAppMetaData : null;
        return ai;
    }

    private static ActivityInfo generateActivityInfo(PackageParserG.Activity a, int flags, int userId) {
        ActivityInfo info = new ActivityInfo(a.info);
        info.applicationInfo = generateApplicationInfo(a.owner, flags, userId);
        info.metaData = (flags & PackageManager.GET_META_DATA) != 0 ? a.metaData : null;
        return info;
    }

    private static ServiceInfo generateServiceInfo(PackageParserG.Service s, int flags, int userId) {
        ServiceInfo info = new ServiceInfo(s.info);
        info.applicationInfo = generateApplicationInfo(s.owner, flags, userId);
        info.metaData = (flags & PackageManager.GET_META_DATA) != 0 ? s.metaData : null;
        return info;
    }
}
