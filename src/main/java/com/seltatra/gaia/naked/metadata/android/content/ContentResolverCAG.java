package com.seltatra.gaia.naked.metadata.android.content;

import android.os.IInterface;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedObject;
import com.seltatra.gaia.naked.entity.NakedStaticObject;

/**
 * Lazily resolved reflection handles for the members {@link ContentResolverCAGI} declares.
 */
@CompatMarker
public final class ContentResolverCAG {

    public static Impl_A A = new Impl_A();
    public static Impl_G G = new Impl_G();

    public static final class Impl_A implements ContentResolverCAGI.A {
        public Impl_ContextImpl ContextImpl = new Impl_ContextImpl();

        public static final class Impl_ContextImpl implements ContentResolverCAGI.A.ContextImpl {
            public Impl_J18 J18 = new Impl_J18();

            @NakedImpl
            public static final class Impl_J18 implements ContentResolverCAGI.A.ContextImpl.J18 {
                private InitOnceClass __ORG_CLASS = new InitOnceClass(android.content.ContentResolver.class);

                @Override
                public Class ORG_CLASS() {
                    return (Class) __ORG_CLASS.get();
                }

                private InitOnce<NakedObject<String>> __mPackageName = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mPackageName"));

                @Override
                public NakedObject<String> mPackageName() {
                    return __mPackageName.get();
                }
            }
        }
    }

    @NakedImpl
    public static final class Impl_G implements ContentResolverCAGI.G {
        private InitOnceClass __ORG_CLASS = new InitOnceClass(android.content.ContentResolver.class);

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        private InitOnce<NakedStaticObject<IInterface>> __sContentService = new InitOnce<>(() -> new NakedStaticObject<>(ORG_CLASS(), "sContentService"));

        @Override
        public NakedStaticObject<IInterface> sContentService() {
            return __sContentService.get();
        }
    }
}
