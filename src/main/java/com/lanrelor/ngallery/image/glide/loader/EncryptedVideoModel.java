package com.lanrelor.ngallery.image.glide.loader;

/**
 * A hidden video, shown by a frame kept in the gallery's thumbnail folder.
 */
public class EncryptedVideoModel {
    private final String path;

    public EncryptedVideoModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EncryptedVideoModel && path.equals(((EncryptedVideoModel) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
