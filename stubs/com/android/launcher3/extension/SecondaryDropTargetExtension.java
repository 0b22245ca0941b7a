// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: an extension point of the
// fork: whether the "Uninstall" target takes an item (the stand-in has no such target).
package com.android.launcher3.extension;

import android.view.View;

import com.android.launcher3.ItemInfo;
import com.seltatra.hider.launcher.DropResult;

public interface SecondaryDropTargetExtension {
    DropResult<Boolean> supportsAccessibilityDrop(ItemInfo info, View view);
}
