package com.seltatra.gaia.helper.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.GmsSupport;
import com.seltatra.gaia.client.manager.RemoteAppManager;
import com.seltatra.gaia.helper.compat.NativeLibraryHelperCompat;
import com.seltatra.gaia.server.pm.PackageG;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * Package facts gaia needs about apps of the device and guest apps.
 */
public class PkgUtils {

    /** How a guest depends on another app it needs installed beside it. */
    public enum DependStatus {
        MUST,
        OPTIONAL
    }

    /** Install flag: keep running from the device's apk (dependSystem) when the apk has dex. */
    private static final int FLAG_DEPEND_SYSTEM = 32;

    private static final String GMS_VERSION_META = "com.google.android.gms.version";

    public static String getApkPath(ApplicationInfo info) {
        return info.publicSourceDir != null ? info.publicSourceDir : info.sourceDir;
    }

    public static String[] getSplitCodePaths(ApplicationInfo info) {
        return info.splitPublicSourceDirs != null ? info.splitPublicSourceDirs : info.splitSourceDirs;
    }

    /** The native library dir of an installed app for an abi (its primary one when abi is null). */
    public static String getLibPath(ApplicationInfo info, String abi) {
        if (abi == null) {
            return info.nativeLibraryDir;
        }
        return new File(new File(getApkPath(info)).getParentFile(), "lib/" + NativeLibraryHelperCompat.instructionSet(abi)).getAbsolutePath();
    }

    public static boolean hasSplits(PackageInfo info) {
        return info.splitNames != null && info.splitNames.length > 0;
    }

    /** Split apks (split_*.apk) lie beside the base apk. */
    public static boolean hasSplitApks(String apkPath) {
        File[] files = new File(apkPath).getParentFile().listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.getName().startsWith("split_") && f.getName().endsWith(".apk")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Installs from the device: Google services keep running from the device's apks. */
    public static int getInstallFlags(String packageName) {
        return GmsSupport.isGmsPackage(packageName) ? FLAG_DEPEND_SYSTEM : 0;
    }

    /** An app built on Google Play services needs them (and their framework) installed in gaia too. */
    public static LinkedHashMap<String, DependStatus> getRelatedApps(PackageG p) {
        LinkedHashMap<String, DependStatus> related = new LinkedHashMap<>();
        if (p.mAppMetaData != null && p.mAppMetaData.containsKey(GMS_VERSION_META)
                && !GmsSupport.isGmsPackage(p.packageName)) {
            related.put("com.google.android.gsf", DependStatus.MUST);
            related.put("com.google.android.gms", DependStatus.MUST);
            related.put("com.android.vending", DependStatus.OPTIONAL);
        }
        return related;
    }

    /** The hider runs guests as virtual user 0. */
    public static int getUserId(String packageName) {
        return 0;
    }

    /** An app that can be hidden: not this product's own, not Google services. */
    public static boolean isSupportedPackage(String packageName) {
        return !ClassTags.isTagged(packageName) && !GmsSupport.isGmsPackage(packageName);
    }

    /** An app the launcher lists: all but this product's own and the ones hidden in gaia. */
    public static boolean isShowable(ApplicationInfo info) {
        return info != null && !ClassTags.isTagged(info.packageName)
                && RemoteAppManager.getInstance().getGuestAppInfo(info.packageName) == null;
    }

    public static boolean isValid(ApplicationInfo info) {
        return info != null && info.enabled;
    }
}
