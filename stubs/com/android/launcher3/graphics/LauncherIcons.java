// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: draws icons at the home's
// icon size (the stand-in draws no user badge: all items belong to this user).
package com.android.launcher3.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;

public class LauncherIcons {
    private final int iconSize;

    private LauncherIcons(Context context) {
        iconSize = Math.round(48 * context.getResources().getDisplayMetrics().density);
    }

    public static LauncherIcons obtain(Context context) {
        return new LauncherIcons(context);
    }

    public BitmapInfo createBadgedIconBitmap(Drawable icon, UserHandle user, int iconAppTargetSdk) {
        BitmapInfo info = new BitmapInfo();
        info.icon = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
        if (icon != null) {
            icon.setBounds(0, 0, iconSize, iconSize);
            icon.draw(new Canvas(info.icon));
        }
        return info;
    }

    public void recycle() {
    }
}
