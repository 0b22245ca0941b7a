package com.seltatra.gaia.naked.compat.android.content.res;

import com.seltatra.gaia.naked.entity.NakedStaticObject;
import com.seltatra.gaia.naked.metadata.android.content.res.CompatibilityInfoCAG;

/**
 * Helpers over {@link CompatibilityInfoCAG}.
 */
public final class CompatibilityInfoCompat2 {

    public static final class Util {

        public static Object DEFAULT_COMPATIBILITY_INFO = NakedStaticObject.getSafe(CompatibilityInfoCAG.G.DEFAULT_COMPATIBILITY_INFO());
    }
}
