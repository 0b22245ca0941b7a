package com.lanrelor.ngallery.sync;

/**
 * Hears the sync state of one file: 0 not synced, 1 syncing, 2 synced.
 */
public interface SyncListener {
    void onSyncStateChanged(int state);
}
