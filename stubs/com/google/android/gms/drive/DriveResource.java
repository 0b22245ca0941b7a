// Stand-in for the Google Drive Android API's DriveResource (play-services-drive is not served).
package com.google.android.gms.drive;

public interface DriveResource {
    DriveId getDriveId();
}
