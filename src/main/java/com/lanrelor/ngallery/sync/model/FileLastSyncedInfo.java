package com.lanrelor.ngallery.sync.model;

/**
 * When a file or folder was last synced, and its remote modification time then.
 */
public class FileLastSyncedInfo {
    private long lastModifedFromServer;
    private long lastSyncedTime;

    public long getLastModifedFromServer() {
        return lastModifedFromServer;
    }

    public void setLastModifedFromServer(long lastModifedFromServer) {
        this.lastModifedFromServer = lastModifedFromServer;
    }

    public long getLastSyncedTime() {
        return lastSyncedTime;
    }

    public void setLastSyncedTime(long lastSyncedTime) {
        this.lastSyncedTime = lastSyncedTime;
    }
}
