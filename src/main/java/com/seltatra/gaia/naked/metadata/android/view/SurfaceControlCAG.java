package com.seltatra.gaia.naked.metadata.android.view;

import android.graphics.Bitmap;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

@CompatMarker
public final class SurfaceControlCAG {

    public static Impl_G G = new Impl_G();

    @NakedImpl
    public static final class Impl_G implements SurfaceControlCAGI.G {

        private InitOnceClass orgClass = new InitOnceClass("android.view.SurfaceControl");
        @Override
        public Class ORG_CLASS() {
            return orgClass.get();
        }
        
        private InitOnce<NakedStaticMethod<Bitmap>> screenshotMethod = new InitOnce<>(() -> new NakedStaticMethod<Bitmap>(ORG_CLASS(), "screenshot", int.class, int.class));
        @Override
        public NakedStaticMethod<Bitmap> screenshot() {
            return this.screenshotMethod.get();
        }

    }
}
