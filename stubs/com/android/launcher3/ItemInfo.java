// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: an item of the home screen.
package com.android.launcher3;

import android.content.ComponentName;
import android.content.Intent;

public class ItemInfo {
    public long id = -1;
    public long container = -1;
    public long screenId = -1;
    public int cellX = -1;
    public int cellY = -1;
    public CharSequence title;

    public Intent getIntent() {
        return null;
    }

    public ComponentName getTargetComponent() {
        Intent intent = getIntent();
        return intent == null ? null : intent.getComponent();
    }

    public String getPackageNameInComponent() {
        ComponentName component = getTargetComponent();
        return component == null ? null : component.getPackageName();
    }
}
