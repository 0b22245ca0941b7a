// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: a task run on the model's
// worker thread; what it binds is handed to the Launcher on the UI thread.
package com.android.launcher3.model;

import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;

import com.android.launcher3.AllAppsList;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherModel;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.util.ItemInfoMatcher;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class BaseModelUpdateTask implements Runnable {
    private LauncherAppState app;
    private LauncherModel model;
    private AllAppsList allAppsList;

    public void init(LauncherAppState app, LauncherModel model, AllAppsList allAppsList) {
        this.app = app;
        this.model = model;
        this.allAppsList = allAppsList;
    }

    @Override
    public final void run() {
        execute(app, LauncherModel.sBgDataModel, allAppsList);
    }

    public abstract void execute(LauncherAppState app, BgDataModel dataModel, AllAppsList apps);

    public ModelWriter getModelWriter() {
        return model.getWriter();
    }

    protected final void scheduleCallbackTask(CallbackTask task) {
        new Handler(Looper.getMainLooper()).post(() -> {
            LauncherModel.Callbacks callbacks = model.getCallback();
            if (callbacks != null) {
                task.execute(callbacks);
            }
        });
    }

    public void bindUpdatedShortcuts(ArrayList<ShortcutInfo> updated, UserHandle user) {
        if (!updated.isEmpty()) {
            scheduleCallbackTask(callbacks -> callbacks.bindShortcutsChanged(updated));
        }
    }

    public void deleteAndBindComponentsRemoved(ItemInfoMatcher matcher) {
        synchronized (LauncherModel.sBgDataModel) {
            Iterator<ItemInfo> items = LauncherModel.sBgDataModel.itemsIdMap.iterator();
            while (items.hasNext()) {
                ItemInfo info = items.next();
                if (info.getTargetComponent() != null && matcher.matches(info, info.getTargetComponent())) {
                    items.remove();
                }
            }
        }
        scheduleCallbackTask(callbacks -> callbacks.bindWorkspaceComponentsRemoved(matcher));
    }

    public interface CallbackTask {
        void execute(LauncherModel.Callbacks callbacks);
    }
}
