// Stand-in for the Google Drive Android API's DriveContents (play-services-drive is not served):
// the bytes of a file of the stand-in's store, read from its file or written to a temporary file.
package com.google.android.gms.drive;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DriveContents {
    final File file;
    private InputStream in;
    private OutputStream out;

    DriveContents(File file) {
        this.file = file;
    }

    public synchronized InputStream getInputStream() {
        if (in == null) {
            try {
                in = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return in;
    }

    public synchronized OutputStream getOutputStream() {
        if (out == null) {
            try {
                out = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return out;
    }

    synchronized void close() throws IOException {
        if (in != null) in.close();
        if (out != null) out.close();
    }
}
