package com.lanrelor.ngallery.util;

import java.io.File;

public class PathUtils {

    /**
     * The thumbnail of a media file: thumbDir/ALBUM/NAME
     */
    public static File resolveFile(File thumbDir, String mediaPath) {
        File media = new File(mediaPath);
        return new File(new File(thumbDir, media.getParentFile().getName()), media.getName());
    }
}
