package com.seltatra.gaia.naked.metadata.com.android.internal.policy;

import android.os.IInterface;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedStaticObject;

/**
 * Lazily resolved reflection handles for the members {@link PhoneWindowCAGI} declares.
 */
@CompatMarker
public final class PhoneWindowCAG {

    public static Impl_C2 C2 = new Impl_C2();
    public static Impl_C C = new Impl_C();

    @NakedImpl
    public static final class Impl_C2 implements PhoneWindowCAGI.C2 {
        private InitOnceClass __ORG_CLASS = new InitOnceClass("com.android.internal.policy.PhoneWindow$WindowManagerHolder");

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        private InitOnce<NakedStaticObject<IInterface>> __sWindowManager = new InitOnce<>(() -> new NakedStaticObject<>(ORG_CLASS(), "sWindowManager"));

        @Override
        public NakedStaticObject<IInterface> sWindowManager() {
            return __sWindowManager.get();
        }
    }

    @NakedImpl
    public static final class Impl_C implements PhoneWindowCAGI.C {
        private InitOnceClass __ORG_CLASS = new InitOnceClass("com.android.internal.policy.impl.PhoneWindow$WindowManagerHolder");

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        private InitOnce<NakedStaticObject<IInterface>> __sWindowManager = new InitOnce<>(() -> new NakedStaticObject<>(ORG_CLASS(), "sWindowManager"));

        @Override
        public NakedStaticObject<IInterface> sWindowManager() {
            return __sWindowManager.get();
        }
    }
}
