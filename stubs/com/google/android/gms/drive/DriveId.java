// Stand-in for the Google Drive Android API's DriveId (play-services-drive is not served):
// the id of a file or folder of the stand-in's store.
package com.google.android.gms.drive;

public class DriveId {
    final String resourceId;
    final boolean folder;

    DriveId(String resourceId, boolean folder) {
        this.resourceId = resourceId;
        this.folder = folder;
    }

    public DriveFolder asDriveFolder() {
        if (!folder) {
            throw new IllegalStateException("not a folder: " + resourceId);
        }
        return () -> this;
    }

    public DriveFile asDriveFile() {
        if (folder) {
            throw new IllegalStateException("not a file: " + resourceId);
        }
        return () -> this;
    }

    public DriveResource asDriveResource() {
        return folder ? asDriveFolder() : asDriveFile();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DriveId && resourceId.equals(((DriveId) o).resourceId);
    }

    @Override
    public int hashCode() {
        return resourceId.hashCode();
    }
}
