package com.seltatra.gaia.naked.metadata.android.os;

import java.io.File;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedObject;
import com.seltatra.gaia.naked.entity.NakedStaticObject;

/**
 * Lazily resolved reflection handles for the members {@link EnvironmentCAGI} declares.
 */
@CompatMarker
public final class EnvironmentCAG {

    public static Impl_G G = new Impl_G();

    @NakedImpl
    public static final class Impl_G implements EnvironmentCAGI.G {
        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.os.Environment");

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        public Impl_UserEnvironmentN UserEnvironmentN = new Impl_UserEnvironmentN();

        private InitOnce<NakedStaticObject<Object>> __sCurrentUser = new InitOnce<>(() -> new NakedStaticObject<>(ORG_CLASS(), "sCurrentUser"));

        @Override
        public NakedStaticObject<Object> sCurrentUser() {
            return __sCurrentUser.get();
        }

        public static final class Impl_UserEnvironmentN implements EnvironmentCAGI.G.UserEnvironmentN {
            public Impl_L L = new Impl_L();

            @NakedImpl
            public static final class Impl_L implements EnvironmentCAGI.G.UserEnvironmentN.L {
                private InitOnceClass __ORG_CLASS = new InitOnceClass("android.os.Environment$UserEnvironment");

                @Override
                public Class ORG_CLASS() {
                    return (Class) __ORG_CLASS.get();
                }

                private InitOnce<NakedObject<File[]>> __mExternalDirsForApp = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mExternalDirsForApp"));

                @Override
                public NakedObject<File[]> mExternalDirsForApp() {
                    return __mExternalDirsForApp.get();
                }
            }
        }
    }
}
