package com.seltatra.gaia.server.content;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The sync status of an (account, authority) of a virtual user, as the content service keeps it.
 */
public class SyncStatusInfo implements Parcelable {

    public final int authorityId;
    public boolean pending;
    public int numSyncs;
    public long lastSyncTime;

    public SyncStatusInfo(int authorityId) {
        this.authorityId = authorityId;
    }

    SyncStatusInfo(Parcel in) {
        authorityId = in.readInt();
        pending = in.readInt() != 0;
        numSyncs = in.readInt();
        lastSyncTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(authorityId);
        dest.writeInt(pending ? 1 : 0);
        dest.writeInt(numSyncs);
        dest.writeLong(lastSyncTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SyncStatusInfo> CREATOR = new Creator<SyncStatusInfo>() {
        @Override
        public SyncStatusInfo createFromParcel(Parcel in) {
            return new SyncStatusInfo(in);
        }

        @Override
        public SyncStatusInfo[] newArray(int size) {
            return new SyncStatusInfo[size];
        }
    };
}
