/*
 * Shows an image inside a CardView mask whose corner radius is half of the smaller side, giving a
 * circle when width equals height. Attributes set the image, its background and its scale type.
 * The radius is first taken from the declared layout_width and layout_height, then recomputed from
 * the real size in onSizeChanged.
 */
package com.seltatra.commons.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.seltatra.commons.ResourceIds;

public class RoundImageLayout extends FromLayoutFileLayout {

    /**
     * Indexed by the integer scaleType attribute, so this order must match that attribute's
     * values; for example, 6 selects CENTER_CROP.
     */
    private static final ImageView.ScaleType[] scaleTypes = {
            ImageView.ScaleType.MATRIX,
            ImageView.ScaleType.FIT_XY,
            ImageView.ScaleType.FIT_START,
            ImageView.ScaleType.FIT_CENTER,
            ImageView.ScaleType.FIT_END,
            ImageView.ScaleType.CENTER,
            ImageView.ScaleType.CENTER_CROP,
            ImageView.ScaleType.CENTER_INSIDE
    };
    private AppCompatImageView innerImageView;
    private CardView maskCard;

    public RoundImageLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getDefaultLayoutResId() {
        return ResourceIds.layout.layout_round_image_layout;
    }

    @Override
    protected void initAttributes(@NonNull Context context, @NonNull AttributeSet attrs) {
        super.initAttributes(context, attrs);
        // Looked up after super.initAttributes, which has already inflated the layout that holds
        // these ids.
        innerImageView = (AppCompatImageView) findViewById(ResourceIds.id.iv_inner);
        maskCard = (CardView) findViewById(ResourceIds.id.cv_mask);


        Resources.Theme theme = context.getTheme();
        TypedArray a = theme.obtainStyledAttributes(attrs,
                ResourceIds.styleable.RoundImageLayout, 0, 0);
        Drawable backgroundDrawable = a.getDrawable(ResourceIds.styleable.RoundImageLayout_backgroundDrawable);
        if (backgroundDrawable != null) {
            innerImageView.setBackgroundDrawable(backgroundDrawable);
        }
        Drawable distImage = a.getDrawable(ResourceIds.styleable.RoundImageLayout_image);
        if (distImage != null) {
            innerImageView.setImageDrawable(distImage);
        }
        // getLayoutDimension gives a pixel size, or the negative MATCH_PARENT or WRAP_CONTENT
        // constants when a dimension is not fixed.
        TypedArray systemAttributes = theme.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.layout_width, android.R.attr.layout_height}, 0, 0);
        int scaleTypeIndex = a.getInt(ResourceIds.styleable.RoundImageLayout_scaleType, -1);
        if (scaleTypeIndex != -1) {
            innerImageView.setScaleType(scaleTypes[scaleTypeIndex]);
        }

        // Example: a layout_width of 120px and a layout_height of 80px give a radius of 40. If
        // either side is match_parent or wrap_content, the minimum is negative, the result is not
        // positive, and the radius is left for onSizeChanged.
        int radius = Math.min(systemAttributes.getLayoutDimension(0, LayoutParams.WRAP_CONTENT), systemAttributes.getLayoutDimension(1, LayoutParams.WRAP_CONTENT)) / 2;
        if (radius > 0) {
            maskCard.setRadius(radius);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and later, this view uses the same ViewOutlineProvider instance as the
            // mask card.
            setOutlineProvider(maskCard.getOutlineProvider());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // maskCard is still null if this runs before initAttributes, and zero sizes are skipped so
        // the radius is not reset to 0. For example, 200x150 gives a radius of 75.
        if (maskCard != null && w > 0 && h > 0) {
            maskCard.setRadius(Math.min(w, h) / 2);
        }
    }

    /**
     * Lets callers change the image or scale type at runtime.
     */
    public ImageView getInnerImageView() {
        return innerImageView;
    }
}
