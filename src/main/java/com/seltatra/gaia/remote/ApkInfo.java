package com.seltatra.gaia.remote;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.helper.utils.PkgUtils;

/**
 * An apk to install as a guest: its package, path (apkPathOrig: where it was before being copied),
 * whether it comes with split apks; its PackageInfo is read from the archive on demand.
 */
public class ApkInfo implements Parcelable {
    public String pkgName;
    public String apkPath;
    public String apkPathOrig;
    public boolean splitApk;
    public String[] splitCodePaths;

    private PackageInfo packageInfo;

    public ApkInfo(String pkgName, String apkPath, boolean hasSplits) {
        this.pkgName = pkgName;
        this.apkPath = apkPath;
        this.splitApk = hasSplits;
    }

    public ApkInfo(String pkgName, String apkPath, String[] splitCodePaths) {
        this(pkgName, apkPath, splitCodePaths != null && splitCodePaths.length > 0);
        this.splitCodePaths = splitCodePaths;
    }

    protected ApkInfo(Parcel in) {
        pkgName = in.readString();
        apkPath = in.readString();
        apkPathOrig = in.readString();
        splitApk = in.readByte() != 0;
        splitCodePaths = in.createStringArray();
    }

    public static ApkInfo getApkInfo(String apkPath) {
        return getApkInfo(apkPath, true);
    }

    /** The apk at apkPath, or null when it is no apk; findSplits: look for split apks beside it. */
    public static ApkInfo getApkInfo(String apkPath, boolean findSplits) {
        PackageInfo pi = readArchive(apkPath);
        if (pi == null) {
            return null;
        }
        ApkInfo info = new ApkInfo(pi.packageName, apkPath, findSplits && PkgUtils.hasSplitApks(apkPath));
        info.packageInfo = pi;
        return info;
    }

    /** The apk of a package installed on the device, or null. */
    public static ApkInfo getApkInfoSys(String pkgName) {
        try {
            PackageInfo pi = ClientCore.get().getHostPackageManager().getPackageInfo(pkgName, 0);
            ApkInfo info = new ApkInfo(pkgName, PkgUtils.getApkPath(pi.applicationInfo), PkgUtils.getSplitCodePaths(pi.applicationInfo));
            info.packageInfo = pi;
            return info;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static PackageInfo readArchive(String apkPath) {
        PackageInfo pi = ClientCore.get().getHostPackageManager().getPackageArchiveInfo(apkPath, 0);
        if (pi != null && pi.applicationInfo != null) {
            // label and icon are loaded from the archive
            pi.applicationInfo.sourceDir = apkPath;
            pi.applicationInfo.publicSourceDir = apkPath;
        }
        return pi;
    }

    public void ensureCached() {
        getPackageInfo();
    }

    public synchronized PackageInfo getPackageInfo() {
        if (packageInfo == null) {
            packageInfo = readArchive(apkPath);
        }
        return packageInfo;
    }

    /** The app's label, or its package when the apk cannot be read. */
    public String getName() {
        PackageInfo pi = getPackageInfo();
        if (pi == null || pi.applicationInfo == null) {
            return pkgName;
        }
        return String.valueOf(pi.applicationInfo.loadLabel(ClientCore.get().getHostPackageManager()));
    }

    public Drawable getIconDrawable(Context context) {
        PackageInfo pi = getPackageInfo();
        ApplicationInfo ai = pi == null ? null : pi.applicationInfo;
        PackageManager pm = context.getPackageManager();
        return ai == null ? pm.getDefaultActivityIcon() : ai.loadIcon(pm);
    }

    public Bitmap getIcon() {
        Drawable drawable = getIconDrawable(ClientCore.get().getContext());
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pkgName);
        dest.writeString(apkPath);
        dest.writeString(apkPathOrig);
        dest.writeByte((byte) (splitApk ? 1 : 0));
        dest.writeStringArray(splitCodePaths);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ApkInfo> CREATOR = new Creator<ApkInfo>() {
        @Override
        public ApkInfo createFromParcel(Parcel source) {
            return new ApkInfo(source);
        }

        @Override
        public ApkInfo[] newArray(int size) {
            return new ApkInfo[size];
        }
    };
}
