// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: an icon drawn for an item.
package com.android.launcher3.graphics;

import android.graphics.Bitmap;

import com.android.launcher3.ItemInfoWithIcon;

public class BitmapInfo {
    public Bitmap icon;

    public void applyTo(ItemInfoWithIcon info) {
        info.iconBitmap = icon;
    }
}
