package com.seltatra.gaia.naked.compat.android.app.servertransaction;

import com.seltatra.gaia.naked.metadata.android.app.servertransaction.LaunchActivityItemCAG;

/**
 * Helpers over {@link LaunchActivityItemCAG} (API 28 and later).
 */
public final class LaunchActivityItemCompat2 {

    public static final class Util {

        public static boolean isInstanceOf(Object item) {
            Class<?> clazz = LaunchActivityItemCAG.P28.ORG_CLASS();
            return clazz != null && clazz.isInstance(item);
        }
    }
}
