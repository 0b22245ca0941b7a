package com.lanrelor.ngallery.sync.drive;

import com.google.android.gms.drive.Metadata;

/**
 * The remote side of a pair: a Drive file or folder, or null when there is none.
 */
public class RemoteComparisonInput {
    private final Metadata metadata;

    public RemoteComparisonInput(Metadata metadata) {
        this.metadata = metadata;
    }

    public boolean exists() {
        return metadata != null;
    }

    public long getModifiedTime() {
        return metadata.getModifiedDate().getTime();
    }
}
