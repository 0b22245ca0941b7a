package com.seltatra.hider.utils;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Brings the recent apps screen up to date with the app's tasks: a task left with no activity is dropped from it.
 */
public class RecentTasksHelper {

    public static void update(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.AppTask task : activityManager.getAppTasks()) {
            if (task.getTaskInfo().numActivities == 0) {
                task.finishAndRemoveTask();
            }
        }
    }
}
