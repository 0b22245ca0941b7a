package com.seltatra.commons;

import com.android.launcher3.R;

/**
 * The resources of the commons views, as the app's R holds them
 */
public final class ResourceIds {

    public static final class id {
        public static final int children_container = R.id.children_container;
        public static final int iv_inner = R.id.iv_inner;
        public static final int cv_mask = R.id.cv_mask;
        public static final int setting_entry_title = R.id.setting_entry_title;
        public static final int setting_entry_description = R.id.setting_entry_description;
        public static final int setting_entry_other_part = R.id.setting_entry_other_part;
        public static final int setting_entry_right_ic = R.id.setting_entry_right_ic;
        public static final int setting_entry_switch = R.id.setting_entry_switch;
    }

    public static final class layout {
        public static final int layout_round_image_layout = R.layout.layout_round_image_layout;
        public static final int layout_setting_entry = R.layout.layout_setting_entry;
        public static final int layout_setting_entry_right_ic = R.layout.layout_setting_entry_right_ic;
        public static final int layout_setting_entry_switch = R.layout.layout_setting_entry_switch;
    }

    public static final class styleable {
        public static final int[] FromLayoutFileLayout = R.styleable.FromLayoutFileLayout;
        public static final int FromLayoutFileLayout_fromLayout = R.styleable.FromLayoutFileLayout_fromLayout;
        public static final int[] RoundImageLayout = R.styleable.RoundImageLayout;
        public static final int RoundImageLayout_backgroundDrawable = R.styleable.RoundImageLayout_backgroundDrawable;
        public static final int RoundImageLayout_image = R.styleable.RoundImageLayout_image;
        public static final int RoundImageLayout_scaleType = R.styleable.RoundImageLayout_scaleType;
        public static final int[] SettingEntryLayout = R.styleable.SettingEntryLayout;
        public static final int SettingEntryLayout_title = R.styleable.SettingEntryLayout_title;
        public static final int SettingEntryLayout_description = R.styleable.SettingEntryLayout_description;
        public static final int SettingEntryLayout_titleOnly = R.styleable.SettingEntryLayout_titleOnly;
        public static final int[] SettingEntryRightIconLayout = R.styleable.SettingEntryRightIconLayout;
        public static final int SettingEntryRightIconLayout_icon = R.styleable.SettingEntryRightIconLayout_icon;
    }
}
