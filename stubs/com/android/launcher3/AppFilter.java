// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: which apps and widgets
// the home shows (all of them, unless a registered filter says otherwise).
package com.android.launcher3;

import android.content.ComponentName;
import android.content.pm.ApplicationInfo;

public class AppFilter {
    public boolean shouldShowApp(ComponentName app, ApplicationInfo info) {
        return true;
    }

    public boolean shouldShowWidget(ComponentName widget) {
        return true;
    }
}
