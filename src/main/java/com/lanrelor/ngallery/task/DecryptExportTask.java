/*
 * Runs off the main thread to copy album files out to a chosen directory, decoding their hidden
 * names first. Only the first request is handled. Each file's name is turned back into a plain
 * name and may be swapped for a free, unused path. The file is then copied, recorded and announced
 * to the media scanner. The result reaches the callback on the main thread. A list means success,
 * and null means a failure whose cause is kept in error.
 */
package com.lanrelor.ngallery.task;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.lanrelor.ngallery.crypto.FileEncryptor;
import com.lanrelor.ngallery.filehide.FileTypes;
import com.lanrelor.ngallery.filehide.NameCodec;
import com.lanrelor.ngallery.filehide.NameEncryptor;
import com.lanrelor.ngallery.filehide.PathInfo;
import com.lanrelor.ngallery.filehide.PathParser;
import com.lanrelor.ngallery.util.DebugLog;
import com.lanrelor.ngallery.util.FileUtils;
import com.lanrelor.ngallery.model.AlbumFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DecryptExportTask extends AsyncTask<DecryptExportTask.ExportRequest, Void, List<ExportedFile>> {
    private static final String TAG = DebugLog.tagFor(DecryptExportTask.class);

    private Context context;
    private ExportCallback callback;
    /**
     * Set by doInBackground on any throwable and read by deliverResult once the result is null.
     */
    private Throwable error;

    /**
     * When false, the default, each export goes through NameEncryptor.nextFreePath; when true, the
     * decoded name and suffix are used as they are.
     */
    private boolean keepFileNames = false;

    public DecryptExportTask(Context context, ExportCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void setKeepFileNames(boolean keep) {
        this.keepFileNames = keep;
    }

    @Override
    protected List<ExportedFile> doInBackground(ExportRequest... params) {
        try {
            ExportRequest request = params[0];
            // Creates the target directory before any copy.
            FileUtils.ensureDirectory(new File(request.directory.getAbsolutePath()));

            List<ExportedFile> files = new ArrayList<>();
            for (AlbumFile file : request.files) {
                String dest = request.directory.getAbsolutePath() + File.separator + file.getName();
                // A plain name is wrapped as it is. Any other name is decoded by PathParser to
                // recover the real name and suffix.
                PathInfo info = FileTypes.isPlain(dest) ? new PathInfo(dest) : new PathParser(dest).decode();
                String path = info.getName() + info.getSuffix();
                if(!keepFileNames) {
                    NameCodec codec = new NameCodec(info);
                    path = new NameEncryptor(codec).nextFreePath();
                }

                // A null path skips only this file; the others still export.
                if (path == null) {
                    DebugLog.error(TAG, "decode name exeception. " + file.getName());
                    continue;
                }

                DebugLog.debug(TAG, " DecryptExportTaskexport " + file.getAbsolutePath() + " to " + path);

                // Plain sources are copied whole, and the callback never cancels. Other sources go
                // through the overload that takes FileEncryptor.HEADER_SIZE.
                if (FileTypes.isPlain(file.getAbsolutePath())) {
                    FileUtils.copyFile(file.getAbsolutePath(), path, new FileUtils.FileOperationCallback() {
                        @Override
                        public boolean shouldContinue() {
                            return true;
                        }
                    });

                } else {
                    FileUtils.copyFile(file.getAbsolutePath(), path, FileEncryptor.HEADER_SIZE);
                }

                files.add(new ExportedFile(file, path));

                // Asks the media scanner to index each new file so that galleries can see it.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
            }

            return files;

        } catch (Throwable throwable) {
            // Any throwable ends the whole loop. Files copied before it stay on disk, but the
            // callback only gets onExportFailed with this error.
            error = throwable;
        }

        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(List<ExportedFile> exportedFiles) {
        deliverResult(exportedFiles);
    }

    protected void deliverResult(List<ExportedFile> files) {
        super.onPostExecute(files);
        // A null list can only come from the catch block, so it is treated as failure.
        if (files != null) {
            callback.onExportSucceeded(files);
        } else {
            callback.onExportFailed(error);
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // Reported instead of a success or failure when the task is cancelled.
        callback.onExportCancelled();
    }

    public static class ExportRequest {
        public List<AlbumFile> files;
        public File directory;
    }

    public interface ExportCallback {
        void onExportCancelled();

        void onExportFailed(Throwable error);

        void onExportSucceeded(List<ExportedFile> path);
    }
}
