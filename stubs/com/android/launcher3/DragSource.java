// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: where a drag starts; told
// how the drop ended.
package com.android.launcher3;

import android.view.View;

import com.android.launcher3.userevent.nano.LauncherLogProto;

public interface DragSource {

    void onDropCompleted(View target, DropTarget.DragObject d, boolean success);

    void fillInLogContainerData(View v, ItemInfo info, LauncherLogProto.Target target,
                                LauncherLogProto.Target targetParent);
}
