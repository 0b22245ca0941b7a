package com.seltatra.gaia.server;

import android.app.ActivityManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.support.annotation.NonNull;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.gserver.GaiaAppManagerService;
import com.seltatra.gaia.helper.compat.bit32bit64.AliveTaskIdsProvider;
import com.seltatra.gaia.helper.compat.bit32bit64.MirrorRunnable;
import com.seltatra.gaia.helper.compat.bit32bit64.RecentTasksProvider;
import com.seltatra.gaia.helper.compat.bit32bit64.RunningProcessCompat;
import com.seltatra.gaia.helper.utils.Logger;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The provider of the host and of its helper (the app of the other ABI) through which each asks the other what
 * only the other can do: its tasks and processes, work on its own files (the mirror), unhiding a guest. Calls are
 * "md_*" methods; a file under ?path= is opened for reading or writing.
 */
public class Gaia32bit64bitProvider extends ContentProvider {

    private static final String TAG = ClassTags.tagOf(Gaia32bit64bitProvider.class);
    private static final String AUTHORITY_SUFFIX = ".gaia.service.Gaia32bit64bitProvider";

    /** The provider of the main ABI (the host) and of the other ABI (the helper). */
    public static final Uri MAIN_URI = Uri.parse("content://com.app.hider.master.vault.dialer" + AUTHORITY_SUFFIX);
    public static final Uri ALT_URI = Uri.parse("content://" + ClassTags.helperPackage + AUTHORITY_SUFFIX);
    /** The helper's, which owns the mirror files, and this app's own. */
    public static final Uri HELPER_URI = ALT_URI;
    public static final Uri LOCAL_URI = ClassTags.isAltBuild ? ALT_URI : MAIN_URI;

    /** Answers one "md_*" call: reads args, puts its results in out. */
    public interface CallHandler {
        void handleCall(Bundle args, Bundle out);
    }

    private static Gaia32bit64bitProvider instance;

    public static Gaia32bit64bitProvider getInstance() {
        return instance;
    }

    @Override
    public boolean onCreate() {
        instance = this;
        return true;
    }

    public ActivityManager getActivityManager() {
        return (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
    }

    @Override
    public Bundle call(@NonNull String method, String arg, Bundle extras) {
        Bundle args = extras != null ? extras : new Bundle();
        Bundle out = new Bundle();
        switch (method) {
            case "md_getAliveTaskIds":
                new AliveTaskIdsProvider().handleCall(args, out);
                break;
            case "md_getRecentTasks":
                new RecentTasksProvider().handleCall(args, out);
                break;
            case "md_getRunningAppProcess":
                new RunningProcessCompat().handleCall(args, out);
                break;
            case MirrorRunnable.METHOD:
                new MirrorRunnable.Handler().handleCall(args, out);
                break;
            case "md_unhide_guest":
                GaiaAppManagerService.onUnhideRequest(getContext(), args, out);
                break;
            default:
                Logger.warn(TAG, "unknown call: %s", method);
                return null;
        }
        return out;
    }

    @Override
    public ParcelFileDescriptor openFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        String path = uri.getQueryParameter("path");
        if (path == null) {
            throw new FileNotFoundException("no path in " + uri);
        }
        File file = new File(path);
        if (mode.contains("w")) {
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
