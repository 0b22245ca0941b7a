/*
 * Fetches recent-task entries from two provider endpoints and concatenates them into one list.
 * handleCall serves a request: it reads "maxNum" and "flags" from args, asks the provider's
 * ActivityManager for recent tasks and stores them as a RecentTaskInfo array under "rd_common".
 * queryRecentTasks is the client half. It sends the same two keys to "md_getRecentTasks" on one
 * Uri and turns the returned Parcelable array back into typed entries. mergeRecentTasks runs that
 * query against MAIN_URI and then ALT_URI and joins the results.
 */
package com.seltatra.gaia.helper.compat.bit32bit64;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.server.Gaia32bit64bitProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 在所有能访问到的app进程中查询RecentTask
 */
public class RecentTasksProvider implements Gaia32bit64bitProvider.CallHandler {

    private static final String TAG = ClassTags.tagOf(RecentTasksProvider.class);
    private static final String KEY_MAX_NUM = "maxNum";
    private static final String KEY_FLAGS = "flags";

    public RecentTasksProvider() {

    }

    /**
     * Both arguments default to 0 when absent and go straight to getRecentTasks; a null list
     * leaves output empty.
     */
    @Override
    public void handleCall(Bundle args, Bundle output) {
        int maxNum = args.getInt(KEY_MAX_NUM, 0);
        int flags = args.getInt(KEY_FLAGS, 0);

        List<ActivityManager.RecentTaskInfo> recentTasks  = Gaia32bit64bitProvider.getInstance().getActivityManager().getRecentTasks(maxNum, flags);
        if (recentTasks == null) {
            return;
        }
        output.putParcelableArray("rd_common", recentTasks.toArray(new ActivityManager.RecentTaskInfo[recentTasks.size()]));
    }

    private static List<ActivityManager.RecentTaskInfo> queryRecentTasksPrimary(int maxNum, int flags) {
        return queryRecentTasks(Gaia32bit64bitProvider.MAIN_URI, maxNum, flags);
    }

    private static List<ActivityManager.RecentTaskInfo> queryRecentTasksSecondary(int maxNum, int flags) {
        return queryRecentTasks(Gaia32bit64bitProvider.ALT_URI, maxNum, flags);
    }

    private static List<ActivityManager.RecentTaskInfo> queryRecentTasks(Uri uri, int maxNum, int flags) {
        Context context = ClientCore.getInstance().getContext();
        Bundle result = null;
        Bundle data = new Bundle();
        // These keys must match the ones handleCall reads, or the serving side falls back to 0 for
        // each.
        data.putInt(KEY_MAX_NUM, maxNum);
        data.putInt(KEY_FLAGS, flags);

        try {
            result = context.getContentResolver().call(uri, "md_getRecentTasks", null, data);
        } catch (Throwable t) {
            // Any failure is logged and swallowed; the null result then produces an empty list
            // below.
            Logger.warn(TAG, "getRecentTasksCommon failed with uri: %s", uri);
        }
        if (result == null) {
            return new ArrayList<>();
        }

        Parcelable[] recentTasksRet = result.getParcelableArray("rd_common");
        if (recentTasksRet == null) {
            return new ArrayList<>();
        }

        // Arrays.copyOf with a target array class converts Parcelable[] to RecentTaskInfo[]; an
        // element of another type would throw ArrayStoreException. Arrays.asList returns a
        // fixed-size list.
        return Arrays.asList(Arrays.copyOf(recentTasksRet, recentTasksRet.length, ActivityManager.RecentTaskInfo[].class));
    }

    /**
     * No deduplication is done, and primary entries come first. Each endpoint applies maxNum on
     * its own, so with maxNum 5 the merged list can hold up to 10 entries.
     */
    public static List<ActivityManager.RecentTaskInfo> mergeRecentTasks(int maxNum, int flags) {
        List<ActivityManager.RecentTaskInfo> fromPrimary = queryRecentTasksPrimary(maxNum, flags);
        List<ActivityManager.RecentTaskInfo> fromSecondary = queryRecentTasksSecondary(maxNum, flags);
        Logger.debug(TAG, "merge result with %d and %d", fromPrimary.size(), fromSecondary.size());
        ArrayList<ActivityManager.RecentTaskInfo> result = new ArrayList<>(fromPrimary.size() + fromSecondary.size());
        result.addAll(fromPrimary);
        result.addAll(fromSecondary);
        return result;
    }

}
