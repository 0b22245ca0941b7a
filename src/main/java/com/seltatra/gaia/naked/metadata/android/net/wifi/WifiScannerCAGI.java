package com.seltatra.gaia.naked.metadata.android.net.wifi;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedMethodTag;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedStaticObject;

/**
 * Hidden members of android.net.wifi.WifiScanner.
 */
@CompatMarker
@InheritedTypeMarker
public final class WifiScannerCAGI {

    @NakedImpl
    @InheritedNamedType(name = "android.net.wifi.WifiScanner")
    public interface G extends ClassAccessor {
        @InheritedMethodTag(value = "GET_AVAILABLE_CHANNELS_EXTRA")
        NakedStaticObject<String> GET_AVAILABLE_CHANNELS_EXTRA();
    }
}
