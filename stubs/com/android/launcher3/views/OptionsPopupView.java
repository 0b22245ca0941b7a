// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: the popup of a long press on
// the workspace. The stand-in has no options of its own; the registered OptionsPopupViewExtension adds its items.
package com.android.launcher3.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.launcher3.Launcher;
import com.android.launcher3.extension.ExtensionFactory;
import com.android.launcher3.extension.OptionsPopupViewExtension;

import java.util.ArrayList;
import java.util.List;

public class OptionsPopupView extends LinearLayout {

    public static class OptionItem {
        private final int labelRes;
        private final int iconRes;
        private final int controlTypeForLog;
        private final View.OnLongClickListener clickListener;

        public OptionItem(int labelRes, int iconRes, int controlTypeForLog, View.OnLongClickListener clickListener) {
            this.labelRes = labelRes;
            this.iconRes = iconRes;
            this.controlTypeForLog = controlTypeForLog;
            this.clickListener = clickListener;
        }
    }

    private OptionsPopupView(Launcher launcher, List<OptionItem> items) {
        super(launcher);
        setOrientation(VERTICAL);
        for (OptionItem item : items) {
            TextView view = new TextView(launcher);
            view.setText(item.labelRes);
            view.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
            view.setOnClickListener(v -> {
                launcher.getDragLayer().removeView(this);
                item.clickListener.onLongClick(v);
            });
            addView(view);
        }
    }

    public static void showDefaultOptions(Launcher launcher) {
        ArrayList<OptionItem> options = new ArrayList<>();
        OptionsPopupViewExtension extension = ExtensionFactory.get(OptionsPopupViewExtension.class);
        if (extension != null) {
            extension.onShowDefaultOptions(launcher, options);
        }
        if (!options.isEmpty()) {
            launcher.getDragLayer().addView(new OptionsPopupView(launcher, options));
        }
    }
}
