package com.lanrelor.ngallery.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.WindowManager;

import com.lanrelor.ngallery.AlbumClassifier;
import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.model.FileMediaItem;
import com.lanrelor.ngallery.model.MediaItem;
import com.lanrelor.ngallery.task.EncryptTask;
import com.lanrelor.ngallery.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Has the system camera take a photo (function 0) or a video (function 1) into the file CameraLauncher names,
 * then hides that file into the album.
 */
public class CameraActivity extends Activity {
    private static final String PROVIDER_SUFFIX = ".share.fileprovider";

    private File output;
    private String albumDir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent input = getIntent();
        output = new File(input.getStringExtra("KEY_INPUT_FILE_PATH"));
        albumDir = input.getStringExtra("EXTRA_KEY_ALBUM_DIR");
        if (savedInstanceState == null) {
            launchCamera(input);
        }
    }

    private void launchCamera(Intent input) {
        FileUtils.ensureDirectory(output.getParentFile());
        boolean video = input.getIntExtra("KEY_INPUT_FUNCTION", 0) == 1;
        Intent capture = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + PROVIDER_SUFFIX, output);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (video) {
            capture.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, input.getIntExtra("KEY_INPUT_CAMERA_QUALITY", 1));
            capture.putExtra(MediaStore.EXTRA_DURATION_LIMIT,
                    (int) Math.min(input.getLongExtra("KEY_INPUT_CAMERA_DURATION", Long.MAX_VALUE), Integer.MAX_VALUE));
            capture.putExtra(MediaStore.EXTRA_SIZE_LIMIT, input.getLongExtra("KEY_INPUT_CAMERA_BYTES", Long.MAX_VALUE));
        }
        startActivityForResult(capture, input.getIntExtra("KEY_INPUT_REQUEST_CODE", 101));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AlbumClassifier.getInstance().isSecureWindowEnabled(this)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || output.length() == 0) {
            output.delete();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        EncryptTask.EncryptRequest request = new EncryptTask.EncryptRequest();
        request.files = Collections.<MediaItem>singletonList(new FileMediaItem(output));
        request.deleteSource = true;
        request.targetDir = new File(albumDir);
        new EncryptTask(this, new EncryptTask.EncryptCallback() {
            @Override
            public void onEncrypted(List<AlbumFile> files) {
                Intent result = new Intent();
                result.putParcelableArrayListExtra(ImportMainActivity.EXTRA_RETURN_ALBUMFILES, new ArrayList<>(files));
                setResult(RESULT_OK, result);
                finish();
            }

            @Override
            public void onEncryptFailed(List<AlbumFile> files) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
    }
}
