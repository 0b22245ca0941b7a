package com.lanrelor.ngallery.ui.actions;

import android.app.Activity;
import android.os.AsyncTask;

import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.model.MediaItem;
import com.lanrelor.ngallery.task.EncryptTask;
import com.seltatra.commons.task.BaseAction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Hides the chosen media into an album: the given one, or one the user picks (titled with title).
 * The sources are deleted once hidden.
 */
public class EncryptFilesTask extends BaseAction<List<AlbumFile>> {
    private final String title;
    private final ArrayList<MediaItem> medias;
    private final String albumDir;

    public EncryptFilesTask(String title, ArrayList<MediaItem> medias, String albumDir) {
        this.title = title;
        this.medias = medias;
        this.albumDir = albumDir;
    }

    @Override
    public void execute(Activity activity) {
        if (albumDir != null) {
            encryptTo(activity, new File(albumDir));
            return;
        }
        new AddToAlbumAction(title)
                .setOnSuccessListener(dir -> encryptTo(activity, dir))
                .setOnErrorListener((error, message) -> notifyFailed(error, message))
                .setOnCancelListener(this::notifyCancel)
                .start(activity);
    }

    private void encryptTo(Activity activity, File dir) {
        notifyStart();
        EncryptTask.EncryptRequest request = new EncryptTask.EncryptRequest();
        request.files = new ArrayList<>(medias);
        request.deleteSource = true;
        request.targetDir = dir;
        new EncryptTask(activity, new EncryptTask.EncryptCallback() {
            @Override
            public void onEncrypted(List<AlbumFile> files) {
                notifyComplete();
                notifySuccess(files);
            }

            @Override
            public void onEncryptFailed(List<AlbumFile> files) {
                notifyComplete();
                notifyFailed(new IllegalStateException("hide failed"), "hide failed");
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
    }
}
