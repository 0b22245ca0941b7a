/*
 * Splits a path at its last dot into a name that keeps the directory and an extension, so
 * "/d/pic.jpg" gives "/d/pic" and "jpg", with suffix ".jpg".
 */
package com.lanrelor.ngallery.filehide;

import java.io.File;

public class PathInfo implements NameParts {

    private String name;
    private String extension;

    public PathInfo(String path) {

        int point = path.lastIndexOf('.');
        int separator = path.lastIndexOf(File.separator);
        // Rejects paths with no dot, or whose last dot lies in a directory name.
        if (point == -1 || separator >= point) {
            throw new IllegalStateException("can not parse filename with no extension:" + path);
        }

        this.extension = path.substring(point + 1);
        this.name = path.substring(0, point);
    }

    public PathInfo(String name, String extension) {
        this.name = name;
        this.extension = extension;
    }

    public String getExtension() {
        return extension;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getSuffix() {
        // A null extension from the two-argument constructor yields an empty suffix.
        if (extension == null) {
            return "";
        }

        return "." + extension;
    }
}
