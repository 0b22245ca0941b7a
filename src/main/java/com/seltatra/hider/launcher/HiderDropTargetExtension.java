/*
 * Answers every accessibility-drop query with a DropResult of true and false, whatever item or
 * view is passed.
 */
package com.seltatra.hider.launcher;

import android.view.View;

import com.android.launcher3.ItemInfo;
import com.android.launcher3.extension.SecondaryDropTargetExtension;

public class HiderDropTargetExtension implements SecondaryDropTargetExtension {
    @Override
    public DropResult<Boolean> supportsAccessibilityDrop(ItemInfo info, View view) {
        return new DropResult<>(true, false);
    }
}
