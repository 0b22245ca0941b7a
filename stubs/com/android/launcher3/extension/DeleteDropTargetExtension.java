// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: an extension point of the
// fork: a drop on the "Remove" target.
package com.android.launcher3.extension;

import com.android.launcher3.DeleteDropTarget;
import com.android.launcher3.DropTarget;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.dragndrop.DragOptions;
import com.seltatra.hider.launcher.DropResult;

public interface DeleteDropTargetExtension {
    DropResult<Boolean> supportsDrop(ItemInfo item);

    void preOnDrop(DeleteDropTarget parent, DropTarget.DragObject d, DragOptions options);

    DropResult<Void> completeDrop(DeleteDropTarget parent, DropTarget.DragObject d, ItemInfo item);
}
