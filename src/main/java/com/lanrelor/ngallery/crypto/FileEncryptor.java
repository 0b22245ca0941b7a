package com.lanrelor.ngallery.crypto;

import com.lanrelor.ngallery.filehide.FileTypes;
import com.lanrelor.ngallery.model.MediaItem;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes a hidden file: a 32-byte random header, then the media's bytes.
 */
public class FileEncryptor {
    public static final int HEADER_SIZE = 32;

    public static void encrypt(MediaItem item, String dest) throws IOException {
        try (InputStream in = item.openInputStream(); OutputStream out = new FileOutputStream(dest)) {
            out.write(FileTypes.createRandomBuffer(HEADER_SIZE).array());
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
