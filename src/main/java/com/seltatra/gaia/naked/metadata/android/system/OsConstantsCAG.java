/*
 * Implements the OsConstantsCAGI.L21 contract behind the static L21 instance, resolving
 * android.system.OsConstants and exposing its MAP_POPULATE static int field.
 */
package com.seltatra.gaia.naked.metadata.android.system;

import android.annotation.TargetApi;
import android.system.OsConstants;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedStaticInt;

@CompatMarker
public final class OsConstantsCAG {
    public static Impl_L21 L21 = new Impl_L21();

    @TargetApi(21)
    @NakedImpl
    public static final class Impl_L21
            implements OsConstantsCAGI.L21 {

        private InitOnceClass orgClass = new InitOnceClass(OsConstants.class);

        @Override
        public Class ORG_CLASS() {
            return orgClass.get();
        }

        private InitOnce<NakedStaticInt> mapPopulate = new InitOnce<>(()
                -> new NakedStaticInt(ORG_CLASS(), "MAP_POPULATE"));

        @Override
        public NakedStaticInt MAP_POPULATE() {
            return mapPopulate.get();
        }
    }
}
