package com.seltatra.gaia.remote;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An install (action 1), update/reinstall (2) or uninstall (3) of a guest package and its result:
 * code is null while it proceeds.
 */
public class AppProceedInfo implements Parcelable {

    public enum Code {
        SUCCESS,
        FAIL,
        CANCEL,
        APK_INVALID,
        FILE_OP_ERROR,
        PROCESS_INTERRUPTED,
        UPDATE_NO_NEED,
        HELPER_NO_INSTALL,
        HELPER_NO_REL_START,
        DISK_NO_SPACE,
        OAT_NO_READABLE,
        OAT_GEN_FAIL,
        USE_LIBRARY_INSTALL_FAIL,
        REL_APP_NOT_EXIST,
        REL_APP_INSTALL_FAIL;

        public boolean isSuccess() {
            return this == SUCCESS;
        }

        /** Neither done nor left alone on purpose (cancelled, already up to date). */
        public boolean isFailed() {
            return this != SUCCESS && this != CANCEL && this != UPDATE_NO_NEED;
        }
    }

    public int action;
    /** The virtual user the action is for; -1 for all. */
    public int vuserId;
    public ApkInfo apkInfo;
    public Code code;
    public String msg;

    public AppProceedInfo(int action, int vuserId) {
        this.action = action;
        this.vuserId = vuserId;
    }

    protected AppProceedInfo(Parcel in) {
        action = in.readInt();
        vuserId = in.readInt();
        apkInfo = in.readParcelable(ApkInfo.class.getClassLoader());
        int ordinal = in.readInt();
        code = ordinal < 0 ? null : Code.values()[ordinal];
        msg = in.readString();
    }

    public AppProceedInfo make(Code code, String msg) {
        this.code = code;
        this.msg = msg;
        return this;
    }

    public AppProceedInfo success() {
        return make(Code.SUCCESS, null);
    }

    public void setApkInfo(ApkInfo apkInfo) {
        this.apkInfo = apkInfo;
    }

    public boolean isProceeding() {
        return code == null;
    }

    public boolean isSuccess() {
        return code != null && code.isSuccess();
    }

    public boolean isFailed() {
        return code != null && code.isFailed();
    }

    @Override
    public String toString() {
        return "AppProceedInfo(action=" + action + ", " + (apkInfo == null ? null : apkInfo.pkgName) + ", " + code + ", " + msg + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(action);
        dest.writeInt(vuserId);
        dest.writeParcelable(apkInfo, flags);
        dest.writeInt(code == null ? -1 : code.ordinal());
        dest.writeString(msg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppProceedInfo> CREATOR = new Creator<AppProceedInfo>() {
        @Override
        public AppProceedInfo createFromParcel(Parcel source) {
            return new AppProceedInfo(source);
        }

        @Override
        public AppProceedInfo[] newArray(int size) {
            return new AppProceedInfo[size];
        }
    };
}
