/*
 * Process-wide singleton that plugs guest app and shortcut management into the launcher's app
 * state. init keeps the launcher model, creates a GuestAppManager and a LauncherShortcutManager on
 * it, starts a background thread that reconnects the guest app observer and loads modules, and
 * then takes the LauncherConnector singleton. The getters return these objects as set by init, so
 * each returns null until init has run.
 */
package com.seltatra.hider.launcher;

import android.content.Context;

import com.android.launcher3.LauncherModel;
import com.android.launcher3.extension.LauncherAppStateExtension;
import com.seltatra.commons.lazy.LogTags;
import com.seltatra.hider.launcher2.GuestAppManager;
import com.seltatra.hider.launcher2.LauncherConnector;
import com.seltatra.hider.launcher2.LauncherShortcutManager;

public class HiderLauncherExtension implements LauncherAppStateExtension {
    private static final String TAG = LogTags.tagOf(HiderLauncherExtension.class);

    private static HiderLauncherExtension INSTANCE = null;
    private LauncherModel launcherModel;
    private LauncherConnector connector;
    private GuestAppManager guestAppManager;
    private LauncherShortcutManager shortcutManager;

    public static HiderLauncherExtension getInstance() {
        // The instance is created lazily; the check is repeated inside the class lock so two
        // threads cannot both create one.
        if (INSTANCE == null) {
            synchronized (HiderLauncherExtension.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HiderLauncherExtension();
                }
            }
        }
        return INSTANCE;
    }

    private HiderLauncherExtension() {
    }

    @Override
    public void init(Context context, LauncherModel model) {
        this.launcherModel = model;
        this.guestAppManager = new GuestAppManager(context, model);
        this.shortcutManager = new LauncherShortcutManager(context, model);

        // Preloading runs on its own thread so init returns without waiting for the observer and
        // module loading.
        new Thread(this::preloadAll).start();

        this.connector = LauncherConnector.getInstance();
    }

    private void preloadAll() {
        guestAppManager.reconnectObserver();
        shortcutManager.loadModulesAsync();
    }

    public LauncherModel getLauncherModel() {
        return launcherModel;
    }

    public LauncherConnector getConnector() {
        return connector;
    }

    public GuestAppManager getGuestAppManager() {
        return guestAppManager;
    }

    public LauncherShortcutManager getShortcutManager() {
        return shortcutManager;
    }
}
