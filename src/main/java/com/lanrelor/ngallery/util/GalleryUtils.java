package com.lanrelor.ngallery.util;

import android.app.Activity;

import com.lanrelor.ngallery.ui.widget.decoration.GridSpacingDecoration;
import com.seltatra.commons.lazy.DensityUtil;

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

    public static GridSpacingDecoration createSpacingDecoration(Activity activity, int color) {
        return new GridSpacingDecoration(DensityUtil.dpToPx(activity, 2), color);
    }

    private static String createPath(File galleryDir, String prefix, String extension) {
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(galleryDir, prefix + time + extension).getAbsolutePath();
    }
}
