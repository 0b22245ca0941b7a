package com.lanrelor.ngallery.sync.compare;

import com.lanrelor.ngallery.sync.model.FileLastSyncedInfo;

import java.io.File;

/**
 * The local side of a pair: the file or folder (null when there is none) and its last sync (null when never synced).
 */
public class ComparisonInput {
    private final File file;
    private final FileLastSyncedInfo lastSyncedInfo;

    public ComparisonInput(File file, FileLastSyncedInfo lastSyncedInfo) {
        this.file = file;
        this.lastSyncedInfo = lastSyncedInfo;
    }

    public boolean exists() {
        return file != null && file.exists();
    }

    public FileLastSyncedInfo getLastSyncedInfo() {
        return lastSyncedInfo;
    }
}
