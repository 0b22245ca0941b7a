// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: an app still being installed.
package com.android.launcher3;

public class PromiseAppInfo extends AppInfo {
    public int level = 0;

    public PromiseAppInfo(AppInfo info) {
        super(info);
    }

    public ShortcutInfo makeShortcut() {
        ShortcutInfo shortcut = new ShortcutInfo(this);
        shortcut.setInstallProgress(level);
        shortcut.status |= ShortcutInfo.FLAG_AUTOINSTALL_ICON;
        shortcut.status |= ShortcutInfo.FLAG_INSTALL_SESSION_ACTIVE;
        return shortcut;
    }
}
