package com.seltatra.gaia.naked.metadata.android.app;


import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

/**
 * Lazily resolved reflection handles for the members {@link ISearchManagerCAGI} declares.
 */
@CompatMarker
public final class ISearchManagerCAG {

    public static Impl_G G = new Impl_G();

    @NakedImpl
    public static final class Impl_G implements ISearchManagerCAGI.G {
        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.ISearchManager");

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        public Impl_Stub Stub = new Impl_Stub();

        @NakedImpl
        public static final class Impl_Stub implements ISearchManagerCAGI.G.Stub {
            private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.ISearchManager$Stub");

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }

            private InitOnce<NakedStaticMethod<android.os.IInterface>> __asInterface = new InitOnce<>(() -> new NakedStaticMethod<>(ORG_CLASS(), "asInterface", new Class<?>[]{android.os.IBinder.class}));

            @Override
            public NakedStaticMethod<android.os.IInterface> asInterface() {
                return __asInterface.get();
            }
        }
    }
}
