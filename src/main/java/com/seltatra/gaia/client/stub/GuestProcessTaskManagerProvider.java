package com.seltatra.gaia.client.stub;

import android.app.ActivityManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.helper.utils.Logger;

import java.util.List;

/**
 * Kills the guest processes a previous supervisor left running (GuestProcessKiller calls
 * ".kill_all_old_process" when the supervisor starts): the slots' records went with the old supervisor.
 */
public class GuestProcessTaskManagerProvider extends ContentProvider {

    private static final String TAG = ClassTags.tagOf(GuestProcessTaskManagerProvider.class);

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (".kill_all_old_process".equals(method)) {
            ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.uid == Process.myUid()
                            && ClientCore.getProcessType(process.processName) == ClientCore.ProcessType.GUEST.code) {
                        Logger.info(TAG, "kill old guest process %s (%d)", process.processName, process.pid);
                        Process.killProcess(process.pid);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
