package com.seltatra.gaia.naked.metadata.android.view;

import android.os.IInterface;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedStaticObject;

@CompatMarker
public final class WindowManagerGlobalCAG {

    public static Impl_G G = new Impl_G();

    @NakedImpl
    public static final class Impl_G implements WindowManagerGlobalCAGI.G {

        private InitOnceClass orgClass = new InitOnceClass("android.view.WindowManagerGlobal");
        @Override
        public Class ORG_CLASS() {
            return orgClass.get();
        }
        
        private InitOnce<NakedStaticObject<IInterface>> sWindowManagerServiceField = new InitOnce<>(() -> new NakedStaticObject<>(ORG_CLASS(), "sWindowManagerService"));
        @Override
        public NakedStaticObject<IInterface> sWindowManagerService() {
            return this.sWindowManagerServiceField.get();
        }

    }
}
