/*
 * Lets a host activity receive the media items chosen for import.
 */
package com.lanrelor.ngallery.ui;

import com.lanrelor.ngallery.model.MediaItem;

import java.util.ArrayList;

public interface MediaChoiceListener {

    void onChoicesSelected(ArrayList<MediaItem> fileMediaItems);
}
