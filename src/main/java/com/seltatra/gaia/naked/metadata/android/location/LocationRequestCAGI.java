/*
 * Declares, through annotations only, which members of android.location.LocationRequest the
 * accessor interface C exposes: three fields and the getProvider method. The target class is named
 * by a string, so this declaration never refers to the class itself.
 */
package com.seltatra.gaia.naked.metadata.android.location;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedMethodLabel;
import com.seltatra.gaia.annotation.InheritedMethodNamed;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedBoolean;
import com.seltatra.gaia.naked.entity.NakedMethod;
import com.seltatra.gaia.naked.entity.NakedObject;

@CompatMarker
@InheritedTypeMarker
final public class LocationRequestCAGI {

    @NakedImpl
    @InheritedNamedType(name = "android.location.LocationRequest")
    public interface C extends ClassAccessor {

        @InheritedMethodNamed(value = "mProvider")
        NakedObject<String> mProvider();

        @InheritedMethodNamed(value = "mWorkSource")
        NakedObject<Object> mWorkSource();

        /**
         * The flag gets its own NakedBoolean handle type, while the provider and work-source
         * fields use generic NakedObject handles.
         */
        @InheritedMethodNamed(value = "mHideFromAppOps")
        NakedBoolean mHideFromAppOps();

        @InheritedMethodLabel(value = "getProvider")
        NakedMethod<String> getProvider();
    }


}
