package com.lanrelor.ngallery.ui.actions;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.lanrelor.ngallery.R;

/**
 * Asks for a name (of an album).
 */
public class InputNameDialog {

    public interface Callback {
        void onConfirm(String name);

        void onCancel();
    }

    public static void show(Activity activity, String title, String initial, Callback callback) {
        EditText input = new EditText(activity);
        input.setSingleLine(true);
        input.setText(initial);
        input.selectAll();
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(input)
                .setPositiveButton(R.string.confirm, (dialog, which) -> callback.onConfirm(input.getText().toString().trim()))
                .setNegativeButton(R.string.cancel, (dialog, which) -> callback.onCancel())
                .setOnCancelListener(dialog -> callback.onCancel())
                .show();
    }
}
