/*
 * Decrypts and exports a list of album files into a storage directory on a background thread, then
 * reports the exported files. start signals started and launches a DecryptExportTask on the thread
 * pool. Each of the task's success, failure and cancel callbacks sends finished before the
 * matching outcome, so listeners always get that pair.
 */
package com.lanrelor.ngallery.ui.actions;

import android.app.Activity;
import android.os.AsyncTask;

import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.task.DecryptExportTask;
import com.lanrelor.ngallery.task.ExportedFile;
import com.seltatra.commons.action.BaseAction;
import com.lanrelor.ngallery.util.DebugLog;

import java.io.File;
import java.util.List;

public class PrepareShareAction extends BaseAction<List<ExportedFile>>{
    private static final String LOG_TAG = DebugLog.tagFor(PrepareShareAction.class);

    private List<AlbumFile> albumFiles;
    private String storagePath;

    private DecryptExportTask loadTask;

    /**
     * Forwarded unchanged to DecryptExportTask.setKeepFileNames before the task runs.
     */
    private boolean keepFileNames;

    public PrepareShareAction(List<AlbumFile> items, String storagePath, boolean keepFileNames) {
        this.albumFiles = items;
        this.storagePath = storagePath;
        this.keepFileNames = keepFileNames;
    }

    @Override
    public void start(Activity activity) {
        notifyStarted();
        loadShareItems(activity, albumFiles);
    }

    private void loadShareItems(Activity activity, List<AlbumFile> items) {
        // A task from an earlier start that has not finished is cancelled, with interruption,
        // before a new one replaces it in loadTask.
        if(loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }

        loadTask = new DecryptExportTask(activity, new DecryptExportTask.ExportCallback() {
            @Override
            public void onExportSucceeded(List<ExportedFile> exportedfiles) {
                notifyFinished();
                notifySuccess(exportedfiles);
            }

            @Override
            public void onExportFailed(Throwable e) {
                notifyFinished();
                notifyError(e, e.getMessage());
            }

            @Override
            public void onExportCancelled() {
                notifyFinished();
                notifyCancelled();
            }
        });
        loadTask.setKeepFileNames(keepFileNames);
        DecryptExportTask.ExportRequest request = new DecryptExportTask.ExportRequest();
        File storageFile = new File(storagePath);
        request.files = items;
        request.directory = storageFile;
        // THREAD_POOL_EXECUTOR lets the export run alongside other AsyncTasks instead of queuing
        // behind them on the default serial executor.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
    }
}
