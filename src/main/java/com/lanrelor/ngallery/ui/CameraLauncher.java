/*
 * Starts CameraActivity for a result to capture either a still photo or a video. Each call asks
 * GalleryUtils for a new target path inside the given gallery directory and also passes that
 * directory's path. The host activity gets the outcome in onActivityResult under request code 101
 * for photos or 102 for videos.
 */
package com.lanrelor.ngallery.ui;

import android.app.Activity;
import android.content.Intent;

import com.lanrelor.ngallery.util.GalleryUtils;

import java.io.File;

public class CameraLauncher {

    public static void launchCameraForPhoto(Activity hostActivity, File galleryDir) {
        String fileToBeSaved = GalleryUtils.createPhotoPath(galleryDir);
        Intent i = new Intent(hostActivity, CameraActivity.class);
        i.putExtra("KEY_INPUT_REQUEST_CODE", 101);
        i.putExtra("KEY_INPUT_FUNCTION", 0);
        i.putExtra("KEY_INPUT_FILE_PATH", fileToBeSaved);
        i.putExtra("EXTRA_KEY_ALBUM_DIR", galleryDir.getPath());

        // The request code is sent both as an extra and as the result code, so the camera screen
        // and the host's result handler see the same value.
        hostActivity.startActivityForResult(i, 101);
    }


    public static void launchCameraForVideo(Activity hostActivity, File galleryDir) {
        String fileToBeSaved = GalleryUtils.createVideoPath(galleryDir);
        Intent i = new Intent(hostActivity, CameraActivity.class);
        i.putExtra("KEY_INPUT_REQUEST_CODE",
                102);
        i.putExtra("KEY_INPUT_FUNCTION", 1);
        i.putExtra("KEY_INPUT_FILE_PATH", fileToBeSaved);
        i.putExtra("KEY_INPUT_CAMERA_QUALITY", 1);
        // The duration and byte extras are set to the largest possible long values.
        i.putExtra("KEY_INPUT_CAMERA_DURATION", Long.MAX_VALUE);
        i.putExtra("KEY_INPUT_CAMERA_BYTES", Long.MAX_VALUE);
        i.putExtra("EXTRA_KEY_ALBUM_DIR", galleryDir.getPath());
        hostActivity.startActivityForResult(i, 102);
    }
}
