/*
 * Builds hidden-name candidates for a plain path: the extension is replaced by its ByteCodec
 * encoding plus ".22" for image extensions or ".11" otherwise, and repeated calls insert a counter
 * after the base name. For "/d/pic.jpg" the calls give "/d/pic" plus the suffix, then "/d/pic_1"
 * plus the suffix, then "/d/pic_2" plus the suffix.
 */
package com.lanrelor.ngallery.filehide;

import com.lanrelor.ngallery.util.ByteCodec;
import com.lanrelor.ngallery.util.MimeUtils;

import java.io.File;

public class UniqueNameEncoder {
    private static final char DOT = '.';
    private static final char UNDERSCORE = '_';

    private String baseName;
    private String encodedSuffix;

    private int counter = -1;

    public UniqueNameEncoder(String path) {
        int extensionIndex = path.lastIndexOf(DOT);
        int separator = path.lastIndexOf(File.separator);
        // A path with no dot, or whose last dot is inside a directory name, cannot be encoded.
        if (extensionIndex == -1 || separator >= extensionIndex) {
            throw new IllegalStateException("can not encode filename with no extension:" + path);
        }
        String extension = path.substring(extensionIndex + 1);
        encodedSuffix = "." + ByteCodec.encode(extension.getBytes()) + (MimeUtils.isImageExtension(extension) ? ".22" : ".11");
        baseName = path.substring(0, extensionIndex);
    }

    public String nextName() {
        counter++;
        if (counter == 0) {
            return baseName + encodedSuffix;
        } else {
            return baseName + UNDERSCORE + counter + encodedSuffix;
        }
    }


}
