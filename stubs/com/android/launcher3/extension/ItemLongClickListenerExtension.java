// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: an extension point of the
// fork: a long press on an app of "all apps" (true: taken, no drag starts).
package com.android.launcher3.extension;

import android.view.View;

public interface ItemLongClickListenerExtension {
    boolean onAllAppsItemLongClick(View v);
}
