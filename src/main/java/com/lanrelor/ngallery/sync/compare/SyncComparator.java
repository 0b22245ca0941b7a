package com.lanrelor.ngallery.sync.compare;

import com.lanrelor.ngallery.sync.drive.RemoteComparisonInput;
import com.lanrelor.ngallery.sync.model.FileLastSyncedInfo;

/**
 * Decides what to do with a remote / local pair: 1 add local, 2 remove local, 5 add remote, 6 remove remote,
 * 9 both stand (sync their contents). A side missing since the last sync was deleted there, unless the remote
 * side changed after that sync.
 */
public class SyncComparator {
    public static final int ADD_LOCAL = 1;
    public static final int REMOVE_LOCAL = 2;
    public static final int ADD_REMOTE = 5;
    public static final int REMOVE_REMOTE = 6;
    public static final int SYNC = 9;

    public int compare(RemoteComparisonInput remote, ComparisonInput local) {
        FileLastSyncedInfo lastSynced = local.getLastSyncedInfo();
        if (remote.exists() && local.exists()) {
            return SYNC;
        }
        if (remote.exists()) {
            if (lastSynced == null || remote.getModifiedTime() > lastSynced.getLastModifedFromServer()) {
                return ADD_LOCAL;
            }
            return REMOVE_REMOTE;
        }
        if (local.exists()) {
            return lastSynced == null ? ADD_REMOTE : REMOVE_LOCAL;
        }
        throw new IllegalArgumentException("nothing to compare on either side");
    }
}
