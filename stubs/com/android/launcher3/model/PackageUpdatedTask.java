// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: packages changed; the
// stand-in knows the update op: it reloads the all-apps list and rebinds the packages' icons.
package com.android.launcher3.model;

import android.os.UserHandle;

import com.android.launcher3.AllAppsList;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.util.ItemInfoMatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public class PackageUpdatedTask extends BaseModelUpdateTask {
    public static final int OP_UPDATE = 2;

    private final int op;
    private final UserHandle user;
    private final String[] packages;

    public PackageUpdatedTask(int op, UserHandle user, String... packages) {
        this.op = op;
        this.user = user;
        this.packages = packages;
    }

    @Override
    public void execute(LauncherAppState app, BgDataModel dataModel, AllAppsList apps) {
        if (op != OP_UPDATE) {
            return;
        }
        app.reloadAllApps(apps);
        ItemInfoMatcher matcher = ItemInfoMatcher.ofPackages(new HashSet<>(Arrays.asList(packages)), user);
        ArrayList<ShortcutInfo> updated = new ArrayList<>();
        synchronized (dataModel) {
            for (ItemInfo info : dataModel.itemsIdMap) {
                if (info instanceof ShortcutInfo && info.getTargetComponent() != null
                        && matcher.matches(info, info.getTargetComponent())) {
                    updated.add((ShortcutInfo) info);
                }
            }
        }
        bindUpdatedShortcuts(updated, user);
    }
}
