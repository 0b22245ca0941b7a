/*
 * Declares, nested under D.HuaWei, an accessor contract for the class named
 * android.rms.HwSysResImpl. Its one method is bound by annotation to the member mWhiteListMap and
 * typed as a map from Integer keys to string lists.
 */
package com.seltatra.gaia.naked.metadata.android.rms;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedMethodNamed;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedObject;

import java.util.List;
import java.util.Map;

@InheritedTypeMarker
@CompatMarker
public final class HwSysResImplCAGI {
    public interface D {
        interface HuaWei {
            /**
             * As a ClassAccessor, any implementation must also supply ORG_CLASS().
             */
            @InheritedNamedType(name = "android.rms.HwSysResImpl")
            @NakedImpl
            interface CO26 extends ClassAccessor {
                @InheritedMethodNamed(value = "mWhiteListMap")
                NakedObject<Map<Integer, List<String>>> mWhiteListMap();
            }
        }
    }
}
