// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: the bar under the
// workspace, with the button that opens all apps.
package com.android.launcher3;

import android.widget.LinearLayout;
import android.widget.TextView;

public class Hotseat extends LinearLayout {
    private final TextView allAppsButton;

    Hotseat(Launcher launcher) {
        super(launcher);
        allAppsButton = new TextView(launcher);
        allAppsButton.setText(R.string.launcher_all_apps_button_label);
        allAppsButton.setOnClickListener(v -> launcher.showAllApps(true));
        addView(allAppsButton);
    }

    public TextView getAllAppsButton() {
        return allAppsButton;
    }
}
