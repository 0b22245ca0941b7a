// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: an item that shows an icon.
package com.android.launcher3;

import android.graphics.Bitmap;

public abstract class ItemInfoWithIcon extends ItemInfo {
    public Bitmap iconBitmap;
}
