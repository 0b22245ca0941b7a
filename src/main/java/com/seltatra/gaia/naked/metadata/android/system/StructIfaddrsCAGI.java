/*
 * Declares an accessor contract for the class named android.system.StructIfaddrs. It binds two of
 * its members by name: ifa_name as a String and hwaddr as a byte array.
 */
package com.seltatra.gaia.naked.metadata.android.system;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedMethodNamed;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedObject;

@InheritedTypeMarker
@CompatMarker
public final class StructIfaddrsCAGI {
    /**
     * As a ClassAccessor, any implementation also supplies ORG_CLASS() for this class.
     */
    @NakedImpl
    @InheritedNamedType(name = "android.system.StructIfaddrs")
    public interface C extends ClassAccessor {
        @InheritedMethodNamed(value = "ifa_name")
        NakedObject<String> ifa_name();

        @InheritedMethodNamed(value = "hwaddr")
        NakedObject<byte[]> hwaddr();
    }
}
