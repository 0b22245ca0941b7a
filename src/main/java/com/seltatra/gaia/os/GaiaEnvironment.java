package com.seltatra.gaia.os;

import android.os.Environment;

import com.seltatra.gaia.helper.io.GFile;
import com.seltatra.gaia.helper.utils.FileUtils;

import java.io.File;

/**
 * The on-disk layout of the virtual space, under the host app's data dir:
 * <pre>
 * gaia/app/&lt;pkg&gt;/            base.apk, split apks, lib/, dex/, name (the app's label), the server's package cache and user states
 * gaia/data/user/&lt;u&gt;/&lt;pkg&gt;     app data of virtual user u (data/user_de, data/user_ext alike)
 * gaia/system/packages.dat   package settings;  gaia/system/pid/&lt;vpid&gt;  pid distribution
 * gaia/system/appids.dat    app ids of guest packages;  gaia/framework/&lt;lib&gt;.jar  shared libraries
 * gaia/tmp/
 * </pre>
 * Each path is a {@link GFile}: the same layout exists under the helper's data dir (the mirror).
 */
public class GaiaEnvironment {

    private static final GFile ROOT = new GFile(
            new File(Environment.getDataDirectory(), "data/com.app.hider.master.vault.dialer"), "gaia");

    public static GFile getAppDir(String packageName) {
        return new GFile(new File(ROOT, "app"), packageName);
    }

    public static GFile getBaseApk(String packageName) {
        return new GFile(getAppDir(packageName), "base.apk");
    }

    /** A split apk, kept beside base.apk under its file name. */
    public static GFile getSplitApk(String packageName, String splitApk) {
        return new GFile(getAppDir(packageName), new File(splitApk).getName());
    }

    public static GFile getDexDir(String packageName) {
        return new GFile(getAppDir(packageName), "dex");
    }

    public static GFile getAppNameFile(String packageName) {
        return new GFile(getAppDir(packageName), "name");
    }

    public static GFile getTmpDir() {
        return new GFile(ROOT, "tmp");
    }

    /** The guests' external storage. */
    public static File getSdcardDir() {
        return new File(Environment.getExternalStorageDirectory(), "Android/data/com.app.hider.master.vault.dialer/gaia/sdcard");
    }

    public static GFile getUserAppDataDir(int vuserId, String packageName) {
        return getUserDataDir("user", vuserId, packageName);
    }

    public static GFile getUserDeDataDir(int vuserId, String packageName) {
        return getUserDataDir("user_de", vuserId, packageName);
    }

    public static GFile getUserExtDataDir(int vuserId, String packageName) {
        return getUserDataDir("user_ext", vuserId, packageName);
    }

    private static GFile getUserDataDir(String kind, int vuserId, String packageName) {
        return new GFile(new File(new File(ROOT, "data/" + kind), String.valueOf(vuserId)), packageName);
    }

    /** All files of an installed package (its app dir): removing it removes the package's code. */
    public static GFile getPackageDataDir(String packageName) {
        return getAppDir(packageName);
    }

    public static GFile getPackageSettingsFile() {
        return new GFile(getSystemDir(), "packages.dat");
    }

    /** A shared library (uses-library) of the device, installed for the guests. */
    public static GFile getLibraryFile(String library) {
        return new GFile(new File(ROOT, "framework"), library + ".jar");
    }

    /** The app ids given to guest packages. */
    public static GFile getAppIdsFile() {
        return new GFile(getSystemDir(), "appids.dat");
    }

    /** The supervisor's setting manager state (mode and level). */
    public static GFile getModeStateFile() {
        return new GFile(getSystemDir(), "mode.dat");
    }

    /** The guests' jobs the supervisor scheduled with the system. */
    public static GFile getJobsFile() {
        return new GFile(getSystemDir(), "jobs.dat");
    }

    public static GFile getPidDistDir() {
        return new GFile(getSystemDir(), "pid");
    }

    public static GFile getPidDistFile(int vpid) {
        return new GFile(getPidDistDir(), String.valueOf(vpid));
    }

    private static GFile getSystemDir() {
        return new GFile(ROOT, "system");
    }

    /** Creates the dirs of the layout that are missing (after the storage permission was granted, say). */
    public static void reset() {
        FileUtils.mkdirs(new File(ROOT, "app"));
        FileUtils.mkdirs(getPidDistDir());
        FileUtils.mkdirs(getTmpDir());
        FileUtils.mkdirs(getSdcardDir());
    }

    /** The package settings are lost: drops the installed code and per-package files they described. */
    public static void resetStorage() {
        FileUtils.deleteRecursive(new File(ROOT, "app"));
        FileUtils.deleteRecursive(getTmpDir());
        reset();
    }
}
