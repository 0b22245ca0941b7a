/*
 * Carries one app's package name, display name, helper-run flag and required permission names
 * between Android processes as a Parcelable. writeToParcel and the Parcel constructor must keep
 * the same order: two strings, a flag byte, a count, then that many permission strings. CREATOR
 * rebuilds instances through that constructor, and toString renders the fields as key/value pairs.
 */
package com.seltatra.gaia.remote;

import android.os.Parcel;
import android.os.Parcelable;

import com.seltatra.gaia.KeyValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Bean of an app that must run in the helper or must be granted permissions.
 */
public class AppMustPermission implements Parcelable {
    public String pkgName;  // apk's package name
    public String appName;  // app's name
    public boolean mustRunInHelper; // this app must run in the helper
    public List<String> mustPermissions; // this app must get permissions

    public AppMustPermission(String pkgName, String appName, boolean mustRunInHelper, List<String> mustPermissions) {
        this.pkgName = pkgName;
        this.appName = appName;
        this.mustRunInHelper = mustRunInHelper;
        this.mustPermissions = mustPermissions;
    }

    public AppMustPermission(Parcel in) {
        pkgName = in.readString();
        appName = in.readString();
        // Any nonzero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
        mustRunInHelper = in.readByte() != 0;
        int size = in.readInt();
        // The count comes first so the list can be presized; the loop then reads exactly that many
        // strings. A count of 0 yields an empty list, not null.
        mustPermissions = new ArrayList<>(size);
        while (size-- > 0) {
            mustPermissions.add(in.readString());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pkgName);
        dest.writeString(this.appName);
        dest.writeByte(this.mustRunInHelper ? (byte) 1 : 0);
        // The list must be non-null here, because size() is called on it directly.
        dest.writeInt(this.mustPermissions.size());
        for (final String permission : this.mustPermissions) {
            dest.writeString(permission);
        }
    }

    @Override
    public int describeContents() {
        // Returning 0 marks the parcel as holding no file descriptors.
        return 0;
    }

    public static final Creator<AppMustPermission> CREATOR = new Creator<AppMustPermission>() {
        @Override
        public AppMustPermission createFromParcel(Parcel source) {
            return new AppMustPermission(source);
        }

        @Override
        public AppMustPermission[] newArray(int size) {
            return new AppMustPermission[size];
        }
    };

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("(");
        KeyValueFormatter.append(sb, "pkgName", this.pkgName);
        KeyValueFormatter.append(sb, "appName", this.appName);
        KeyValueFormatter.append(sb, "mustRunInHelper", this.mustRunInHelper);
        KeyValueFormatter.append(sb, "mustPermissions", this.mustPermissions);
        KeyValueFormatter.finish(sb);
        sb.append(")");
        return sb.toString();
    }
}
