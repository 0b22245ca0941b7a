// Stand-in for the Google Drive Android API's DriveClient (play-services-drive is not served); only its type is used.
package com.google.android.gms.drive;

public class DriveClient {
    DriveClient() {
    }
}
