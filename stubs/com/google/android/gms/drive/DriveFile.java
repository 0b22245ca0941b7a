// Stand-in for the Google Drive Android API's DriveFile (play-services-drive is not served).
package com.google.android.gms.drive;

public interface DriveFile extends DriveResource {
    int MODE_READ_ONLY = 268435456;
}
