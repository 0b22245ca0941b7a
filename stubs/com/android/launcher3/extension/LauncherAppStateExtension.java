// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: an extension point of the
// fork: told when the model is created.
package com.android.launcher3.extension;

import android.content.Context;

import com.android.launcher3.LauncherModel;

public interface LauncherAppStateExtension {
    void init(Context context, LauncherModel model);
}
