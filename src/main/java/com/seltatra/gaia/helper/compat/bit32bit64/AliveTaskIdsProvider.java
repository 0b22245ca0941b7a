/*
 * Gathers the ids of live tasks from two provider endpoints and merges them into one set. On the
 * serving side, handleCall reads the app tasks of the provider's ActivityManager and writes their
 * distinct ids as an int array under "rd_common". On the client side, queryAliveTaskIds calls
 * "md_getAliveTaskIds" on one Uri and reads that same key back. mergeAliveTaskIds queries
 * MAIN_URI, then ALT_URI, and takes the union, so an id reported by both endpoints appears once.
 */
package com.seltatra.gaia.helper.compat.bit32bit64;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.helper.compat.DeviceInfo;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.server.Gaia32bit64bitProvider;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 在所有能访问到的app进程中查询当前处于运行中的任务taskId
 */
public class AliveTaskIdsProvider implements Gaia32bit64bitProvider.CallHandler {
    private static final String TAG = ClassTags.tagOf(AliveTaskIdsProvider.class);

    public AliveTaskIdsProvider() {

    }

    /**
     * Below Lollipop, output is left untouched, so a reader finds no "rd_common" key.
     */
    @Override
    public void handleCall(Bundle args, Bundle output) {
        if (!DeviceInfo.isLollipopOrLater()) {
            return;
        }
        // The HashSet drops duplicate ids, so two AppTasks both reporting task 12 give a single
        // entry.
        Set<Integer> merge = new HashSet<>();
        if (DeviceInfo.isLollipopOrLater()) {
            List<ActivityManager.AppTask> appTasks = Gaia32bit64bitProvider.getInstance().getActivityManager().getAppTasks();
            if (appTasks == null) {
                // A null task list writes nothing, the same as the pre-Lollipop case.
                return;
            }
            for (ActivityManager.AppTask appTask : appTasks) {
                ActivityManager.RecentTaskInfo info = appTask.getTaskInfo();
                // Tasks whose RecentTaskInfo is null are skipped rather than failing the whole
                // call.
                if (info != null) {
                    merge.add(info.id);
                }
            }
        } else {
            List<ActivityManager.RunningTaskInfo> runningTasks = Gaia32bit64bitProvider.getInstance().getActivityManager().getRunningTasks(256);
            if (runningTasks == null) {
                return;
            }
            for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTasks) {
                merge.add(runningTaskInfo.id);
            }
        }

        // Bundle stores primitive arrays, so the set is copied into an int[] of exactly its size;
        // element order follows set iteration and carries no meaning.
        int[] res = new int[merge.size()];
        int i = 0;
        for (int taskId : merge) {
            res[i++] = taskId;
        }
        output.putIntArray("rd_common", res);
    }

    private static int[] queryAliveTaskIdsPrimary() {
        return queryAliveTaskIds(Gaia32bit64bitProvider.MAIN_URI);
    }

    private static int[] queryAliveTaskIdsSecondary() {
        return queryAliveTaskIds(Gaia32bit64bitProvider.ALT_URI);
    }

    /**
     * A thrown call is only logged, leaving result null; a null Bundle or a missing key also
     * yields an empty array, so callers never receive null.
     */
    private static int[] queryAliveTaskIds(Uri uri) {
        Context context = ClientCore.getInstance().getContext();
        Bundle result = null;
        Bundle data = new Bundle();
        try {
            result = context.getContentResolver().call(uri, "md_getAliveTaskIds", null, data);
        } catch (Throwable t) {
            Logger.warn(TAG, "getRecentTasksCommon failed with uri: %s", uri);
        }
        if (result == null) {
            return new int[0];
        }
        int[] aliveTaskIds = result.getIntArray("rd_common");
        if (aliveTaskIds == null) {
            return new int[0];
        }
        return aliveTaskIds;
    }

    /**
     * Both endpoints are always queried, even when the first fails; for example [3, 5] from
     * primary and [5, 9] from secondary give {3, 5, 9}.
     */
    public static Set<Integer> mergeAliveTaskIds() {
        int[] fromPrimary = queryAliveTaskIdsPrimary();
        int[] fromSecondary = queryAliveTaskIdsSecondary();

        Logger.debug(TAG, "merge result with %d and %d", fromPrimary.length, fromSecondary.length);
        Set<Integer> result = new HashSet<>();
        for(int tmp: fromPrimary) {
            result.add(tmp);
        }
        for(int tmp: fromSecondary) {
            result.add(tmp);
        }
        return result;
    }


}
