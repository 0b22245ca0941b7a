package com.seltatra.gaia.naked.metadata.android.view;

import android.os.IInterface;
import android.view.Display;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedStaticObject;

@CompatMarker
public final class DisplayCAG {

    public static Impl_G G = new Impl_G();

    @NakedImpl
    public static final class Impl_G implements DisplayCAGI.G {

        private InitOnceClass orgClass = new InitOnceClass(Display.class);
        @Override
        public Class ORG_CLASS() {
            return orgClass.get();
        }
        
        private InitOnce<NakedStaticObject<IInterface>> sWindowManagerField = new InitOnce<>(() -> new NakedStaticObject<>(ORG_CLASS(), "sWindowManager"));
        @Override
        public NakedStaticObject<IInterface> sWindowManager() {
            return this.sWindowManagerField.get();
        }

    }
}
