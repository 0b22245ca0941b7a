package com.seltatra.gaia.naked.metadata.android.app;

import android.content.Intent;
import android.os.IBinder;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedMethod;

/**
 * Lazily resolved reflection handles for the members {@link IActivityManagerCAGI} declares.
 */
@CompatMarker
public final class IActivityManagerCAG {

    public static Impl_G G = new Impl_G();
    public static Impl_N21_ N21_ = new Impl_N21_();
    public static Impl_N24 N24 = new Impl_N24();
    public static Impl_L21_M23 L21_M23 = new Impl_L21_M23();
    public static Impl__K20 _K20 = new Impl__K20();

    @NakedImpl
    public static final class Impl_G implements IActivityManagerCAGI.G {
        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.IActivityManager");

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        private InitOnce<NakedMethod<Integer>> __getTaskForActivity = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "getTaskForActivity", new Class<?>[]{IBinder.class, boolean.class}));

        @Override
        public NakedMethod<Integer> getTaskForActivity() {
            return __getTaskForActivity.get();
        }
    }

    @NakedImpl
    public static final class Impl_N21_ implements IActivityManagerCAGI.N21_ {
        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.IActivityManager");

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        private InitOnce<NakedMethod<Void>> __addPackageDependency = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "addPackageDependency", new Class<?>[]{String.class}));

        @Override
        public NakedMethod<Void> addPackageDependency() {
            return __addPackageDependency.get();
        }
    }

    @NakedImpl
    public static final class Impl_N24 implements IActivityManagerCAGI.N24 {
        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.IActivityManager");

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        private InitOnce<NakedMethod<Boolean>> __finishActivity = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "finishActivity", new Class<?>[]{IBinder.class, int.class, Intent.class, int.class}));

        @Override
        public NakedMethod<Boolean> finishActivity() {
            return __finishActivity.get();
        }
    }

    @NakedImpl
    public static final class Impl_L21_M23 implements IActivityManagerCAGI.L21_M23 {
        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.IActivityManager");

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        private InitOnce<NakedMethod<Boolean>> __finishActivity = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "finishActivity", new Class<?>[]{IBinder.class, int.class, Intent.class, boolean.class}));

        @Override
        public NakedMethod<Boolean> finishActivity() {
            return __finishActivity.get();
        }
    }

    @NakedImpl
    public static final class Impl__K20 implements IActivityManagerCAGI._K20 {
        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.IActivityManager");

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        private InitOnce<NakedMethod<Boolean>> __finishActivity = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "finishActivity", new Class<?>[]{IBinder.class, int.class, Intent.class}));

        @Override
        public NakedMethod<Boolean> finishActivity() {
            return __finishActivity.get();
        }
    }
}
