package com.seltatra.gaia.naked.metadata.android.net.wifi;

import android.os.IInterface;

import com.seltatra.gaia.annotation.ClassArrayAnnotation;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedMethodId;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

/**
 * Hidden members of android.net.wifi.IWifiManager.
 */
@CompatMarker
@InheritedTypeMarker
public final class IWifiManagerCAGI {

    @NakedImpl
    @InheritedNamedType(name = "android.net.wifi.IWifiManager")
    public interface G extends ClassAccessor {
        @NakedImpl
        @InheritedNamedType(name = "android.net.wifi.IWifiManager$Stub")
        interface Stub extends ClassAccessor {
            @InheritedMethodId(value = "asInterface")
            @ClassArrayAnnotation(classes = android.os.IBinder.class)
            NakedStaticMethod<IInterface> asInterface();
        }
    }
}
