package com.lanrelor.ngallery.sync;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrelor.ngallery.sync.model.FileLastSyncedInfo;

import java.io.File;
import java.util.Map;

/**
 * The last sync of each album folder and file, kept by path: folders through getFolderSyncInfo / saveFolderSyncInfo /
 * removeFolderSyncInfo, files through getFileSyncInfo / saveFileSyncInfo / removeFileSyncInfo.
 */
public class SyncRecords {
    private static final String FOLDERS = "gallery_sync_folders";
    private static final String FILES = "gallery_sync_files";
    private static final SyncRecords instance = new SyncRecords();

    public static SyncRecords getInstance() {
        return instance;
    }

    public FileLastSyncedInfo getFolderSyncInfo(Context context, File folder) {
        return read(prefs(context, FOLDERS), folder);
    }

    public FileLastSyncedInfo getFileSyncInfo(Context context, File file) {
        return read(prefs(context, FILES), file);
    }

    public void saveFolderSyncInfo(Context context, File folder, FileLastSyncedInfo info) {
        write(prefs(context, FOLDERS), folder, info);
    }

    public void saveFileSyncInfo(Context context, File file, FileLastSyncedInfo info) {
        write(prefs(context, FILES), file, info);
    }

    /**
     * Forgets a folder and the files in it.
     */
    public void removeFolderSyncInfo(Context context, File folder) {
        prefs(context, FOLDERS).edit().remove(folder.getAbsolutePath()).apply();
        SharedPreferences files = prefs(context, FILES);
        SharedPreferences.Editor editor = files.edit();
        String prefix = folder.getAbsolutePath() + File.separator;
        for (Map.Entry<String, ?> entry : files.getAll().entrySet()) {
            if (entry.getKey().startsWith(prefix)) {
                editor.remove(entry.getKey());
            }
        }
        editor.apply();
    }

    public void removeFileSyncInfo(Context context, File file) {
        prefs(context, FILES).edit().remove(file.getAbsolutePath()).apply();
    }

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static FileLastSyncedInfo read(SharedPreferences prefs, File file) {
        String value = prefs.getString(file.getAbsolutePath(), null);
        if (value == null) {
            return null;
        }
        String[] parts = value.split(",");
        FileLastSyncedInfo info = new FileLastSyncedInfo();
        info.setLastModifedFromServer(Long.parseLong(parts[0]));
        info.setLastSyncedTime(Long.parseLong(parts[1]));
        return info;
    }

    private static void write(SharedPreferences prefs, File file, FileLastSyncedInfo info) {
        prefs.edit().putString(file.getAbsolutePath(),
                info.getLastModifedFromServer() + "," + info.getLastSyncedTime()).apply();
    }
}
