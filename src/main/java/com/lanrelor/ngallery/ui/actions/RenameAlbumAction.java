/*
 * Renames an album folder after the user types a new name. The name dialog starts with the current
 * folder name. Confirming runs CreateAlbumTask on the thread pool with the old path and the new
 * name, and on success renames the album in AlbumCache before reporting the new name. Cancelling
 * the dialog reports cancel, and a task error reports the exception's message.
 */
package com.lanrelor.ngallery.ui.actions;

import android.app.Activity;
import android.os.AsyncTask;

import com.lanrelor.ngallery.R;
import com.lanrelor.ngallery.cache.AlbumCache;
import com.lanrelor.ngallery.task.CreateAlbumTask;
import com.seltatra.commons.action.BaseAction;

import java.io.File;

public class RenameAlbumAction extends BaseAction<String> {
    private String albumPath;

    public RenameAlbumAction(String albumPath) {
        this.albumPath = albumPath;
    }

    @Override
    public void start(Activity activity) {
        File file = new File(albumPath);
        InputNameDialog.show(activity, activity.getString(R.string.rename_album_dialog_title, file.getName()), file.getName(), new InputNameDialog.Callback() {
            @Override
            public void onConfirm(String name) {
                new CreateAlbumTask(albumPath, name, new CreateAlbumTask.CreateAlbumListener() {
                    @Override
                    public void onSuccess() {
                        // The cache is renamed before notifySuccess, so listeners reading
                        // AlbumCache already see the new name.
                        AlbumCache.getInstance().renameAlbum(albumPath, name);

                        notifySuccess(name);
                    }

                    @Override
                    public void onError(Exception e) {
                        notifyError(e, e.getMessage());
                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            @Override
            public void onCancel() {
                notifyCancelled();
            }
        });
    }
}
