package com.seltatra.gaia.naked.compat.android.content.pm;

import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.seltatra.gaia.naked.entity.NakedInt;
import com.seltatra.gaia.naked.metadata.android.content.pm.ApplicationInfoCAG;

/**
 * Helpers over {@link ApplicationInfoCAG}: the hidden version codes of an ApplicationInfo.
 */
public final class ApplicationInfoCompat2 {

    public static final class Util {

        public static long getLongVersionCode(ApplicationInfo info) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && ApplicationInfoCAG.P28.longVersionCode() != null) {
                return ApplicationInfoCAG.P28.longVersionCode().get(info);
            }
            return getVersionCode(info);
        }

        public static int getVersionCode(ApplicationInfo info) {
            Integer versionCode = NakedInt.getSafe(info, ApplicationInfoCAG.G.versionCode());
            return versionCode == null ? 0 : versionCode;
        }
    }
}
