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
    private LauncherConnector prefs;
    private GuestAppManager loader;
    private LauncherShortcutManager scheduler;

    public static HiderLauncherExtension getInstance() {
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
        this.loader = new GuestAppManager(context, model);
        this.scheduler = new LauncherShortcutManager(context, model);

        new Thread(this::preloadAll).start();

        this.prefs = LauncherConnector.getInstance();
    }

    private void preloadAll() {
        loader.reconnectObserver();
        scheduler.loadModulesAsync();
    }

    public LauncherModel getLauncherModel() {
        return launcherModel;
    }

    public LauncherConnector getPrefs() {
        return prefs;
    }

    public GuestAppManager getLoader() {
        return loader;
    }

    public LauncherShortcutManager getScheduler() {
        return scheduler;
    }
}
