/*
 * Supplies reflection handles on android.app.ActivityOptions, found by a name string through
 * InitOnceClass. Impl_J16 wraps the constructor that takes a Bundle, and Impl_C wraps the instance
 * methods getLaunchTaskBehind() and getLaunchTaskId(). Each handle is built by a supplier held in
 * an InitOnce and returned from its accessor through get().
 */
package com.seltatra.gaia.naked.metadata.android.app;

import android.os.Bundle;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedConstructor;
import com.seltatra.gaia.naked.entity.NakedMethod;

@CompatMarker
public final class ActivityOptionsCAG {

    public static Impl_J16 J16 = new Impl_J16();
    public static Impl_C C = new Impl_C();

    @NakedImpl
    public static final class Impl_J16 implements ActivityOptionsCAGI.J16 {
        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.ActivityOptions");
        /**
         * Constructor handle with no member name, only the owning class and the Class array that
         * picks the Bundle overload. It is typed Object because the class is not referenced
         * statically.
         */
        private InitOnce<NakedConstructor<Object>> __ctor = new InitOnce<>(() -> new NakedConstructor<>(ORG_CLASS(), new Class[]{Bundle.class}));

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        @Override
        public NakedConstructor<Object> ctor() {
            return __ctor.get();
        }
    }

    @NakedImpl
    public static final class Impl_C implements ActivityOptionsCAGI.C {
        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.ActivityOptions");
        /**
         * Return types are given as boxed Boolean and Integer because Java generic arguments
         * cannot be primitives.
         */
        private InitOnce<NakedMethod<Boolean>> __getLaunchTaskBehind = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "getLaunchTaskBehind"));
        private InitOnce<NakedMethod<Integer>> __getLaunchTaskId = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "getLaunchTaskId"));

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        @Override
        public NakedMethod<Boolean> getLaunchTaskBehind() {
            return __getLaunchTaskBehind.get();
        }

        @Override
        public NakedMethod<Integer> getLaunchTaskId() {
            return __getLaunchTaskId.get();
        }
    }
}
