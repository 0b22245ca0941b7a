package com.seltatra.gaia.naked.metadata.android.app;

import android.content.Context;
import android.content.pm.PackageManager;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedObject;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

/**
 * Lazily resolved reflection handles for the members {@link ContextImplCAGI} declares.
 */
@CompatMarker
public final class ContextImplCAG {

    public static Impl_G G = new Impl_G();
    public static Impl_K19 K19 = new Impl_K19();

    @NakedImpl
    public static final class Impl_G implements ContextImplCAGI.G {
        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.ContextImpl");

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        private InitOnce<NakedObject<PackageManager>> __mPackageManager = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mPackageManager"));

        @Override
        public NakedObject<PackageManager> mPackageManager() {
            return __mPackageManager.get();
        }

        private InitOnce<NakedObject<String>> __mBasePackageName = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mBasePackageName"));

        @Override
        public NakedObject<String> mBasePackageName() {
            return __mBasePackageName.get();
        }

        private InitOnce<NakedStaticMethod<Context>> __getImpl = new InitOnce<>(() -> new NakedStaticMethod<>(ORG_CLASS(), "getImpl", new Class<?>[]{Context.class}));

        @Override
        public NakedStaticMethod<Context> getImpl() {
            return __getImpl.get();
        }
    }

    @NakedImpl
    public static final class Impl_K19 implements ContextImplCAGI.K19 {
        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.ContextImpl");

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        private InitOnce<NakedObject<String>> __mOpPackageName = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mOpPackageName"));

        @Override
        public NakedObject<String> mOpPackageName() {
            return __mOpPackageName.get();
        }
    }
}
