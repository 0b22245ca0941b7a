package com.lanrelor.ngallery.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileMediaItem implements RemovableMediaItem {
    private final File file;

    public FileMediaItem(File file) {
        this.file = file;
    }

    @Override
    public String getName() {
        return file.getName();
    }

    @Override
    public InputStream openInputStream() throws IOException {
        return new FileInputStream(file);
    }

    @Override
    public boolean delete() {
        return file.delete();
    }
}
