package com.seltatra.gaia.naked.metadata.android.view;

import android.os.IBinder;
import android.os.IInterface;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

@CompatMarker
public final class IWindowManagerCAG {

    public static Impl_G G = new Impl_G();

    @NakedImpl
    public static final class Impl_G implements IWindowManagerCAGI.G {

        private InitOnceClass orgClass = new InitOnceClass("android.view.IWindowManager");
        @Override
        public Class ORG_CLASS() {
            return orgClass.get();
        }
        
        @NakedImpl
        public static final class Impl_Stub implements IWindowManagerCAGI.G.Stub {

            private InitOnceClass orgClass = new InitOnceClass("android.view.IWindowManager$Stub");
            @Override
            public Class ORG_CLASS() {
                return orgClass.get();
            }

            private InitOnce<NakedStaticMethod<IInterface>> asInterfaceMethod = new InitOnce<>(() -> new NakedStaticMethod<IInterface>(ORG_CLASS(), "asInterface", IBinder.class));
            @Override
            public NakedStaticMethod<IInterface> asInterface() {
                return this.asInterfaceMethod.get();
            }

        }
        public Impl_Stub Stub = new Impl_Stub();

    }
}
