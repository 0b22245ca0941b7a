// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: matches items by component.
package com.android.launcher3.util;

import android.content.ComponentName;
import android.os.Process;
import android.os.UserHandle;

import com.android.launcher3.ItemInfo;

import java.util.Collections;
import java.util.HashSet;

public abstract class ItemInfoMatcher {

    public abstract boolean matches(ItemInfo info, ComponentName cn);

    public static ItemInfoMatcher ofPackages(HashSet<String> packageNames, UserHandle user) {
        return new ItemInfoMatcher() {
            @Override
            public boolean matches(ItemInfo info, ComponentName cn) {
                return packageNames.contains(cn.getPackageName()) && Process.myUserHandle().equals(user);
            }
        };
    }

    public static ItemInfoMatcher ofPackage(String packageName) {
        return ofPackages(new HashSet<>(Collections.singleton(packageName)), Process.myUserHandle());
    }
}
