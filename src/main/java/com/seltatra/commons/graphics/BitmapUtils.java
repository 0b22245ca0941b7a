package com.seltatra.commons.graphics;

import android.graphics.Bitmap;

public class BitmapUtils {

    /**
     * @return the bitmap, scaled down when it holds more than maxBytes
     */
    public static Bitmap limitSize(Bitmap bitmap, int maxBytes) {
        if (bitmap == null || bitmap.getByteCount() <= maxBytes) {
            return bitmap;
        }
        double scale = Math.sqrt((double) maxBytes / bitmap.getByteCount());
        int width = Math.max(1, (int) (bitmap.getWidth() * scale));
        int height = Math.max(1, (int) (bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
