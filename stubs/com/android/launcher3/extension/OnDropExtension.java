// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: an extension point of the
// fork: an app dropped on the workspace (true: taken, the host adds no icon).
package com.android.launcher3.extension;

import com.android.launcher3.DropTarget;

public interface OnDropExtension {
    boolean onDrop(DropTarget.DragObject d);
}
