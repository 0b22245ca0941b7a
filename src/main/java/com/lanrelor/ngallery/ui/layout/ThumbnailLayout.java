package com.lanrelor.ngallery.ui.layout;

import android.content.Context;
import android.graphics.PointF;

import com.seltatra.commons.lazy.DensityUtil;

/**
 * Where the player's thumbnail (the floating dock) sits on the screen: the right edge, a third down.
 */
public class ThumbnailLayout {
    public static final int SIZE_DP = 80;
    private static final int MARGIN_DP = 16;

    public static PointF getThumbnailPosition(Context context) {
        int size = DensityUtil.dpToPx(context, SIZE_DP);
        int margin = DensityUtil.dpToPx(context, MARGIN_DP);
        return new PointF(DensityUtil.getScreenWidth(context) - size - margin, DensityUtil.getScreenHeight(context) / 3f);
    }
}
