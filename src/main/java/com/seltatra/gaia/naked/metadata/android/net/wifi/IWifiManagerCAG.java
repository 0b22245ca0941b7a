package com.seltatra.gaia.naked.metadata.android.net.wifi;

import android.os.IInterface;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

/**
 * Lazily resolved reflection handles for the members {@link IWifiManagerCAGI} declares.
 */
@CompatMarker
public final class IWifiManagerCAG {

    public static Impl_G G = new Impl_G();

    @NakedImpl
    public static final class Impl_G implements IWifiManagerCAGI.G {
        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.net.wifi.IWifiManager");

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        public Impl_Stub Stub = new Impl_Stub();

        @NakedImpl
        public static final class Impl_Stub implements IWifiManagerCAGI.G.Stub {
            private InitOnceClass __ORG_CLASS = new InitOnceClass("android.net.wifi.IWifiManager$Stub");

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }

            private InitOnce<NakedStaticMethod<IInterface>> __asInterface = new InitOnce<>(() -> new NakedStaticMethod<>(ORG_CLASS(), "asInterface", new Class<?>[]{android.os.IBinder.class}));

            @Override
            public NakedStaticMethod<IInterface> asInterface() {
                return __asInterface.get();
            }
        }
    }
}
