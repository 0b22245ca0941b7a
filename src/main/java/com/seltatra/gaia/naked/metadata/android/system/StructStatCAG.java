package com.seltatra.gaia.naked.metadata.android.system;


import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedInt;

/**
 * Lazily resolved reflection handles for the members {@link StructStatCAGI} declares.
 */
@CompatMarker
public final class StructStatCAG {

    public static Impl_G G = new Impl_G();

    @NakedImpl
    public static final class Impl_G implements StructStatCAGI.G {
        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.system.StructStat");

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        private InitOnce<NakedInt> __st_uid = new InitOnce<>(() -> new NakedInt(ORG_CLASS(), "st_uid"));

        @Override
        public NakedInt st_uid() {
            return __st_uid.get();
        }
    }
}
