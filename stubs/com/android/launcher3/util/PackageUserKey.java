// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: a package of a user, the
// key of icon badges.
package com.android.launcher3.util;

import android.content.ComponentName;
import android.os.Process;
import android.os.UserHandle;

import com.android.launcher3.ItemInfo;

import java.util.Objects;

public class PackageUserKey {
    public String mPackageName;
    public UserHandle mUser;

    public PackageUserKey(String packageName, UserHandle user) {
        mPackageName = packageName;
        mUser = user;
    }

    public static PackageUserKey fromItemInfo(ItemInfo info) {
        ComponentName component = info.getTargetComponent();
        return new PackageUserKey(component == null ? null : component.getPackageName(), Process.myUserHandle());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PackageUserKey)) {
            return false;
        }
        PackageUserKey other = (PackageUserKey) o;
        return Objects.equals(mPackageName, other.mPackageName) && Objects.equals(mUser, other.mUser);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mPackageName, mUser);
    }
}
