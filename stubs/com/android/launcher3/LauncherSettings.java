// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: the containers of items.
package com.android.launcher3;

public class LauncherSettings {
    public static final class Favorites {
        public static final int CONTAINER_DESKTOP = -100;
        public static final int CONTAINER_HOTSEAT = -101;
    }
}
