package com.lanrelor.ngallery.util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GalleryUtils {

    public static String createPhotoPath(File galleryDir) {
        return createPath(galleryDir, "IMG_", ".jpg");
    }

    public static String createVideoPath(File galleryDir) {
        return createPath(galleryDir, "VID_", ".mp4");
    }

    private static String createPath(File galleryDir, String prefix, String extension) {
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(galleryDir, prefix + time + extension).getAbsolutePath();
    }
}
