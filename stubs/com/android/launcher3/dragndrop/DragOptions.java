// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: options of a drag.
package com.android.launcher3.dragndrop;

public class DragOptions {
}
