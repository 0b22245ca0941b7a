package com.seltatra.gaia.client.manager;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.RemoteException;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.os.GaiaEnvironment;
import com.seltatra.gaia.remote.GuestAppInfo;
import com.seltatra.gaia.server.AppManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The guest apps as a client sees them: their app info from the supervisor's app manager, the components
 * of a guest package read from its installed apk.
 */
public class RemoteAppManager {

    private static final String TAG = ClassTags.tagOf(RemoteAppManager.class);

    /** Flags a guest component is resolved with. */
    public static final int DEFAULT_FLAGS = PackageManager.GET_META_DATA;

    private static final RemoteAppManager INSTANCE = new RemoteAppManager();

    private final ServiceFetcher<AppManager> appFetcher = new ServiceFetcher<>("app", AppManager.class,
            AppManager.AppManagerStub::asInterface);

    private final Map<String, PackageInfo> packages = new HashMap<>();

    public static RemoteAppManager getInstance() {
        return INSTANCE;
    }

    public GuestAppInfo getGuestAppInfo(String packageName) {
        AppManager appManager = appFetcher.get();
        if (appManager == null) {
            return null;
        }
        try {
            return appManager.getAppInfo(packageName);
        } catch (RemoteException e) {
            return ClientCore.reportError(e);
        }
    }

    /** A guest activity with its application as the guest runs it (its apk, its data dir of the virtual user). */
    public ActivityInfo getActivityInfo(ComponentName component, int flags, int userId) {
        PackageInfo pkg = getPackageInfo(component.getPackageName(), flags);
        if (pkg == null || pkg.activities == null) {
            return null;
        }
        for (ActivityInfo info : pkg.activities) {
            if (component.getClassName().equals(info.name)) {
                ActivityInfo result = new ActivityInfo(info);
                result.applicationInfo = new ApplicationInfo(info.applicationInfo);
                result.applicationInfo.dataDir = GaiaEnvironment.getUserAppDataDir(userId, info.packageName).getPath();
                return result;
            }
        }
        return null;
    }

    private synchronized PackageInfo getPackageInfo(String packageName, int flags) {
        PackageInfo pkg = packages.get(packageName);
        if (pkg == null) {
            String apk = GaiaEnvironment.getBaseApk(packageName).getPath();
            pkg = ClientCore.get().getHostPackageManager()
                    .getPackageArchiveInfo(apk, flags | PackageManager.GET_ACTIVITIES | DEFAULT_FLAGS);
            if (pkg == null) {
                Logger.warn(TAG, "no guest package %s at %s", packageName, apk);
                return null;
            }
            pkg.applicationInfo.sourceDir = apk;
            pkg.applicationInfo.publicSourceDir = apk;
            packages.put(packageName, pkg);
        }
        return pkg;
    }
}
