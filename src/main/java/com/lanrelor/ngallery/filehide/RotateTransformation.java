/*
 * A Glide bitmap transformation that rotates the whole bitmap by a fixed angle and ignores the
 * requested output size; a 90 degree turn swaps width and height.
 */
package com.lanrelor.ngallery.filehide;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RotateTransformation extends BitmapTransformation {

    private float rotationAngle = 0f;

    public RotateTransformation(float rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth,
                               int outHeight) {

        Matrix matrix = new Matrix();
        matrix.postRotate(rotationAngle);

        // Filtering is on, so the rotated pixels are smoothed.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The angle goes into the cache key, so images rotated by different angles are cached
        // apart.
        String rotate = "rotate" + rotationAngle;
        messageDigest.update(rotate.getBytes());
    }
}
