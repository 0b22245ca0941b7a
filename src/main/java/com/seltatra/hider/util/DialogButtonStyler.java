/*
 * Restyles an AlertDialog's buttons. The positive button gets the enabled text color, while the
 * negative and neutral buttons get the disabled color. Each button also has its text
 * transformation removed.
 */
package com.seltatra.hider.util;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.Button;

import com.android.launcher3.R;

public class DialogButtonStyler {

    public static void styleDialogButtons(Context context, AlertDialog dialog) {

        // getButton returns null for a button the dialog lacks, or before the dialog is shown, so
        // each button is checked separately.
        Button buttonPos = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (buttonPos != null) {
            // Fix CAPS lock,
            buttonPos.setTransformationMethod(null);
            buttonPos.setTextColor(ContextCompat.getColor(context, R.color.dialog_enable_text_color));
        }

        Button buttonNeg = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (buttonNeg != null) {
            // Fix CAPS lock,
            buttonNeg.setTransformationMethod(null);
            buttonNeg.setTextColor(ContextCompat.getColor(context, R.color.dialog_disable_text_color));
        }

        Button buttonNeu = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        if (buttonNeu != null) {
            // Fix CAPS lock,
            buttonNeu.setTransformationMethod(null);
            buttonNeu.setTextColor(ContextCompat.getColor(context, R.color.dialog_disable_text_color));
        }
    }
}
