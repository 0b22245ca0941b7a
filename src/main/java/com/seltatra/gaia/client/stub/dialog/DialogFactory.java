/*
 * Builds bottom sheet dialogs whose content is either a layout resource or a ready view, with both
 * cancel settings chosen by the caller; the short form makes the dialog cancelable, including by a
 * touch outside.
 */
package com.seltatra.gaia.client.stub.dialog;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

public class DialogFactory {
    public static BottomSheetDialog createDialog(Context context, @LayoutRes final int layoutId,
                                                 boolean canceledOnTouchOutside, boolean cancelable) {
        // Dialogs are created but not shown; callers show them themselves.
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setCancelable(cancelable);
        dialog.setContentView(layoutId);
        return dialog;
    }

    public static BottomSheetDialog createViewDialog(Context context, final View dialogView,
                                                     boolean canceledOnTouchOutside, boolean cancelable) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setCancelable(cancelable);
        dialog.setContentView(dialogView);
        return dialog;
    }

    public static BottomSheetDialog createDialog(Context context, @LayoutRes final int layoutId) {
        // With both flags true, a tap outside or the back key dismisses the dialog.
        return createDialog(context, layoutId, true, true);
    }
}
