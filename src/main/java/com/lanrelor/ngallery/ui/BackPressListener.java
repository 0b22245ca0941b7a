package com.lanrelor.ngallery.ui;

/**
 * A screen part that handles the back key itself.
 */
public interface BackPressListener {

    void onBackPressed();
}
