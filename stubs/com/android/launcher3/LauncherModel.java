// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: the model; its tasks run
// in order on one worker thread and bind their results to the Launcher (its callbacks) on the UI thread.
package com.android.launcher3;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.android.launcher3.model.BaseModelUpdateTask;
import com.android.launcher3.model.BgDataModel;
import com.android.launcher3.model.ModelWriter;
import com.android.launcher3.util.ItemInfoMatcher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class LauncherModel {

    public interface Callbacks {
        void bindAllApplications(ArrayList<AppInfo> apps);

        void bindItems(ArrayList<ItemInfo> items);

        void bindShortcutsChanged(ArrayList<ShortcutInfo> updated);

        void bindWorkspaceComponentsRemoved(ItemInfoMatcher matcher);
    }

    public static final BgDataModel sBgDataModel = new BgDataModel();

    private final LauncherAppState app;
    private final AllAppsList allAppsList;
    private final Handler worker;
    private WeakReference<Callbacks> callbacks;

    LauncherModel(LauncherAppState app, AppFilter appFilter) {
        this.app = app;
        this.allAppsList = new AllAppsList(appFilter);
        HandlerThread thread = new HandlerThread("launcher-loader");
        thread.start();
        this.worker = new Handler(thread.getLooper());
    }

    void initialize(Callbacks callbacks) {
        this.callbacks = new WeakReference<>(callbacks);
    }

    public Callbacks getCallback() {
        return callbacks == null ? null : callbacks.get();
    }

    public ModelWriter getWriter() {
        return new ModelWriter();
    }

    public void enqueueModelUpdateTask(BaseModelUpdateTask task) {
        task.init(app, this, allAppsList);
        worker.post(task);
    }

    /** Loads the all-apps list and binds it and the workspace items. */
    void startLoader() {
        enqueueModelUpdateTask(new BaseModelUpdateTask() {
            @Override
            public void execute(LauncherAppState app, BgDataModel dataModel, AllAppsList apps) {
                app.reloadAllApps(apps);
                ArrayList<ItemInfo> items;
                synchronized (dataModel) {
                    items = new ArrayList<>(dataModel.itemsIdMap.values());
                }
                scheduleCallbackTask(callbacks -> callbacks.bindItems(items));
            }
        });
    }

    void bindAllApps() {
        ArrayList<AppInfo> apps;
        synchronized (allAppsList.data) {
            apps = new ArrayList<>(allAppsList.data);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            Callbacks callbacks = getCallback();
            if (callbacks != null) {
                callbacks.bindAllApplications(apps);
            }
        });
    }
}
