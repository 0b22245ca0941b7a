package com.lanrelor.ngallery.util;

import com.lanrelor.ngallery.filehide.FileTypes;

import java.io.File;

public class MimeUtils {

    public static boolean isImage(String path) {
        String mime = FileTypes.getMimeType(path);
        return mime != null && mime.startsWith("image/");
    }

    public static boolean isImage(File file) {
        return isImage(file.getName());
    }

    public static boolean isImageExtension(String extension) {
        return isImage("." + extension);
    }

    public static boolean isVideoMime(String mime) {
        return mime != null && mime.startsWith("video/");
    }
}
