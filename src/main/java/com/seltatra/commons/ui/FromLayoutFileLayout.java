/*
 * Base FrameLayout that inflates a layout resource as its own direct child and sends every other
 * added view into a container found by id inside that inflated layout. This includes children
 * declared in XML, which the inflater adds through addView. The layout comes from the fromLayout
 * attribute, or from the subclass's getDefaultLayoutResId when that attribute is absent.
 * Subclasses extend initAttributes and call super first, so the inflated views exist before they
 * look them up.
 */
package com.seltatra.commons.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.seltatra.commons.ResourceIds;
import com.seltatra.commons.lazy.LogTags;

public abstract class FromLayoutFileLayout extends FrameLayout {
    private static final String TAG = LogTags.tagOf(FromLayoutFileLayout.class);
    private View fromLayoutView;
    /**
     * Set at the end of initAttributes; adding any view other than fromLayoutView goes through it.
     */
    private ViewGroup childrenContainer;

    public FromLayoutFileLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public FromLayoutFileLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    protected void initAttributes(@NonNull Context context, @NonNull AttributeSet attrs) {
        Resources.Theme theme = context.getTheme();
        TypedArray a = theme.obtainStyledAttributes(attrs,
                ResourceIds.styleable.FromLayoutFileLayout, 0, 0);

        // Inflation must come first, because children_container lives inside the inflated layout.
        inflateFromLayout(a);
        childrenContainer = (ViewGroup) findViewById(ResourceIds.id.children_container);
    }

    private void inflateFromLayout(TypedArray a) {
        // The default of -1 marks the attribute as absent, and any negative result falls back to
        // the subclass's default layout.
        int fromLayout = a.getResourceId(ResourceIds.styleable.FromLayoutFileLayout_fromLayout, -1);
        if (fromLayout < 0) {
            fromLayout = getDefaultLayoutResId();
        }

        // Inflated with no parent, then passed to addView; fromLayoutView is assigned before that
        // call, so addView sees a match and puts it directly in this frame.
        fromLayoutView = inflate(getContext(), fromLayout, null);
        if (fromLayoutView == null) {
            throw new IllegalStateException("can not inflate fromLayout attribute as a View");
        }
        addView(fromLayoutView);
    }

    /**
     * Every addView overload routes by identity: only the inflated layout view joins this frame,
     * and all other views go to childrenContainer with the same index and params.
     */
    @Override
    public void addView(View child) {
        if (child == fromLayoutView) {
            super.addView(child);
        } else {
            childrenContainer.addView(child);
        }
    }

    @Override
    public void addView(View child, int index) {
        if (child == fromLayoutView) {
            super.addView(child, index);
        } else {
            childrenContainer.addView(child, index);
        }
    }

    @Override
    public void addView(View child, int width, int height) {
        if (child == fromLayoutView) {
            super.addView(child, width, height);
        } else {
            childrenContainer.addView(child, width, height);
        }
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (child == fromLayoutView) {
            super.addView(child, params);
        } else {
            childrenContainer.addView(child, params);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child == fromLayoutView) {
            super.addView(child, index, params);
        } else {
            childrenContainer.addView(child, index, params);
        }
    }

    /**
     * Layout used when fromLayout is absent; adding other children needs it to contain a ViewGroup
     * with id children_container.
     */
    protected abstract int getDefaultLayoutResId();
}
