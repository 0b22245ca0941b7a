package com.lanrelor.ngallery.image.glide.loader;

/**
 * A hidden image, loaded from its file past the 32-byte header.
 */
public class EncryptedOriginModel {
    private final String path;

    public EncryptedOriginModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EncryptedOriginModel && path.equals(((EncryptedOriginModel) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
