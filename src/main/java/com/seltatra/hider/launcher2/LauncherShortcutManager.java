/*
 * Keeps the launcher's module shortcuts in step with the module registry. Modules are loaded on a
 * background thread into a map keyed by decoded package, and the launcher is attached separately;
 * whichever arrives last triggers syncShortcuts under the write lock. Sync scans the launcher's
 * background model for shortcuts whose component package is a module package. It removes those
 * with no registered module, updates existing ones and creates missing ones on the UI thread.
 * Attaching a different launcher clears the synced flag, so the next ready state syncs again.
 */
package com.seltatra.hider.launcher2;

import android.content.Context;
import android.view.View;

import com.android.launcher3.CellLayout;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherModel;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.util.ItemInfoMatcher;
import com.seltatra.commons.lazy.LogTags;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.hider.launcher.ScreenSpaceFinder;
import com.seltatra.hider.launcher.ShortcutTasks;
import com.seltatra.hider.modules.config.ModuleConfigs;
import com.seltatra.hider.modules.config.model.LocationStrategy;
import com.seltatra.hider.modules.config.model.ModuleInfo;
import com.seltatra.hider.modules.config.model.ModuleLocation;
import com.seltatra.hider.util.PackageAlias;
import com.seltatra.hider.util.ShortcutOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class LauncherShortcutManager {
    private static final String TAG = LogTags.tagOf(LauncherShortcutManager.class);

    private Context context;
    private LauncherModel model;
    private Launcher launcher;

    /**
     * Write lock taken by both setLauncher and loadModules, so the readiness check and the sync it
     * may start run as one step against a stable modules map and flags.
     */
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Keyed by decoded package; LinkedHashMap keeps registry order, so missing shortcuts are
     * created in that order.
     */
    private final Map<String, ModuleInfo> modules = new LinkedHashMap<>();
    private boolean modulesLoaded = false;
    private boolean shortcutsSynced = false;

    public LauncherShortcutManager(Context context, LauncherModel model) {
        this.context = context;
        this.model = model;
    }

    /**
     * Runs loadModules on a new thread, so the sync may also run there when a launcher is already
     * attached.
     */
    public void loadModulesAsync () {
        new Thread() {
            @Override
            public void run() {
                loadModules();
            }
        }.start();
    }

    public void setLauncher (Launcher launcher) {
        Lock lock  = this.lock.writeLock();
        lock.lock();
        try {
            // Re-attaching the same instance is a no-op; any different launcher, including null,
            // resets the synced flag. With null, syncIfReady then does nothing.
            if (this.launcher == null || this.launcher != launcher) {
                this.shortcutsSynced = false;
                this.launcher = launcher;
                syncIfReady();
            }
        } finally {
            lock.unlock();
        }
    }

    private void syncIfReady() {
        // All three are required; for example, modules loaded with no launcher yet waits until
        // setLauncher supplies one.
        if (this.modulesLoaded && this.launcher != null && !this.shortcutsSynced) {
            syncShortcuts();
        }
    }

    private void syncShortcuts() {
        // Holds the model's monitor so itemsIdMap is not changed by the launcher while it is
        // iterated.
        synchronized (LauncherModel.sBgDataModel) {
            Map<String, ShortcutInfo> shortcuts = new HashMap<>();

            for (ItemInfo info : LauncherModel.sBgDataModel.itemsIdMap) {
                if (!(info instanceof ShortcutInfo)) {
                    continue;
                }
                ShortcutInfo shortcutInfo = (ShortcutInfo) info;
                String encodePkg = shortcutInfo.getPackageNameInComponent();
                if (!PackageAlias.isModulePackage(encodePkg)) {
                    continue;
                }

                String pkg = PackageAlias.decodePackage(encodePkg);
                // If two shortcuts decode to the same package, the later one overwrites the
                // earlier, so only one is tracked per module.
                shortcuts.put(pkg, shortcutInfo);
                Logger.debug(TAG, "load shortcutInfo for module pkg(%s): %s", pkg, shortcutInfo);
            }

            HashSet<String> removeShortcutPackages = new HashSet<>();
            for (String pkg : shortcuts.keySet()) {
                if (!modules.containsKey(pkg)) {
                    // Re-encoded because the removal matcher compares against the encoded package
                    // stored in shortcut components.
                    removeShortcutPackages.add(PackageAlias.encode(pkg));
                }
            }
            removeShortcuts(removeShortcutPackages);

            for (Map.Entry<String, ModuleInfo> entry : modules.entrySet()) {
                String pkg = entry.getKey();
                ModuleInfo module = entry.getValue();

                // Example: shortcuts exist for a and b, and modules are b and c; a was removed
                // above, b is updated, c is created.
                if (shortcuts.containsKey(pkg)) {
                    updateShortcut(module);
                } else {
                    createShortcut(module);
                }
            }
        }
        // Set once the remove, update and create tasks are scheduled; they run asynchronously and
        // may not have finished yet.
        this.shortcutsSynced = true;
    }

    private void loadModules() {
        Lock lock  = this.lock.writeLock();
        lock.lock();
        try {
            // Map is rebuilt from scratch under the write lock, so a sync never sees a half-filled
            // map.
            this.modulesLoaded = false;
            this.modules.clear();

            for (ModuleInfo module : ModuleConfigs.getRegistry(context).getModules()) {
                // Decoded the same way as in syncShortcuts, so keys from both sides match.
                String pkg = PackageAlias.decodePackage(module.getEncodedPkg());
                this.modules.put(pkg, module);
            }

            this.modulesLoaded = true;
            syncIfReady();
        } finally {
            lock.unlock();
        }
    }

    private void updateShortcut(final ModuleInfo module) {
        String pkg = PackageAlias.decodePackage(module.getEncodedPkg());
        // Freshly built shortcut used only as the reference that the stored one is compared
        // against and copied from.
        final ShortcutInfo shortcutInfo = ShortcutOptions.createModuleShortcut(context, module);

        updateShortcuts(pkg, new ShortcutTasks.OnUpdateListener() {
            @Override
            public ArrayList onUpdate(ArrayList arrayList) {
                return mergeShortcut(shortcutInfo, arrayList);
            }
        });
    }

    /**
     * Compares the stored shortcut (first list element, so the list must not be empty) with the
     * fresh one. It returns an empty list to skip the write. Otherwise it returns the stored item
     * after patching it. Skips when title and intent match (filterEquals ignores extras) and the
     * new data version is not higher. Example: stored version 3 with new version 3 skips, new
     * version 4 updates.
     */
    private static ArrayList mergeShortcut(ShortcutInfo shortcutInfo, ArrayList arrayList) {
        ArrayList updateItems = new ArrayList();
        ShortcutInfo dbInfo = (ShortcutInfo) arrayList.get(0);
        int dbDataver = ShortcutOptions.getDataVersion(dbInfo);
        int newDataver = ShortcutOptions.getDataVersion(shortcutInfo);

        if (dbInfo.title != null && dbInfo.intent != null
                && dbInfo.title.equals(shortcutInfo.title)
                && dbInfo.intent.filterEquals(shortcutInfo.intent)
                && newDataver <= dbDataver) {
            // skip update
            return updateItems;
        }

        // Patches the stored item in place so it keeps its database id and position; only title,
        // icon and intent change.
        dbInfo.title = shortcutInfo.title;
        dbInfo.iconBitmap = shortcutInfo.iconBitmap;
        dbInfo.intent = shortcutInfo.intent;
        updateItems.add(dbInfo);
        return updateItems;
    }

    private void createShortcut(final ModuleInfo module) {
        // Posted to the UI thread because it builds a view and adds it to the workspace.
        launcher.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // find location for new shortcut
                String pkg = PackageAlias.decodePackage(module.getEncodedPkg());
                ModuleLocation strategy = module.getModuleConfig().getLocation();
                // Screen preference is applied only when the primary strategy is FIX. Its second
                // argument is true unless the fallback is DESKTOP.
                boolean fixContainer = strategy.primary == LocationStrategy.FIX;
                boolean addToDesktop = strategy.fallback == LocationStrategy.DESKTOP;
                ScreenSpaceFinder finder = new ScreenSpaceFinder(launcher);
                finder.setContainerId(strategy.container);
                if (fixContainer) {
                    finder.setScreenStrategy(strategy.screen, !addToDesktop);
                }

                int spaceXY[] = new int[2];
                // Fills spaceXY with the x and y cell found for a 1×1 span; the container and
                // screen are read from the finder afterwards.
                finder.placeSpan(spaceXY, 1, 1);
                long container = finder.getContainerId();
                long screenId = finder.getScreenId();
                CellLayout layout = finder.getCellLayout();
                Logger.debug(TAG, "newModuleShortcutAsync create shortcut for module(%s): container=%s, screenId=%s, X=%s, Y=%s", pkg, container, screenId, spaceXY[0], spaceXY[1]);

                ShortcutInfo shortcut = ShortcutOptions.createModuleShortcut(context, module);
                launcher.getModelWriter().addOrMoveItemInDatabase(shortcut, container, screenId, spaceXY[0], spaceXY[1]);

                // Position is set on the item itself before the view is built, so addInScreen
                // places it at the found cell.
                shortcut.container = container;
                shortcut.cellX = spaceXY[0];
                shortcut.cellY = spaceXY[1];
                View view = launcher.createShortcut(layout, shortcut);
                launcher.getWorkspace().addInScreen(view, shortcut);
            }
        });
    }

    private void updateShortcuts(String pkg, ShortcutTasks.OnUpdateListener listener) {
        // The update task matches by encoded package, so the decoded key is encoded back.
        ShortcutTasks.updateShortcutsAsync(model, PackageAlias.encode(pkg), listener);
    }

    private void removeShortcuts(HashSet<String> removeShortcutPackages) {
        // Matches removals only under the current process's user.
        ShortcutTasks.removeShortcutsAsync(model, ItemInfoMatcher.ofPackages(removeShortcutPackages, android.os.Process.myUserHandle()));
    }

    public Launcher getLauncher() {
        return launcher;
    }
}
