package com.seltatra.gaia.naked.metadata.android.content.pm;

import java.util.List;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedConstructor;
import com.seltatra.gaia.naked.entity.NakedMethod;

/**
 * Lazily resolved reflection handles for the members {@link ParceledListSliceCAGI} declares.
 */
@CompatMarker
public final class ParceledListSliceCAG {

    public static Impl_C C = new Impl_C();
    public static Impl_CJ18 CJ18 = new Impl_CJ18();

    @NakedImpl
    public static final class Impl_C implements ParceledListSliceCAGI.C {
        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.content.pm.ParceledListSlice");

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        private InitOnce<NakedConstructor<Object>> __ctor = new InitOnce<>(() -> new NakedConstructor<>(ORG_CLASS()));

        @Override
        public NakedConstructor<Object> ctor() {
            return __ctor.get();
        }

        private InitOnce<NakedMethod<Boolean>> __append = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "append", new Class<?>[]{android.os.Parcelable.class}));

        @Override
        public NakedMethod<Boolean> append() {
            return __append.get();
        }

        private InitOnce<NakedMethod<Void>> __setLastSlice = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "setLastSlice", new Class<?>[]{boolean.class}));

        @Override
        public NakedMethod<Void> setLastSlice() {
            return __setLastSlice.get();
        }
    }

    @NakedImpl
    public static final class Impl_CJ18 implements ParceledListSliceCAGI.CJ18 {
        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.content.pm.ParceledListSlice");

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        private InitOnce<NakedConstructor<Object>> __ctor = new InitOnce<>(() -> new NakedConstructor<>(ORG_CLASS(), new Class<?>[]{List.class}));

        @Override
        public NakedConstructor<Object> ctor() {
            return __ctor.get();
        }
    }
}
