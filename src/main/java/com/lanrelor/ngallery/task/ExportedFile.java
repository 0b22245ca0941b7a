/*
 * Pairs an exported album file with the path it was copied to, for DecryptExportTask results.
 */
package com.lanrelor.ngallery.task;

import com.lanrelor.ngallery.model.AlbumFile;

public class ExportedFile {

    private AlbumFile file;
    private String path;

    public AlbumFile getFile() {
        return file;
    }

    public String getPath() {
        return path;
    }

    public ExportedFile(AlbumFile file, String path) {
        this.file = file;
        this.path = path;
    }
}
