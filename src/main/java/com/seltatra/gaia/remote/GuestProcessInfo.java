package com.seltatra.gaia.remote;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A guest process: its package and process name, virtual uid and virtual pid.
 */
public class GuestProcessInfo implements Parcelable {
    public String packageName;
    public String processName;
    public int vuid;
    public int vpid;

    public GuestProcessInfo() {
    }

    protected GuestProcessInfo(Parcel in) {
        packageName = in.readString();
        processName = in.readString();
        vuid = in.readInt();
        vpid = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(processName);
        dest.writeInt(vuid);
        dest.writeInt(vpid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GuestProcessInfo> CREATOR = new Creator<GuestProcessInfo>() {
        @Override
        public GuestProcessInfo createFromParcel(Parcel source) {
            return new GuestProcessInfo(source);
        }

        @Override
        public GuestProcessInfo[] newArray(int size) {
            return new GuestProcessInfo[size];
        }
    };
}
