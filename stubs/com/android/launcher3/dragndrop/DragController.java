// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: carries one item from its
// source to a drop target (the target accepts or not, takes the drop, then the source hears the outcome).
package com.android.launcher3.dragndrop;

import android.view.View;

import com.android.launcher3.DragSource;
import com.android.launcher3.DropTarget;
import com.android.launcher3.ItemInfo;

public class DragController {
    private DropTarget.DragObject dragObject;

    public void startDrag(ItemInfo info, DragSource source) {
        dragObject = new DropTarget.DragObject();
        dragObject.dragInfo = info;
        dragObject.dragSource = source;
    }

    public void drop(DropTarget target) {
        DropTarget.DragObject d = dragObject;
        dragObject = null;
        boolean accepted = target.acceptDrop(d);
        if (accepted) {
            target.onDrop(d, new DragOptions());
        }
        d.dragSource.onDropCompleted((View) target, d, accepted);
    }
}
