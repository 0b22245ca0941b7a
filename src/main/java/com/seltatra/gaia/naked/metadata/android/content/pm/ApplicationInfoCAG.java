package com.seltatra.gaia.naked.metadata.android.content.pm;

import android.content.pm.ApplicationInfo;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedInt;
import com.seltatra.gaia.naked.entity.NakedLong;
import com.seltatra.gaia.naked.entity.NakedObject;

/**
 * Lazily resolved reflection handles for the members {@link ApplicationInfoCAGI} declares.
 */
@CompatMarker
public final class ApplicationInfoCAG {

    public static Impl_G G = new Impl_G();
    public static Impl_L21 L21 = new Impl_L21();
    public static Impl_P28 P28 = new Impl_P28();

    @NakedImpl
    public static final class Impl_G implements ApplicationInfoCAGI.G {
        private InitOnceClass __ORG_CLASS = new InitOnceClass(ApplicationInfo.class);

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        private InitOnce<NakedInt> __versionCode = new InitOnce<>(() -> new NakedInt(ORG_CLASS(), "versionCode"));

        @Override
        public NakedInt versionCode() {
            return __versionCode.get();
        }
    }

    @NakedImpl
    public static final class Impl_L21 implements ApplicationInfoCAGI.L21 {
        private InitOnceClass __ORG_CLASS = new InitOnceClass(ApplicationInfo.class);

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        private InitOnce<NakedObject<String>> __primaryCpuAbi = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "primaryCpuAbi"));

        @Override
        public NakedObject<String> primaryCpuAbi() {
            return __primaryCpuAbi.get();
        }
    }

    @NakedImpl
    public static final class Impl_P28 implements ApplicationInfoCAGI.P28 {
        private InitOnceClass __ORG_CLASS = new InitOnceClass(ApplicationInfo.class);

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        private InitOnce<NakedLong> __longVersionCode = new InitOnce<>(() -> new NakedLong(ORG_CLASS(), "longVersionCode"));

        @Override
        public NakedLong longVersionCode() {
            return __longVersionCode.get();
        }
    }
}
