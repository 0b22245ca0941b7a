package com.seltatra.gaia.naked.compat.android.content.pm;

import com.seltatra.gaia.naked.metadata.android.content.pm.PackageParserCAG;

/**
 * Helpers over {@link PackageParserCAG}: checks on PackageParser$SigningDetails (API 28 and later).
 */
public final class PackageParserCompat2 {

    public static final class Util {

        public static boolean signingDetailsCheckCapability(Object details, Object oldDetails, int capability) {
            Boolean result = PackageParserCAG.P28.SigningDetails.checkCapability().call(details, oldDetails, capability);
            return result != null && result;
        }

        public static boolean signingDetailsHasAncestorOrSelf(Object details, Object oldDetails) {
            Boolean result = PackageParserCAG.P28.SigningDetails.hasAncestorOrSelf().call(details, oldDetails);
            return result != null && result;
        }
    }
}
