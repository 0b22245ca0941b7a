// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: the "Remove" target. The
// registered DeleteDropTargetExtension is asked first: supportsDrop, preOnDrop, then (after the drag source
// heard the drop) completeDrop; what it does not handle, the host removes from the home screen.
package com.android.launcher3;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.launcher3.dragndrop.DragOptions;
import com.android.launcher3.extension.DeleteDropTargetExtension;
import com.android.launcher3.extension.ExtensionFactory;
import com.seltatra.hider.launcher.DropResult;

public class DeleteDropTarget extends TextView implements DropTarget {
    private final Launcher launcher;

    DeleteDropTarget(Launcher launcher) {
        super(launcher);
        this.launcher = launcher;
        setText(R.string.launcher_remove_drop_target_label);
    }

    private boolean supportsDrop(ItemInfo info) {
        DeleteDropTargetExtension extension = ExtensionFactory.get(DeleteDropTargetExtension.class);
        if (extension != null) {
            DropResult<Boolean> result = extension.supportsDrop(info);
            if (result.success) {
                return result.value;
            }
        }
        return info instanceof ShortcutInfo || info instanceof FolderInfo;
    }

    @Override
    public boolean acceptDrop(DragObject d) {
        return supportsDrop(d.dragInfo);
    }

    @Override
    public void onDrop(DragObject d, DragOptions options) {
        DeleteDropTargetExtension extension = ExtensionFactory.get(DeleteDropTargetExtension.class);
        if (extension != null) {
            extension.preOnDrop(this, d, options);
        }
        // the drop animation ends after the drag source was told
        post(() -> completeDrop(d));
    }

    private void completeDrop(DragObject d) {
        DeleteDropTargetExtension extension = ExtensionFactory.get(DeleteDropTargetExtension.class);
        if (extension != null && extension.completeDrop(this, d, d.dragInfo).success) {
            return;
        }
        launcher.removeItem(null, d.dragInfo, true);
    }

    public void onAccessibilityDrop(View view, ItemInfo item) {
        launcher.removeItem(view, item, true);
    }
}
