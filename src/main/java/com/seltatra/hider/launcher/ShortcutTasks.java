/*
 * Runs shortcut work as tasks on the LauncherModel queue: finding shortcuts that match an
 * ItemInfoMatcher, letting a listener change them, then saving and binding the result, or deleting
 * matched items. The static async methods each enqueue an anonymous subclass whose execute calls
 * the instance lookups, which scan sBgDataModel.itemsIdMap while holding its lock. The reset and
 * progress helpers are updateShortcutsAsync calls with a fixed listener that edits the found
 * shortcuts in place.
 */
package com.seltatra.hider.launcher;

import android.content.ComponentName;
import android.os.Process;
import android.util.Log;

import com.android.launcher3.AllAppsList;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherModel;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.model.BaseModelUpdateTask;
import com.android.launcher3.model.BgDataModel;
import com.android.launcher3.model.PackageUpdatedTask;
import com.android.launcher3.util.ItemInfoMatcher;
import com.seltatra.commons.lazy.LogTags;
import com.seltatra.hider.util.ShortcutOptions;

import java.util.ArrayList;

/**
 * Model update tasks that find, update and remove shortcuts.
 */
public abstract class ShortcutTasks extends BaseModelUpdateTask {
    private static final String TAG = LogTags.tagOf(ShortcutTasks.class);


    /**
     * Returns the first match in itemsIdMap iteration order, or null when none matches.
     */
    public ShortcutInfo findFirstShortcutByPackage(String pkg) {
        return findFirstShortcut(ItemInfoMatcher.ofPackage(pkg));
    }

    /**
     * Only ShortcutInfo items with a non-null target component are tested against the matcher.
     */
    public ShortcutInfo findFirstShortcut(ItemInfoMatcher matcher) {
        synchronized (LauncherModel.sBgDataModel) {
            for (ItemInfo info : LauncherModel.sBgDataModel.itemsIdMap) {
                if (!(info instanceof ShortcutInfo)) {
                    continue;
                }
                ShortcutInfo shortcutInfo = (ShortcutInfo) info;
                final ComponentName cn = shortcutInfo.getTargetComponent();
                if (cn !=null && matcher.matches(shortcutInfo, cn)) {
                    return shortcutInfo;
                }
            }
            return null;
        }
    }

    public ArrayList<ShortcutInfo> findShortcutsByPackage(String pkg) {
        return findShortcuts(ItemInfoMatcher.ofPackage(pkg));
    }

    /**
     * Returns an empty list, never null, when nothing matches.
     */
    public ArrayList<ShortcutInfo> findShortcuts(ItemInfoMatcher matcher) {
        synchronized (LauncherModel.sBgDataModel) {
            ArrayList<ShortcutInfo> found = new ArrayList<>();
            for (ItemInfo info : LauncherModel.sBgDataModel.itemsIdMap) {
                if (!(info instanceof ShortcutInfo)) {
                    continue;
                }
                ShortcutInfo shortcutInfo = (ShortcutInfo) info;
                final ComponentName cn = shortcutInfo.getTargetComponent();
                if (cn !=null && matcher.matches(shortcutInfo, cn)) {
                    found.add(shortcutInfo);
                }
            }
            return found;
        }
    }

    public static void findShortcutsAsync(LauncherModel launcherModel, String pkgName ,OnFindListener listener) {
        findShortcutsAsync(launcherModel, ItemInfoMatcher.ofPackage(pkgName), listener);
    }

    /**
     * The listener runs inside the queued task and receives that task along with the matches.
     */
    public static void findShortcutsAsync(LauncherModel launcherModel, ItemInfoMatcher matcher ,OnFindListener listener) {
        launcherModel.enqueueModelUpdateTask(new ShortcutTasks() {
            @Override
            public void execute(LauncherAppState app, BgDataModel dataModel, AllAppsList apps) {

                ArrayList<ShortcutInfo> found = findShortcuts(matcher);
                Log.d(TAG, "findShortcutsAsync found:" + found.size());
                listener.onFind(this, found);
            }
        });
    }

    public static void updateShortcutsAsync(LauncherModel launcherModel, String pkgName , OnUpdateListener listener) {
        updateShortcutsAsync(launcherModel, pkgName, listener, null);
    }

    public static void updateShortcutsAsync(LauncherModel launcherModel, String pkgName , OnUpdateListener listener, OnBoundListener boundListener) {
        updateShortcutsAsync(launcherModel, ItemInfoMatcher.ofPackage(pkgName), listener, boundListener);
    }

