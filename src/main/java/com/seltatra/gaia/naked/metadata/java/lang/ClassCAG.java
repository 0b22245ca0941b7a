package com.seltatra.gaia.naked.metadata.java.lang;


import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedObject;

/**
 * Lazily resolved reflection handles for the members {@link ClassCAGI} declares.
 */
@CompatMarker
public final class ClassCAG {

    public static Impl_G G = new Impl_G();

    @NakedImpl
    public static final class Impl_G implements ClassCAGI.G {
        private InitOnceClass __ORG_CLASS = new InitOnceClass(Class.class);

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        private InitOnce<NakedObject<String>> __name = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "name"));

        @Override
        public NakedObject<String> name() {
            return __name.get();
        }
    }
}
