// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: an extension point of the
// fork: gives the workspace what runs on a drop.
package com.android.launcher3.extension;

import android.content.Context;

import com.android.launcher3.Launcher;

public interface WorkspaceExtension {
    OnDropExtension getOnDropExtension(Context context, Launcher launcher);
}
