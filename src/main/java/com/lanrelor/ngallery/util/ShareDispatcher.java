package com.lanrelor.ngallery.util;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;

import com.lanrelor.ngallery.AlbumClassifier;

public class ShareDispatcher {

    /**
     * A dialog over a gallery screen keeps the screen's secure-window setting.
     */
    public static void prepareDialog(Activity activity, AlertDialog dialog) {
        if (AlbumClassifier.getInstance().isSecureWindowEnabled(activity) && dialog.getWindow() != null) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
