package com.lanrelor.ngallery.task;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.model.AlbumFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the device's albums (MediaStore buckets) to import from. Function 0 loads images, 1 videos,
 * 2 both; the parameters name mime types to leave out.
 */
public class AlbumLoadTask extends AsyncTask<List<String>, Void, ArrayList<AlbumFolder>> {
    private static final String[] COLUMNS = {
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATE_MODIFIED,
    };

    private final Context context;
    private final int function;
    private final AlbumLoadCallback callback;

    public interface AlbumLoadCallback {
        void onAlbumsLoaded(ArrayList<AlbumFolder> albumFolders);
    }

    public AlbumLoadTask(Context context, int function, AlbumLoadCallback callback) {
        this.context = context.getApplicationContext();
        this.function = function;
        this.callback = callback;
    }

    @SafeVarargs
    @Override
    protected final ArrayList<AlbumFolder> doInBackground(List<String>... params) {
        List<String> excludedMimes = params.length > 0 ? params[0] : new ArrayList<>();
        Map<String, AlbumFolder> folders = new LinkedHashMap<>();
        if (function != 1) {
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1, excludedMimes, folders);
        }
        if (function != 0) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 2, excludedMimes, folders);
        }
        return new ArrayList<>(folders.values());
    }

    private void query(Uri uri, int mediaType, List<String> excludedMimes, Map<String, AlbumFolder> folders) {
        try (Cursor cursor = context.getContentResolver().query(uri, COLUMNS, null, null,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            if (cursor == null) return;
            while (cursor.moveToNext()) {
                String mime = cursor.getString(2);
                if (mime != null && excludedMimes.contains(mime)) continue;
                File file = new File(cursor.getString(0));
                File dir = file.getParentFile();
                AlbumFolder folder = folders.get(dir.getAbsolutePath());
                if (folder == null) {
                    folder = new AlbumFolder();
                    folder.setId(dir.getAbsolutePath());
                    folder.setName(dir.getName());
                    folders.put(dir.getAbsolutePath(), folder);
                }
                AlbumFile albumFile = new AlbumFile();
                albumFile.setPath(file);
                albumFile.setName(cursor.getString(1));
                albumFile.setBucketName(dir.getName());
                albumFile.setSize(cursor.getLong(3));
                albumFile.setModifyDate(cursor.getLong(4) * 1000);
                albumFile.setMediaType(mediaType);
                folder.getAlbumFiles().add(albumFile);
                if (mediaType == 1) {
                    folder.setImgCount(folder.getImgCount() + 1);
                } else {
                    folder.setVidCount(folder.getVidCount() + 1);
                }
            }
        }
    }

    @Override
    protected void onPostExecute(ArrayList<AlbumFolder> albumFolders) {
        callback.onAlbumsLoaded(albumFolders);
    }
}
