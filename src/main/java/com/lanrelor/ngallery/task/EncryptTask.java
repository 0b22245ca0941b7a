/*
 * Encrypts media items into a target directory under free, encoded file names, off the main
 * thread. Each usable item gets a destination name built through PathParser, NameCodec and
 * NameEncryptor. It is then encrypted and wrapped as an encrypted AlbumFile, and its source is
 * optionally deleted. All new files are added to the AlbumCache entry for the target directory.
 * The entry's update time is set, and the list goes to onEncrypted.
 */
package com.lanrelor.ngallery.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lanrelor.ngallery.ErrorReporter;
import com.lanrelor.ngallery.cache.AlbumCache;
import com.lanrelor.ngallery.cache.AlbumEntry;
import com.lanrelor.ngallery.crypto.FileEncryptor;
import com.lanrelor.ngallery.filehide.FileTypes;
import com.lanrelor.ngallery.filehide.NameCodec;
import com.lanrelor.ngallery.filehide.NameEncryptor;
import com.lanrelor.ngallery.filehide.PathInfo;
import com.lanrelor.ngallery.filehide.PathParser;
import com.lanrelor.ngallery.util.DebugLog;
import com.lanrelor.ngallery.util.FileUtils;
import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.model.MediaItem;
import com.lanrelor.ngallery.model.RemovableMediaItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EncryptTask extends AsyncTask<EncryptTask.EncryptRequest, Void, List<AlbumFile>> {
    private static final String TAG = DebugLog.tagFor(EncryptTask.class);

    private Context context;
    private EncryptCallback callback;


    public EncryptTask(Context context, EncryptCallback callback) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    protected List<AlbumFile> doInBackground(EncryptRequest... params) {
        List<AlbumFile> files = new ArrayList<>();

        // Only the first request is handled.
        EncryptRequest request = params[0];
        for (MediaItem item : request.files) {
            String name = item.getName();
            Log.d(TAG, "doInBackground loop fileName "+item.getName());
            if(name == null) {
                continue;
            }
            // One leading dot is removed, so a hidden ".a.jpg" is stored under a name built from
            // "a.jpg".
            if (name.startsWith(".")) {
                name = name.substring(1);
            }
            // Items whose name has an empty extension according to FileUtils.getExtension are
            // skipped.
            if (FileUtils.getExtension(name).isEmpty()) continue;

            String dest = new File(request.targetDir, name).getAbsolutePath();
            PathParser parser = new PathParser(new PathInfo(dest));

            NameCodec codec = new NameCodec(parser);
            // The destination name is encoded and given a free slot. A null result means no usable
            // path was found, and the item is skipped.
            dest = new NameEncryptor(codec).nextFreePath();
            Log.d(TAG, "doInBackground loop dest "+dest);
            // dest == null, 找不到正常路径跳过
            if (dest == null) {
                continue;
            }

            DebugLog.debug(TAG, "encryptCopy  src=" + item.getName() + "; dst=" + dest);
            try {
                FileEncryptor.encrypt(item, dest);
            } catch (IOException e) {
                Log.e(TAG, "encryption failed ", e);
                // An encryption failure is logged and reported, and then only this item is
                // skipped. The source is not deleted in that case.
                ErrorReporter.report(context, e);
                continue;
            }

            AlbumFile file = new AlbumFile(new File(dest));
            if (FileTypes.isVideo(dest)) {
                // Videos are tagged as media type 2 and everything else as type 1, the same codes
                // FileScanner uses.
                file.setMediaType(2);
            } else {
                file.setMediaType(1);
            }

            // Only items that can delete themselves are removed, and only once their encrypted
            // copy has been written.
            if (request.deleteSource && item instanceof RemovableMediaItem) {
                ((RemovableMediaItem) item).delete();
            }

            file.setEncrypted(true);
            files.add(file);
        }

        // The cache is updated here on the background thread, before the callback runs. The loop
        // adds every new file to this one entry.
        AlbumEntry entry = AlbumCache.getInstance().getEntry(request.targetDir.getAbsolutePath());
        for (AlbumFile file : files) {
            entry.addFile(file);
        }

        // Marks the entry as changed even when no file was added.
        entry.setUpdateTime(System.currentTimeMillis());

        return files;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(List<AlbumFile> albumFiles) {
        notifyCallback(albumFiles);
    }

    protected void notifyCallback(List<AlbumFile> files) {
        super.onPostExecute(files);
        // Always reports through onEncrypted, which may get an empty list when every item was
        // skipped.
        callback.onEncrypted(files);
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        updateProgress(values);
    }

    protected void updateProgress(Void... progress) {
        super.onProgressUpdate(progress);
    }

    public interface EncryptCallback {
        void onEncrypted(List<AlbumFile> files);

        void onEncryptFailed(List<AlbumFile> files);
    }

    public static class EncryptRequest {
        public List<MediaItem> files;
        public boolean deleteSource;
        public File targetDir;

    }

}
