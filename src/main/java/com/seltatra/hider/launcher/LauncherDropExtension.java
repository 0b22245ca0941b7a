package com.seltatra.hider.launcher;

import android.content.Context;

import com.android.launcher3.AppInfo;
import com.android.launcher3.DropTarget;
import com.android.launcher3.Launcher;
import com.android.launcher3.extension.OnDropExtension;

/**
 * An app dragged from "all apps" onto the workspace is hidden: installed into gaia, its icon showing the progress.
 */
public class LauncherDropExtension implements OnDropExtension {

    public LauncherDropExtension(Context context, Launcher launcher) {
    }

    @Override
    public boolean onDrop(DropTarget.DragObject d) {
        if (!(d.dragInfo instanceof AppInfo)) {
            return false;
        }
        HiderLauncherExtension.getInstance().getGuestAppManager().installAppAsync((AppInfo) d.dragInfo);
        return true;
    }
}
