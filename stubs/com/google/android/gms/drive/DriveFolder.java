// Stand-in for the Google Drive Android API's DriveFolder (play-services-drive is not served).
package com.google.android.gms.drive;

public interface DriveFolder extends DriveResource {
}
