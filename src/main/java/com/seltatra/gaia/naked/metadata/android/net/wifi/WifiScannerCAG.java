package com.seltatra.gaia.naked.metadata.android.net.wifi;


import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedStaticObject;

/**
 * Lazily resolved reflection handles for the members {@link WifiScannerCAGI} declares.
 */
@CompatMarker
public final class WifiScannerCAG {

    public static Impl_G G = new Impl_G();

    @NakedImpl
    public static final class Impl_G implements WifiScannerCAGI.G {
        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.net.wifi.WifiScanner");

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        private InitOnce<NakedStaticObject<String>> __GET_AVAILABLE_CHANNELS_EXTRA = new InitOnce<>(() -> new NakedStaticObject<>(ORG_CLASS(), "GET_AVAILABLE_CHANNELS_EXTRA"));

        @Override
        public NakedStaticObject<String> GET_AVAILABLE_CHANNELS_EXTRA() {
            return __GET_AVAILABLE_CHANNELS_EXTRA.get();
        }
    }
}
