// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: one per application; it
// creates the model (with the registered AppFilter) and hands it to the registered LauncherAppStateExtension.
package com.android.launcher3;

import android.content.Context;

import com.android.launcher3.extension.ExtensionFactory;
import com.android.launcher3.extension.LauncherAppStateExtension;

public class LauncherAppState {
    private static LauncherAppState instance;

    private final Context context;
    private final LauncherModel model;

    public static synchronized LauncherAppState getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new LauncherAppState(appContext);
        }
        return instance;
    }

    private LauncherAppState(Context context) {
        this.context = context;
        // a new application starts from an empty model (the stand-in keeps its items in memory)
        synchronized (LauncherModel.sBgDataModel) {
            LauncherModel.sBgDataModel.itemsIdMap.clear();
        }
        AppFilter filter = ExtensionFactory.get(AppFilter.class);
        model = new LauncherModel(this, filter != null ? filter : new AppFilter());
        LauncherAppStateExtension extension = ExtensionFactory.get(LauncherAppStateExtension.class);
        if (extension != null) {
            extension.init(context, model);
        }
    }

    LauncherModel getModel() {
        return model;
    }

    /** Reloads the all-apps list (on the model's worker thread) and binds it. */
    public void reloadAllApps(AllAppsList apps) {
        apps.reload(context);
        model.bindAllApps();
    }
}
