package com.seltatra.gaia.client.manager;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.os.GaiaEnvironment;
import com.seltatra.gaia.remote.ApkInfo;
import com.seltatra.gaia.server.pm.PackageG;
import com.seltatra.gaia.server.pm.PackageParserG;

import java.util.HashMap;
import java.util.Map;

/**
 * The components of the guest packages, read from their installed apks.
 */
public class GuestPackages {

    private static final String TAG = ClassTags.tagOf(GuestPackages.class);

    private static final Map<String, PackageInfo> packages = new HashMap<>();

    /** A guest activity with its application as the guest runs it (its apk, its data dir of the virtual user). */
    public static ActivityInfo getActivityInfo(ComponentName component, int flags, int userId) {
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

    /** The activity of the guest package an intent names whose intent filter takes the intent; null when none. */
    public static ComponentName resolveActivity(Intent intent) {
        String apk = GaiaEnvironment.getBaseApk(intent.getPackage()).getPath();
        try {
            PackageG pkg = PackageParserG.parse(ApkInfo.getApkInfo(apk, false));
            for (PackageParserG.Activity activity : pkg.activities) {
                for (IntentFilter filter : activity.intents) {
                    if (filter.match(intent.getAction(), intent.getType(), intent.getScheme(), intent.getData(),
                            intent.getCategories(), TAG) >= 0) {
                        return new ComponentName(pkg.packageName, activity.className);
                    }
                }
            }
        } catch (Exception e) {
            Logger.warn(TAG, "no guest package at " + apk, e);
        }
        return null;
    }

    private static synchronized PackageInfo getPackageInfo(String packageName, int flags) {
        PackageInfo pkg = packages.get(packageName);
        if (pkg == null) {
            String apk = GaiaEnvironment.getBaseApk(packageName).getPath();
            pkg = ClientCore.get().getHostPackageManager()
                    .getPackageArchiveInfo(apk, flags | PackageManager.GET_ACTIVITIES | PackageManager.GET_META_DATA);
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
