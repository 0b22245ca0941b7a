/*
 * Settings row built on FromLayoutFileLayout that fills a title and an optional description from
 * XML attributes, and can hide the row's other part when titleOnly is set. Subclasses supply their
 * own layouts and call super.initAttributes, so these views are set up before theirs.
 */
package com.seltatra.commons.ui.settings;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.seltatra.commons.ResourceIds;
import com.seltatra.commons.ui.FromLayoutFileLayout;

public class SettingEntryLayout extends FromLayoutFileLayout {

    private TextView titleView;
    private AppCompatTextView descriptionView;
    /**
     * Read from the titleOnly attribute and used only during initAttributes.
     */
    private boolean titleOnly = false;

    public SettingEntryLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingEntryLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getDefaultLayoutResId() {
        return ResourceIds.layout.layout_setting_entry;
    }

    @Override
    protected void initAttributes(@NonNull Context context, @NonNull AttributeSet attrs) {
        super.initAttributes(context, attrs);
        Resources.Theme theme = context.getTheme();
        TypedArray a = theme.obtainStyledAttributes(attrs,
                ResourceIds.styleable.SettingEntryLayout, 0, 0);
        String title = a.getString(ResourceIds.styleable.SettingEntryLayout_title);
        // A missing title attribute makes construction throw.
        if (title == null) {
            throw new IllegalStateException("title can not be null");
        }
        titleView = (TextView) findViewById(ResourceIds.id.setting_entry_title);
        titleView.setText(title);

        String description = a.getString(ResourceIds.styleable.SettingEntryLayout_description);
        descriptionView = (AppCompatTextView) findViewById(ResourceIds.id.setting_entry_description);
        if (description != null) {
            setDescription(description);
        } else {
            // With no description attribute the view is hidden; a later setDescription call makes
            // it visible again.
            descriptionView.setVisibility(View.GONE);
        }
        titleOnly = a.getBoolean(ResourceIds.styleable.SettingEntryLayout_titleOnly, false);
        if (titleOnly) {
            // The layout needs a view with id setting_entry_other_part whenever titleOnly is true.
            findViewById(ResourceIds.id.setting_entry_other_part).setVisibility(GONE);
        }
    }

    /**
     * Sets the text and always shows the description view, undoing the GONE set when the attribute
     * was absent; descriptionView is only found during construction.
     */
    public void setDescription(String description) {
        descriptionView.setText(description);
        descriptionView.setVisibility(View.VISIBLE);
    }
}
