package com.lanrelor.ngallery.task;

import android.os.AsyncTask;

import java.io.File;

/**
 * Gives an album its new name: renames the album's folder.
 */
public class CreateAlbumTask extends AsyncTask<Void, Void, Exception> {
    private final String albumPath;
    private final String newName;
    private final CreateAlbumListener listener;

    public interface CreateAlbumListener {
        void onSuccess();

        void onError(Exception e);
    }

    public CreateAlbumTask(String albumPath, String newName, CreateAlbumListener listener) {
        this.albumPath = albumPath;
        this.newName = newName;
        this.listener = listener;
    }

    @Override
    protected Exception doInBackground(Void... params) {
        if (newName == null || newName.trim().isEmpty()) {
            return new IllegalArgumentException("empty album name");
        }
        File album = new File(albumPath);
        File target = new File(album.getParentFile(), newName);
        if (target.exists()) {
            return new IllegalStateException("album exists: " + target);
        }
        return album.renameTo(target) ? null : new IllegalStateException("can not rename " + album + " to " + target);
    }

    @Override
    protected void onPostExecute(Exception error) {
        if (error == null) {
            listener.onSuccess();
        } else {
            listener.onError(error);
        }
    }
}
