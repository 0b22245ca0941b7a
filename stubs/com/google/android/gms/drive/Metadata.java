// Stand-in for the Google Drive Android API's Metadata (play-services-drive is not served):
// what the stand-in's store holds about a file or folder when it was read.
package com.google.android.gms.drive;

import java.util.Date;

public class Metadata {
    private final DriveId driveId;
    private final String title;
    private final long modified;

    Metadata(DriveId driveId, String title, long modified) {
        this.driveId = driveId;
        this.title = title;
        this.modified = modified;
    }

    public DriveId getDriveId() {
        return driveId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFolder() {
        return driveId.folder;
    }

    public Date getModifiedDate() {
        return new Date(modified);
    }
}
