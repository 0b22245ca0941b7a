package com.seltatra.gaia.naked.metadata.com.android.internal;


import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedStaticInt;
import com.seltatra.gaia.naked.entity.NakedStaticObject;

/**
 * Lazily resolved reflection handles for the members {@link ResCAGI} declares.
 */
@CompatMarker
public final class ResCAG {

    public static Impl_G G = new Impl_G();

    public static final class Impl_G implements ResCAGI.G {
        public Impl_styleable styleable = new Impl_styleable();

        @NakedImpl
        public static final class Impl_styleable implements ResCAGI.G.styleable {
            private InitOnceClass __ORG_CLASS = new InitOnceClass("com.android.internal.R$styleable");

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }

            private InitOnce<NakedStaticObject<int[]>> __Window = new InitOnce<>(() -> new NakedStaticObject<>(ORG_CLASS(), "Window"));

            @Override
            public NakedStaticObject<int[]> Window() {
                return __Window.get();
            }

            private InitOnce<NakedStaticInt> __Window_windowShowWallpaper = new InitOnce<>(() -> new NakedStaticInt(ORG_CLASS(), "Window_windowShowWallpaper"));

            @Override
            public NakedStaticInt Window_windowShowWallpaper() {
                return __Window_windowShowWallpaper.get();
            }
        }
    }
}
