package com.lanrelor.ngallery.ui.layout;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.PointF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

/**
 * The round floating player: docked at the thumbnail position.
 */
public class FloatingRoundDockLayout extends RelativeLayout {

    public FloatingRoundDockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= 21) {
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setOval(0, 0, view.getWidth(), view.getHeight());
                }
            });
            setClipToOutline(true);
        }
    }

    public void reset() {
        PointF position = ThumbnailLayout.getThumbnailPosition(getContext());
        setTranslationX(position.x);
        setTranslationY(position.y);
    }
}