    public static void updateShortcutsAsync(LauncherModel launcherModel, ItemInfoMatcher matcher ,OnUpdateListener listener) {
        updateShortcutsAsync(launcherModel, matcher, listener, null);
    }

    /**
     * When nothing matches, neither listener is called. Otherwise only the list the listener
     * returns is written to the database and bound for the current process user, then
     * boundListener, if given, runs.
     */
    public static void updateShortcutsAsync(LauncherModel launcherModel, ItemInfoMatcher matcher, OnUpdateListener listener, OnBoundListener boundListener) {
        launcherModel.enqueueModelUpdateTask(new ShortcutTasks() {
            @Override
            public void execute(LauncherAppState app, BgDataModel dataModel, AllAppsList apps) {

                ArrayList<ShortcutInfo> found = findShortcuts(matcher);

                if(found.size() > 0) {
                    ArrayList<ShortcutInfo> updated = listener.onUpdate(found);
                    // Saved one by one through the model writer before the whole list is bound.
                    for (ShortcutInfo si : updated) {
                        getModelWriter().updateItemInDatabase(si);
                    }
                    this.bindUpdatedShortcuts(updated, Process.myUserHandle());
                    if(boundListener !=null) {
                        boundListener.onBound();
                    }
                }
            }

        });
    }

    public static void removeShortcutsAsync(LauncherModel launcherModel, String pkgName) {
        removeShortcutsAsync(launcherModel, ItemInfoMatcher.ofPackage(pkgName));
    }

    /**
     * A plain BaseModelUpdateTask suffices here: removal goes through
     * deleteAndBindComponentsRemoved with the matcher, without the lookups.
     */
    public static void removeShortcutsAsync(LauncherModel launcherModel, ItemInfoMatcher matcher) {
        launcherModel.enqueueModelUpdateTask(new BaseModelUpdateTask() {
            @Override
            public void execute(LauncherAppState app, BgDataModel dataModel, AllAppsList apps) {
                deleteAndBindComponentsRemoved(matcher);
            }
        });
    }


    /**
     * Enqueues a PackageUpdatedTask with OP_UPDATE for the current process user and the given
     * packages.
     */
    public static void markPackagesUpdated(LauncherModel launcherModel, final String... packages) {
        launcherModel.enqueueModelUpdateTask(new PackageUpdatedTask(
                PackageUpdatedTask.OP_UPDATE, Process.myUserHandle(), packages));
    }


    /**
     * Clears the status flags (sets status=0) of every shortcut of the given package.
     *
     * @param launcherModel
     * @param pkgName the package name to reset
     */
    public static void resetShortcutStatus(LauncherModel launcherModel, String pkgName)  {
        updateShortcutsAsync(launcherModel, ItemInfoMatcher.ofPackage(pkgName), (received) -> ShortcutTasks.clearShortcutStatus(received));
    }

    /**
     * Mutates each shortcut in place and returns the same list, so every matched shortcut is saved
     * and bound with status 0.
     */
    private static ArrayList clearShortcutStatus(ArrayList received) {
        for (ShortcutInfo si : (ArrayList<ShortcutInfo>) received) {
            si.status = 0;
        }
        return received;
    }

    public static void updateInstallProgressAsync(LauncherModel launcherModel, String pkgName, final int progress) {
        updateShortcutsAsync(launcherModel, ItemInfoMatcher.ofPackage(pkgName), (received) -> ShortcutTasks.applyProgressToList(progress, received));
    }

    /**
     * Every matched shortcut gets the progress through ShortcutOptions and the whole list is
     * returned for saving, e.g. progress 50 is applied to all shortcuts of the package.
     */
    private static ArrayList applyProgressToList(int progress, ArrayList received) {
        for (ShortcutInfo si :  (ArrayList<ShortcutInfo>) received) {
            ShortcutOptions.updateInstallProgress(si, progress);
        }
        return received;
    }


    /**
     * Receives the running task as well as the matches, which may be empty.
     */
    public interface OnFindListener {
        void onFind(BaseModelUpdateTask task, ArrayList<ShortcutInfo> received);
    }

    /**
     * The returned list decides what gets persisted and bound; shortcuts left out are neither
     * saved nor rebound.
     */
    public interface OnUpdateListener {
        ArrayList<ShortcutInfo> onUpdate(ArrayList<ShortcutInfo> received);
    }

    /**
     * Called after the updated shortcuts are handed to bindUpdatedShortcuts, and only when
     * something matched.
     */
    public interface OnBoundListener {
        void onBound();
    }

}
