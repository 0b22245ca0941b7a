/*
 * Setting row whose layout adds an image on the right. After the base row fills its title and
 * description, the optional icon attribute sets that image.
 */
package com.seltatra.commons.ui.settings;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.seltatra.commons.ResourceIds;

public class SettingEntryRightIconLayout extends SettingEntryLayout {

    public SettingEntryRightIconLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingEntryRightIconLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getDefaultLayoutResId() {
        // Replaces the base default layout; this one needs the title and description ids the
        // superclass looks up, plus setting_entry_right_ic.
        return ResourceIds.layout.layout_setting_entry_right_ic;
    }

    @Override
    protected void initAttributes(@NonNull Context context, @NonNull AttributeSet attrs) {
        super.initAttributes(context, attrs);
        ImageView iconView = (ImageView) findViewById(ResourceIds.id.setting_entry_right_ic);
        Resources.Theme theme = context.getTheme();
        TypedArray a = theme.obtainStyledAttributes(attrs,
                ResourceIds.styleable.SettingEntryRightIconLayout, 0, 0);
        Drawable iconDrawable = a.getDrawable(ResourceIds.styleable.SettingEntryRightIconLayout_icon);
        // Without an icon attribute, the image view keeps whatever the layout file gives it.
        if (iconDrawable != null) {
            iconView.setImageDrawable(iconDrawable);
        }
    }


}
