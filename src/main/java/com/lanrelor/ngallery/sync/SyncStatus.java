package com.lanrelor.ngallery.sync;

/**
 * Where the running sync stands: 0 never run, 1 synced, 2 syncing, 3 failed; and how many images and videos
 * are on each side.
 */
public class SyncStatus {
    private static final SyncStatus instance = new SyncStatus();

    private volatile int status;
    private volatile int remoteVideoCount;
    private volatile int localVideoCount;
    private volatile int remoteImageCount;
    private volatile int localImageCount;

    public static SyncStatus getInstance() {
        return instance;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCounts(int remoteVideoCount, int localVideoCount, int remoteImageCount, int localImageCount) {
        this.remoteVideoCount = remoteVideoCount;
        this.localVideoCount = localVideoCount;
        this.remoteImageCount = remoteImageCount;
        this.localImageCount = localImageCount;
    }
}
