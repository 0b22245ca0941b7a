package com.seltatra.gaia;

import com.android.launcher3.R;

/**
 * Resource ids of gaia's own strings, drawable and layout.
 */
public class GaiaResources {

    public static class StringRes {
        public static final int choose = R.string.choose;
        public static final int loaded_package_broken_package = R.string.loaded_package_broken_package;
        public static final int loaded_package_broken_package_none_system = R.string.loaded_package_broken_package_none_system;
        public static final int loaded_package_depend_no_exist = R.string.loaded_package_depend_no_exist;
        public static final int loaded_package_helper_no_install = R.string.loaded_package_helper_no_install;
        public static final int loaded_package_helper_no_rel_start = R.string.loaded_package_helper_no_rel_start;
        public static final int loaded_package_helper_removed = R.string.loaded_package_helper_removed;
        public static final int loaded_package_importing_stopped = R.string.loaded_package_importing_stopped;
        public static final int loaded_package_not_enough_space = R.string.loaded_package_not_enough_space;
        public static final int loaded_package_relocate_waiting = R.string.loaded_package_relocate_waiting;
    }

    public static class DrawableRes {
        public static final int ic_gaia_icon_background = R.drawable.ic_gaia_icon_background;
    }

    public static class LayoutRes {
        public static final int daemon_notification = R.layout.daemon_notification;
    }
}
