/*
 * Reads screen size and density and converts dp to pixels. DisplayMetrics comes from the first
 * Context passed and is cached statically, as are the long and short sides, so later contexts are
 * not consulted for them.
 */
package com.seltatra.commons.lazy;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DensityUtil {

    private static DisplayMetrics metrics;
    /**
     * -1 marks shortSide and longSide as not yet computed; updateSizes fills both at once.
     */
    private  static int shortSide = -1;
    private static int longSide = -1;


    private static DisplayMetrics getMetrics(Context context) {
        if (metrics == null) {
            metrics = context.getResources().getDisplayMetrics();
        }

        return metrics;
    }

    private static void updateSizes(Context context) {
        DisplayMetrics metrics = getMetrics(context);
        longSide = Math.max(metrics.heightPixels, metrics.widthPixels);
        shortSide = Math.min(metrics.heightPixels, metrics.widthPixels);
    }

    public static float getAspectRatio(Context context) {
        // Example: 1080x2340 in either orientation gives 2340/1080, about 2.17.
        return (float)getLongSide(context) / getShortSide(context);
    }

    public static int getShortSide(Context context) {
        if (shortSide == -1) {
            updateSizes(context);
        }
        return shortSide;
    }

    public static int getLongSide(Context context) {
        if (longSide == -1) {
            updateSizes(context);
        }
        return longSide;
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        // getIdentifier returns 0 when the resource is absent, and a height of 0 is then returned.
        int resId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            return res.getDimensionPixelSize(resId);
        }

        return 0;
    }

    public static int getScreenWidth(Context context) {
        return getMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getMetrics(context).heightPixels;
    }

    public static int dpToPx(Context ctx, int dpSize) {
        // Adding 0.5 before truncation rounds to nearest for positive sizes: 10dp at density 2.75
        // gives 27.5 + 0.5, truncated to 28px.
        return (int) (dpSize * getMetrics(ctx).density + 0.5F);
    }
}
