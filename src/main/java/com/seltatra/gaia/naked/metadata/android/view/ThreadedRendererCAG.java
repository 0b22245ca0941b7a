package com.seltatra.gaia.naked.metadata.android.view;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

import java.io.File;

@CompatMarker
public final class ThreadedRendererCAG {

    public static Impl_G G = new Impl_G();

    @NakedImpl
    public static final class Impl_G implements ThreadedRendererCAGI.G {

        private InitOnceClass orgClass = new InitOnceClass("android.view.ThreadedRenderer");
        @Override
        public Class ORG_CLASS() {
            return orgClass.get();
        }
        
        private InitOnce<NakedStaticMethod<Void>> setupDiskCacheMethod = new InitOnce<>(() -> new NakedStaticMethod<Void>(ORG_CLASS(), "setupDiskCache", File.class));
        @Override
        public NakedStaticMethod<Void> setupDiskCache() {
            return this.setupDiskCacheMethod.get();
        }

    }
}
