package com.lanrelor.ngallery.sync.drive;

import com.lanrelor.ngallery.model.AlbumFile;

/**
 * Pairs remote files with local album files by name.
 */
public class FileMatcher extends TitleMatcher<AlbumFile> {
    @Override
    String nameOf(AlbumFile local) {
        return local.getName();
    }
}
