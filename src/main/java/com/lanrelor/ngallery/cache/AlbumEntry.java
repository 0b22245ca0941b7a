package com.lanrelor.ngallery.cache;

import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.model.AlbumFolder;

import java.util.List;

/**
 * An album as the cache keeps it: the folder, its files and when it last changed.
 */
public class AlbumEntry {
    private final AlbumFolder folder;
    private long lastModified;

    public AlbumEntry(AlbumFolder folder) {
        this.folder = folder;
        this.lastModified = folder.getFile().lastModified();
    }

    public AlbumFolder getFolder() {
        return folder;
    }

    public List<AlbumFile> getFiles() {
        return folder.getAlbumFiles();
    }

    public int getFileCount() {
        return getFiles().size();
    }

    public AlbumFile getAlbumFile(int index) {
        return getFiles().get(index);
    }

    public int getImageCount() {
        return countOf(1);
    }

    public int getVideoCount() {
        return countOf(2);
    }

    private int countOf(int mediaType) {
        int count = 0;
        for (AlbumFile file : getFiles()) {
            if (file.getMediaType() == mediaType) count++;
        }
        return count;
    }

    public long getLastModified() {
        return lastModified;
    }

    public synchronized void addFile(AlbumFile file) {
        getFiles().add(file);
    }

    public synchronized void removeFile(AlbumFile file) {
        getFiles().remove(file);
    }

    public void setUpdateTime(long time) {
        this.lastModified = time;
    }
}
