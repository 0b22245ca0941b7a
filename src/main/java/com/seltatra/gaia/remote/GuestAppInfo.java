package com.seltatra.gaia.remote;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Parcel;
import android.os.Parcelable;

import com.seltatra.gaia.helper.io.GFile;
import com.seltatra.gaia.os.GaiaEnvironment;
import com.seltatra.gaia.server.pm.PackageG;

import java.io.File;

/**
 * A guest app as the server reports it to clients: where its code lies, its ABIs and its state.
 */
public class GuestAppInfo implements Parcelable {
    public String packageName;
    public String appPath;
    public String apkPath;
    public String[] splitCodePaths;
    public String[] dexFilePaths;
    public String primaryAbi;
    public String secondaryAbi;
    public String[] supportedAbis;
    public PackageG.StateCode stateCode;
    public String stateMsg;

    public GuestAppInfo(String packageName, String appPath, String apkPath, String[] splitCodePaths,
                        String[] dexFilePaths, String primaryAbi, String secondaryAbi, String[] supportedAbis,
                        PackageG.StateCode stateCode, String stateMsg) {
        this.packageName = packageName;
        this.appPath = appPath;
        this.apkPath = apkPath;
        this.splitCodePaths = splitCodePaths;
        this.dexFilePaths = dexFilePaths;
        this.primaryAbi = primaryAbi;
        this.secondaryAbi = secondaryAbi;
        this.supportedAbis = supportedAbis;
        this.stateCode = stateCode;
        this.stateMsg = stateMsg;
    }

    protected GuestAppInfo(Parcel in) {
        packageName = in.readString();
        appPath = in.readString();
        apkPath = in.readString();
        splitCodePaths = in.createStringArray();
        dexFilePaths = in.createStringArray();
        primaryAbi = in.readString();
        secondaryAbi = in.readString();
        supportedAbis = in.createStringArray();
        stateCode = PackageG.StateCode.readFromParcel(in);
        stateMsg = in.readString();
    }

    public ApkInfo getApkInfo() {
        return new ApkInfo(packageName, apkPath, splitCodePaths);
    }

    /** The guest's ApplicationInfo as seen by virtual user userId: code and data inside the virtual space. */
    public ApplicationInfo getApplicationInfo(int userId) {
        PackageInfo pi = getApkInfo().getPackageInfo();
        if (pi == null || pi.applicationInfo == null) {
            return null;
        }
        ApplicationInfo ai = pi.applicationInfo;
        ai.sourceDir = apkPath;
        ai.publicSourceDir = apkPath;
        ai.splitSourceDirs = splitCodePaths;
        ai.splitPublicSourceDirs = splitCodePaths;
        ai.dataDir = GaiaEnvironment.getUserAppDataDir(userId, packageName).resolve(isLaunchInHelper()).getPath();
        return ai;
    }

    /** The guest's launcher icon, kept in its app dir. */
    public File getIconFile() {
        return new File(appPath, "icon.png");
    }

    /** Installed in the mirror: it runs in the helper. */
    public boolean isLaunchInHelper() {
        return appPath != null && new GFile(appPath).isInMirror();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(appPath);
        dest.writeString(apkPath);
        dest.writeStringArray(splitCodePaths);
        dest.writeStringArray(dexFilePaths);
        dest.writeString(primaryAbi);
        dest.writeString(secondaryAbi);
        dest.writeStringArray(supportedAbis);
        stateCode.writeToParcel(dest, flags);
        dest.writeString(stateMsg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GuestAppInfo> CREATOR = new Creator<GuestAppInfo>() {
        @Override
        public GuestAppInfo createFromParcel(Parcel source) {
            return new GuestAppInfo(source);
        }

        @Override
        public GuestAppInfo[] newArray(int size) {
            return new GuestAppInfo[size];
        }
    };
}
