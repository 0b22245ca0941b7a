/*
 * Represents a hidden file name whose suffix is the encoded extension followed by ".22" or ".11",
 * built either from a PathInfo or by parsing a hidden path. decode() turns it back into a
 * PathInfo. As NameParts, its suffix keeps the encoded extension, so NameCodec inserts its
 * counters before that suffix.
 */
package com.lanrelor.ngallery.filehide;

import com.lanrelor.ngallery.util.ByteCodec;
import com.lanrelor.ngallery.util.MimeUtils;

import java.io.File;

public class PathParser implements NameParts {

    private String name;
    private String encodedExtension;
    private String suffix;


    public PathParser(PathInfo pathInfo) {
        name = pathInfo.getName();
        String extension = pathInfo.getExtension();
        encodedExtension = ByteCodec.encode(extension.getBytes());

        // ".22" is chosen when MimeUtils accepts the extension as an image, and ".11" otherwise.
        suffix = "." + encodedExtension + (MimeUtils.isImageExtension(extension) ? ".22" : ".11");
    }

    public PathParser(String path) {
        int point = path.lastIndexOf('.');
        // The second-to-last dot starts the suffix: for "/d/pic.X.22", name is "/d/pic", suffix is
        // ".X.22" and encodedExtension is "X".
        int pointSuffix = path.lastIndexOf('.', point - 1);
        int separator = path.lastIndexOf(File.separator);
        if (point == -1 || separator >= point) {
            throw new IllegalStateException("can not parse encoded filename with no extension:" + path);
        }
        if (pointSuffix == -1 || separator >= pointSuffix) {
            throw new IllegalStateException("can not pase encoded filename with no suffix point:" + path);
        }

        name = path.substring(0, pointSuffix);
        suffix = path.substring(pointSuffix);
        encodedExtension = path.substring(pointSuffix + 1, point);

    }

    public PathInfo decode() {
        String extension = new String(ByteCodec.decode(encodedExtension));
        return new PathInfo(name, extension);
    }


    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getSuffix() {
        return suffix;
    }
}
