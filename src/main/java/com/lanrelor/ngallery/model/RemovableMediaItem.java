package com.lanrelor.ngallery.model;

/**
 * A media item whose source can be deleted once it is hidden.
 */
public interface RemovableMediaItem extends MediaItem {

    boolean delete();
}
