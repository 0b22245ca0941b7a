// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: an icon on the workspace.
package com.android.launcher3;

import android.content.Intent;

public class ShortcutInfo extends ItemInfoWithIcon {
    static final int FLAG_AUTOINSTALL_ICON = 2;
    static final int FLAG_INSTALL_SESSION_ACTIVE = 8;

    public Intent intent;
    public int status;
    private int installProgress;

    public ShortcutInfo() {
    }

    public ShortcutInfo(AppInfo info) {
        title = info.title;
        iconBitmap = info.iconBitmap;
        intent = new Intent(info.intent);
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    public void setInstallProgress(int progress) {
        installProgress = progress;
        status |= FLAG_INSTALL_SESSION_ACTIVE;
    }

    /** A promise icon (an app still being installed) shows its progress and does not open. */
    boolean isPromise() {
        return (status & FLAG_AUTOINSTALL_ICON) != 0;
    }

    int getInstallProgress() {
        return installProgress;
    }
}
