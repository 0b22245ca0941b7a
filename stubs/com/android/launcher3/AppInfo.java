// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: an app of the all-apps list.
package com.android.launcher3;

import android.content.ComponentName;
import android.content.Intent;

public class AppInfo extends ItemInfoWithIcon {
    public ComponentName componentName;
    public Intent intent;
    public String packageName;
    public String apkPath;

    public AppInfo() {
    }

    public AppInfo(AppInfo info) {
        title = info.title;
        iconBitmap = info.iconBitmap;
        componentName = info.componentName;
        intent = info.intent;
        packageName = info.packageName;
        apkPath = info.apkPath;
    }

    @Override
    public Intent getIntent() {
        return intent;
    }
}
