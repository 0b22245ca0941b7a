/*
 * Collects running app process entries from two provider endpoints into one list. handleCall is
 * the serving side: it takes the provider's ActivityManager process list and stores it as a
 * RunningAppProcessInfo array under "rd_common". queryRunningProcesses calls
 * "md_getRunningAppProcess" on one Uri and reads that key back into a typed list.
 * mergeRunningProcesses runs the query against MAIN_URI, then ALT_URI, and appends the second
 * result after the first.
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
 * 在所有能访问到的app进程中查询 RunningProcess
 */
public class RunningProcessCompat implements Gaia32bit64bitProvider.CallHandler {
    private static final String TAG = ClassTags.tagOf(RunningProcessCompat.class);

    public RunningProcessCompat() {

    }

    /**
     * args is not read; a null process list writes nothing, which the client side treats as an
     * empty list.
     */
    @Override
    public void handleCall(Bundle args, Bundle output) {

        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = Gaia32bit64bitProvider.getInstance().getActivityManager().getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return;
        }
        output.putParcelableArray("rd_common", runningAppProcesses.toArray(new ActivityManager.RunningAppProcessInfo[runningAppProcesses.size()]));

    }

    private static List<ActivityManager.RunningAppProcessInfo> queryRunningProcessesPrimary() {
        return queryRunningProcesses(Gaia32bit64bitProvider.MAIN_URI);
    }

    private static List<ActivityManager.RunningAppProcessInfo> queryRunningProcessesSecondary() {
        return queryRunningProcesses(Gaia32bit64bitProvider.ALT_URI);
    }

    private static List<ActivityManager.RunningAppProcessInfo> queryRunningProcesses(Uri uri) {
        Context context = ClientCore.getInstance().getContext();

        Bundle result = null;
        try {
            // No extras are sent because the serving side takes no arguments.
            result = context.getContentResolver().call(uri, "md_getRunningAppProcess", null, null);
        } catch (Throwable t) {
            Logger.warn(TAG, "getRunningAppProcessesCommon failed with uri: %s", uri);
        }
        // A thrown call, a null Bundle or a missing key each give a fresh empty list, never null.
        if (result == null) {
            return new ArrayList<>();
        }

        Parcelable[] runningProcessesRet = result.getParcelableArray("rd_common");
        if (runningProcessesRet == null) {
            return new ArrayList<>();
        }

        // The copy retypes the Parcelable[] as RunningAppProcessInfo[]; the resulting list is
        // fixed-size.
        return Arrays.asList(Arrays.copyOf(runningProcessesRet, runningProcessesRet.length, ActivityManager.RunningAppProcessInfo[].class));
    }

    /**
     * Lists are concatenated without deduplication, so a process reported by both endpoints
     * appears twice; for example, 4 and 3 entries give 7.
     */
    public static List<ActivityManager.RunningAppProcessInfo> mergeRunningProcesses() {
        List<ActivityManager.RunningAppProcessInfo> fromPrimary = queryRunningProcessesPrimary();
        List<ActivityManager.RunningAppProcessInfo> fromSecondary = queryRunningProcessesSecondary();
        Logger.debug(TAG, "merge result with %d and %d", fromPrimary.size(), fromSecondary.size());
        ArrayList<ActivityManager.RunningAppProcessInfo> result = new ArrayList<>(fromPrimary.size() + fromSecondary.size());
        result.addAll(fromPrimary);
        result.addAll(fromSecondary);
        return result;
    }

}
