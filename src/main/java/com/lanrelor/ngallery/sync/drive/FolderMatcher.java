package com.lanrelor.ngallery.sync.drive;

import com.lanrelor.ngallery.model.AlbumFolder;

/**
 * Pairs remote folders with local albums by name.
 */
public class FolderMatcher extends TitleMatcher<AlbumFolder> {
    @Override
    String nameOf(AlbumFolder local) {
        return local.getName();
    }
}
