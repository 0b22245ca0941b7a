/*
 * Asks the user to confirm deleting a list of album files, then deletes them on a background
 * thread and reports the outcome. The confirm button starts a RemoveFilesTask. Back on the main
 * thread, its result (the number of files that could not be deleted) decides between success and
 * error. Only a run with no failures updates the cached album entry.
 */
package com.lanrelor.ngallery.ui.actions;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.lanrelor.ngallery.R;
import com.lanrelor.ngallery.cache.AlbumCache;
import com.lanrelor.ngallery.cache.AlbumEntry;
import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.util.FileUtils;
import com.lanrelor.ngallery.util.ShareDispatcher;
import com.seltatra.commons.action.BaseAction;
import com.lanrelor.ngallery.util.DebugLog;

import java.util.List;

public class RemoveAlbumFilesAction extends BaseAction<List<AlbumFile>> {
    private static final String LOG_TAG = DebugLog.tagFor(RemoveAlbumFilesAction.class);

    private List<AlbumFile> files;
    private RemoveFilesTask removeTask;

    public RemoveAlbumFilesAction(List<AlbumFile> files) {
        this.files = files;
    }

    @Override
    public void start(Activity activity) {
        // The file count fills both the title and the message format strings.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.dialog_title_remove, files.size()))
                .setMessage(activity.getString(R.string.dialog_content_remove, files.size()))
                .setPositiveButton(R.string.dialog_button_positive_remove, (dialog1, which) -> onConfirmRemove(activity, dialog1, which))
                .setNegativeButton(R.string.cancel, (dialog12, which) -> onCancelRemove(dialog12, which))
                .create();
        ShareDispatcher.prepareDialog(activity, dialog);
        dialog.show();
    }

    private void onConfirmRemove(Activity activity, DialogInterface dialog, int which) {
        startRemoveTask(activity);
        dialog.dismiss();
    }

    private void onCancelRemove(DialogInterface dialog, int which) {
        dialog.dismiss();
        notifyCancelled();
    }

    private void startRemoveTask(Context context) {
        notifyStarted();

        removeTask = new RemoveFilesTask();
        // Plain execute uses the default serial executor, so this removal queues behind other
        // AsyncTasks started the same way.
        removeTask.execute(files);
    }

    private class RemoveFilesTask extends AsyncTask<List<AlbumFile>, Void, Integer> {
        /**
         * Set by removeFiles on the background thread and read in onPostExecute; it holds the last
         * list passed to execute, which here is the single files list.
         */
        private List<AlbumFile> removedFiles;

        @Override
        protected Integer doInBackground(List<AlbumFile>... albumLists) {
            return removeFiles(albumLists);
        }

        @Override
        protected void onPostExecute(Integer errorCount) {
            onRemoveFinished(errorCount);
        }

        protected Integer removeFiles(List<AlbumFile>... albumLists) {
            int errorCount = 0;
            // A failed delete only increments the count and the loop goes on, so every file is
            // attempted. Example: five files with two failures return 2.
            for(List<AlbumFile> albumList : albumLists) {
                for(AlbumFile file : albumList) {
                    if(!FileUtils.deleteFile(file.getAbsolutePath())) {
                        errorCount++;
                        Log.d(LOG_TAG, "remove " + file.getAbsolutePath() + " failed");
                    } else {
                        Log.d(LOG_TAG, "remove " + file.getAbsolutePath() + " success");
                    }
                }

                removedFiles = albumList;
            }

            return errorCount;
        }

        protected void onRemoveFinished(Integer errorCount) {
            super.onPostExecute(errorCount);

            notifyFinished();
            // Any failure skips the cache update entirely, even for files that were deleted, and
            // reports an error whose message carries the failure count.
            if(errorCount == 0) {

                // update the cached album entry
                if(removedFiles.size() > 0) {
                    AlbumCache cache = AlbumCache.getInstance();
                    // The album is looked up from the first file only, so all removed files are
                    // taken as belonging to that album. The size check keeps an empty list away
                    // from get(0); an empty list still reports success with no cache change.
                    AlbumEntry entry = cache.getAlbumOf(removedFiles.get(0));
                    for (AlbumFile af : removedFiles) {
                        entry.removeFile(af);
                    }
                    // Stamps the entry with the current time once its files have changed.
                    entry.setUpdateTime(System.currentTimeMillis());
                }

                notifySuccess(removedFiles);
            } else {
                String msg = "failed files: " + errorCount;
                notifyError(new IllegalStateException(msg), msg);
            }
        }
    }
}
