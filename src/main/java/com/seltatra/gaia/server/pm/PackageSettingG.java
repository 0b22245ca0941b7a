package com.seltatra.gaia.server.pm;

import android.content.pm.PackageInfo;
import android.os.Parcel;
import android.util.SparseArray;

import com.seltatra.gaia.helper.compat.NativeLibraryHelperCompat;
import com.seltatra.gaia.helper.interfaces.ParcelableG;
import com.seltatra.gaia.helper.io.GFile;

/**
 * The settings of an installed guest package: where its code, native libraries and data lie, its ABIs, how it
 * depends on the device's copy of the app, its app id and install times, and its state per virtual user.
 * Kept in the package settings file (PackageSettingsStore); the user states in the package's own file.
 */
public class PackageSettingG implements ParcelableG {

    static final int CURRENT_VERSION = 12;

    public String packageName;
    public String appPath;
    public String apkPath;
    public String libPath;
    public String dataPath;
    public String[] splitCodePaths;
    public String[] dexFilePaths;
    public String primaryAbi;
    public String secondaryAbi;
    public String runningAbi;
    public String[] supportedAbis;
    /** Runs from the device's apk (and oat) instead of a copy. */
    public boolean dependSystem;
    public boolean dependSystemApk;
    public boolean dependSystemOat;
    /** The dex was taken out of the device's oat files into the app's dex dir. */
    public boolean hasDexExt;
    public boolean launchable;
    public int appId;
    public long firstInstallTime;
    public long lastUpdateTime;

    /** The device's copy of the package, read on each load; not stored. */
    public PackageInfo pkgInfoInSystem;
    /** Per virtual user; kept in the package's own file (PackageSettingsFile), not with the settings. */
    public SparseArray<PackageUserStateG> userStateMap = new SparseArray<>();

    public PackageSettingG() {
    }

    protected PackageSettingG(Parcel in, int version) {
        packageName = in.readString();
        appPath = in.readString();
        apkPath = in.readString();
        libPath = in.readString();
        dataPath = in.readString();
        splitCodePaths = in.createStringArray();
        dexFilePaths = in.createStringArray();
        primaryAbi = in.readString();
        secondaryAbi = in.readString();
        runningAbi = in.readString();
        supportedAbis = in.createStringArray();
        dependSystem = in.readInt() != 0;
        dependSystemApk = in.readInt() != 0;
        dependSystemOat = in.readInt() != 0;
        hasDexExt = in.readInt() != 0;
        launchable = in.readInt() != 0;
        appId = in.readInt();
        firstInstallTime = in.readLong();
        lastUpdateTime = in.readLong();
    }

    /** Its code lies in the helper's data dir. */
    public boolean isInstalledInMirror() {
        return appPath != null && new GFile(appPath).isInMirror();
    }

    /** Installed in the mirror though the host now runs its ABI: it is to be moved back to the host. */
    public boolean isNeedMigrate() {
        return isInstalledInMirror() && supportedAbis != null && NativeLibraryHelperCompat.supportsMainArch(supportedAbis);
    }

    /** The state of a virtual user, made when the user has none. */
    public PackageUserStateG getUserState(int userId) {
        PackageUserStateG state = userStateMap.get(userId);
        if (state == null) {
            state = new PackageUserStateG();
            userStateMap.put(userId, state);
        }
        return state;
    }

    public int[] getVuserIds() {
        int[] ids = new int[userStateMap.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = userStateMap.keyAt(i);
        }
        return ids;
    }

    public boolean isLaunched(int userId) {
        return getUserState(userId).launched;
    }

    public void setLaunched(int userId, boolean launched) {
        getUserState(userId).launched = launched;
        new PackageSettingsFile(packageName).save(userStateMap);
    }

    @Override
    public String toString() {
        return "PackageSettingG(" + packageName + ", appId=" + appId + ", " + apkPath + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(appPath);
        dest.writeString(apkPath);
        dest.writeString(libPath);
        dest.writeString(dataPath);
        dest.writeStringArray(splitCodePaths);
        dest.writeStringArray(dexFilePaths);
        dest.writeString(primaryAbi);
        dest.writeString(secondaryAbi);
        dest.writeString(runningAbi);
        dest.writeStringArray(supportedAbis);
        dest.writeInt(dependSystem ? 1 : 0);
        dest.writeInt(dependSystemApk ? 1 : 0);
        dest.writeInt(dependSystemOat ? 1 : 0);
        dest.writeInt(hasDexExt ? 1 : 0);
        dest.writeInt(launchable ? 1 : 0);
        dest.writeInt(appId);
        dest.writeLong(firstInstallTime);
        dest.writeLong(lastUpdateTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final ParcelableG.VersionedCreator<PackageSettingG> CREATOR = new ParcelableG.VersionedCreator<PackageSettingG>() {
        @Override
        public PackageSettingG createFromParcel(Parcel source, int version) {
            return new PackageSettingG(source, version);
        }

        @Override
        public PackageSettingG createFromParcel(Parcel source) {
            return new PackageSettingG(source, CURRENT_VERSION);
        }

        @Override
        public PackageSettingG[] newArray(int size) {
            return new PackageSettingG[size];
        }
    };
}
