package com.lanrelor.ngallery.model;

import java.io.IOException;
import java.io.InputStream;

/**
 * A photo or video to be hidden: its name and its bytes.
 */
public interface MediaItem {

    String getName();

    InputStream openInputStream() throws IOException;
}
