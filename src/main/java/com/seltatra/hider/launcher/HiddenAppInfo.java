/*
 * Wraps a launcher AppInfo as a PromiseAppInfo whose package name and component package are
 * replaced by their PackageAlias.encode form, with a launch intent aimed at that encoded
 * component. Shortcuts made from it carry the current level as install progress plus two extra
 * status bits.
 */
package com.seltatra.hider.launcher;

import android.content.ComponentName;
import android.content.Intent;

import com.android.launcher3.AppInfo;
import com.android.launcher3.PromiseAppInfo;
import com.android.launcher3.ShortcutInfo;
import com.seltatra.commons.lazy.LogTags;
import com.seltatra.hider.util.PackageAlias;

public class HiddenAppInfo extends PromiseAppInfo {
    private static final String TAG = LogTags.tagOf(HiddenAppInfo.class);

    public HiddenAppInfo(AppInfo info) {
        super(info);
        this.packageName = PackageAlias.encode(info.packageName);
        // Reads the componentName set by the super constructor, so it must follow super(info); the
        // intent built next depends on this rebuilt component.
        this.componentName = new ComponentName(PackageAlias.encode(this.componentName.getPackageName()), this.componentName.getClassName());
        this.intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(componentName).setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);

    }

    @Override
    public ShortcutInfo makeShortcut() {
        ShortcutInfo shortcut = new ShortcutInfo(this);
        shortcut.setInstallProgress(level);
        shortcut.status |= 2;
        shortcut.status |= 8;
        return shortcut;
    }
}
