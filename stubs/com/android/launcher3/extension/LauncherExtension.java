// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: an extension point of the
// fork: the Launcher's workspace loaded, back with nothing to close, the badge of an icon.
package com.android.launcher3.extension;

import com.android.launcher3.ItemInfo;
import com.android.launcher3.Launcher;
import com.android.launcher3.badge.BadgeInfo;
import com.seltatra.hider.launcher.DropResult;

public interface LauncherExtension {
    void onWorkspaceLoaded(Launcher launcher);

    boolean onNoOpBackPressed(Launcher launcher);

    DropResult<BadgeInfo> getBadgeInfo(Launcher launcher, ItemInfo item);
}
