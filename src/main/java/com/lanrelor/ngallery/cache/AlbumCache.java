package com.lanrelor.ngallery.cache;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.lanrelor.ngallery.AlbumClassifier;
import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.model.AlbumFolder;
import com.lanrelor.ngallery.task.FileScanner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The hidden albums in memory, loaded from the albums directory.
 */
public class AlbumCache {
    private static final AlbumCache instance = new AlbumCache();

    private final List<AlbumEntry> albums = new ArrayList<>();

    public interface LoadListener {
        void onLoaded(AlbumCache cache);
    }

    public interface LoadErrorListener {
        void onLoadError(Throwable error);
    }

    public static AlbumCache getInstance() {
        return instance;
    }

    public synchronized List<AlbumEntry> getAlbums() {
        return new ArrayList<>(albums);
    }

    public synchronized int getAlbumCount() {
        return albums.size();
    }

    public void load(Context context, LoadListener listener, LoadErrorListener errorListener) {
        Handler main = new Handler(Looper.getMainLooper());
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                ArrayList<AlbumFolder> folders = new ArrayList<>();
                FileScanner.scanFolders(folders, AlbumClassifier.getInstance().getAlbumsDir().getAbsolutePath(), true);
                synchronized (AlbumCache.this) {
                    albums.clear();
                    for (AlbumFolder folder : folders) {
                        albums.add(new AlbumEntry(folder));
                    }
                }
                main.post(() -> listener.onLoaded(AlbumCache.this));
            } catch (Throwable error) {
                main.post(() -> errorListener.onLoadError(error));
            }
        });
    }

    /**
     * The entry of the album at path; an album not cached yet gets an empty entry.
     */
    public synchronized AlbumEntry getEntry(String path) {
        for (AlbumEntry entry : albums) {
            if (entry.getFolder().getId().equals(path)) return entry;
        }
        AlbumFolder folder = new AlbumFolder();
        folder.setId(path);
        folder.setName(new File(path).getName());
        AlbumEntry entry = new AlbumEntry(folder);
        albums.add(entry);
        return entry;
    }

    public AlbumEntry getAlbumOf(AlbumFile file) {
        return getEntry(new File(file.getAbsolutePath()).getParent());
    }

    public synchronized void renameAlbum(String path, String newName) {
        AlbumFolder folder = getEntry(path).getFolder();
        File newDir = new File(new File(path).getParentFile(), newName);
        folder.setId(newDir.getAbsolutePath());
        folder.setName(newName);
        for (AlbumFile file : folder.getAlbumFiles()) {
            file.setPath(new File(newDir, file.getName()));
        }
    }
}
