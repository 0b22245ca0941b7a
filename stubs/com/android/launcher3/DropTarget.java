// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: a place items are dropped on.
package com.android.launcher3;

import com.android.launcher3.dragndrop.DragOptions;

public interface DropTarget {

    class DragObject {
        public ItemInfo dragInfo;
        public DragSource dragSource;
        public boolean cancelled;
    }

    boolean acceptDrop(DragObject d);

    void onDrop(DragObject d, DragOptions options);
}
