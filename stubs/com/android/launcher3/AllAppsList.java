// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: the device's launchable
// apps that pass the AppFilter.
package com.android.launcher3;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Process;

import com.android.launcher3.graphics.LauncherIcons;

import java.util.ArrayList;

public class AllAppsList {
    final ArrayList<AppInfo> data = new ArrayList<>();
    private final AppFilter appFilter;

    AllAppsList(AppFilter appFilter) {
        this.appFilter = appFilter;
    }

    void reload(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ArrayList<AppInfo> apps = new ArrayList<>();
        for (ResolveInfo ri : pm.queryIntentActivities(main, 0)) {
            ActivityInfo activity = ri.activityInfo;
            ComponentName cn = new ComponentName(activity.packageName, activity.name);
            if (!appFilter.shouldShowApp(cn, activity.applicationInfo)) {
                continue;
            }
            AppInfo app = new AppInfo();
            app.componentName = cn;
            app.packageName = cn.getPackageName();
            app.apkPath = activity.applicationInfo.sourceDir;
            app.title = ri.loadLabel(pm);
            app.intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(cn)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            LauncherIcons icons = LauncherIcons.obtain(context);
            icons.createBadgedIconBitmap(ri.loadIcon(pm), Process.myUserHandle(),
                    activity.applicationInfo.targetSdkVersion).applyTo(app);
            icons.recycle();
            apps.add(app);
        }
        synchronized (data) {
            data.clear();
            data.addAll(apps);
        }
    }
}
