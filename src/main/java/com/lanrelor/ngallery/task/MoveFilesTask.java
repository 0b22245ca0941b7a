/*
 * Moves album files into a target directory off the main thread, giving each a free name in the
 * matching naming scheme. A video's thumbnail is moved along with it, inside the thumbnail
 * directory. For each file, the destination name is parsed as plain or encoded and resolved to a
 * free path through NameCodec and NameEncryptor. The file is then moved. When the loop ends,
 * onMoveComplete is called whether or not each move succeeded.
 */
package com.lanrelor.ngallery.task;

import android.content.Context;
import android.os.AsyncTask;

import com.lanrelor.ngallery.AlbumClassifier;
import com.lanrelor.ngallery.filehide.FileTypes;
import com.lanrelor.ngallery.filehide.NameCodec;
import com.lanrelor.ngallery.filehide.NameEncryptor;
import com.lanrelor.ngallery.filehide.NameParts;
import com.lanrelor.ngallery.filehide.PathInfo;
import com.lanrelor.ngallery.filehide.PathParser;
import com.lanrelor.ngallery.util.DebugLog;
import com.lanrelor.ngallery.util.FileUtils;
import com.lanrelor.ngallery.util.PathUtils;
import com.lanrelor.ngallery.model.AlbumFile;

import java.io.File;
import java.util.List;

public class MoveFilesTask extends AsyncTask<Void, Void, Void> {
    private static final String TAG = DebugLog.tagFor(MoveFilesTask.class);

    private MoveCallback callback;
    private List<AlbumFile> files;
    private File targetDir;

    public MoveFilesTask(Context context, List<AlbumFile> files, File targetDir, MoveCallback callback) {
        this.callback = callback;
        this.files = files;
        this.targetDir = targetDir;
    }

    @Override
    protected Void doInBackground(Void... params) {

        DebugLog.debug(TAG, "bet to move file: size=" + files.size());

        for (AlbumFile file : files) {
            String dest = targetDir.getAbsolutePath() + File.separator + file.getName();
            // Plain names are handled by PathInfo and encoded names by PathParser, so the new name
            // keeps the same form as the old one.
            NameParts parser = FileTypes.isPlain(dest) ? new PathInfo(dest) : new PathParser(dest);

            NameCodec codec = new NameCodec(parser);
            String path = new NameEncryptor(codec).nextFreePath();
            // Files with no free destination path are left where they are.
            if (path == null) continue;

            FileUtils.moveFile(file.getAbsolutePath(), path, new FileUtils.FileOperationCallback() {
                @Override
                public boolean shouldContinue() {
                    return true;
                }
            });
            DebugLog.debug(TAG, "moveToDir " + file.getAbsolutePath() + " to " + path);

            // Judged from the old name. The thumbnail's old and new locations are both derived
            // from the video paths inside the thumbnail directory, so the thumbnail keeps
            // following its video.
            if (FileTypes.isVideo(file.getName())) {
                // 缩略文件改位置
                File thumbDir = AlbumClassifier.getInstance().getThumbnailDir();
                File newThumbPath = PathUtils.resolveFile(thumbDir, path);
                File oldThumbPath = PathUtils.resolveFile(thumbDir, file.getAbsolutePath());
                FileUtils.moveFile(oldThumbPath, newThumbPath, new FileUtils.FileOperationCallback() {
                    @Override
                    public boolean shouldContinue() {
                        return true;
                    }
                });

                DebugLog.debug(TAG, "move thumbnail " + oldThumbPath.getAbsolutePath() + " to " + newThumbPath.getAbsolutePath());
            }
        }

        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        onMoveFinished(aVoid);
    }

    protected void onMoveFinished(Void v) {
        super.onPostExecute(v);
        callback.onMoveComplete();
    }

    public interface MoveCallback {
        void onMoveComplete();

        void onMoveError();
    }
}
