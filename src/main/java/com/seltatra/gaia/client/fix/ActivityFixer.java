package com.seltatra.gaia.client.fix;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.naked.metadata.com.android.internal.ResCAG;

public final class ActivityFixer {
    private static final String TAG = ClassTags.tagOf(ActivityFixer.class);
    
    private ActivityFixer() {
    }
    
    public static void fixActivity(final Activity activity) {
        Logger.debug(TAG, "fixActivity start");
        
        Context base = activity.getBaseContext();
        
        // Fix Wallpaper
        try {
            TypedArray array = activity
                    .obtainStyledAttributes(ResCAG.G.styleable.Window().get());
            if (array != null) {
                boolean showWallpaper = array
                        .getBoolean(
                                ResCAG.G.styleable.Window_windowShowWallpaper().get(),
                                false);
                if (showWallpaper) {
                    WallpaperManager manager = WallpaperManager
                            .getInstance(activity);
                    Drawable wallpaperDrawable = manager.getDrawable();
                    activity.getWindow().setBackgroundDrawable(
                            wallpaperDrawable);
                }
                array.recycle();
            }
        } catch (Throwable e) {
            Logger.error(TAG, "fixActivity: error ", e);
        }
        
        
        // Fix TaskDescription
        if (Build.VERSION.SDK_INT >= 21) {
            Intent intent = activity.getIntent();
            ApplicationInfo appInfo = base.getApplicationInfo();
            PackageManager pm = activity.getPackageManager();
            if (intent != null && activity.isTaskRoot()) {
                try {
                    String label = appInfo.loadLabel(pm) + "";
                    Drawable logo = appInfo.loadIcon(pm);
                    
                    Bitmap icon = null;
                    if (logo instanceof BitmapDrawable) {
                        icon = ((BitmapDrawable) logo).getBitmap();
                    }

                    ActivityManager.TaskDescription description = new ActivityManager.TaskDescription(label, icon);
                    activity.setTaskDescription(description);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        
        Logger.debug(TAG, "fixActivity over");
    }
}
