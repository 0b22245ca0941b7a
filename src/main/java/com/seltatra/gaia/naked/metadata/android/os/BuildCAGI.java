/*
 * Declares reflection accessors for static fields of android.os.Build, targeting the class by its
 * type rather than by a name string. C groups the three supported-ABI arrays and G holds DEVICE
 * and SERIAL. Every member returns a NakedStaticObject, since these are static fields and need no
 * instance.
 */
package com.seltatra.gaia.naked.metadata.android.os;

import android.os.Build;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedClassAnnotation;
import com.seltatra.gaia.annotation.InheritedMethodTag;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedStaticObject;

@CompatMarker
@InheritedTypeMarker
public final class BuildCAGI {

    @NakedImpl
    @InheritedClassAnnotation(type = Build.class)
    public interface C extends ClassAccessor {

        /**
         * The tag value names the static field. Across these files, InheritedMethodTag pairs with
         * static fields and InheritedMethodNamed with instance fields.
         */
        @InheritedMethodTag("SUPPORTED_32_BIT_ABIS")
        NakedStaticObject<String[]> SUPPORTED_32_BIT_ABIS();
    
        @InheritedMethodTag("SUPPORTED_64_BIT_ABIS")
        NakedStaticObject<String[]> SUPPORTED_64_BIT_ABIS();
    
        @InheritedMethodTag("SUPPORTED_ABIS")
        NakedStaticObject<String[]> SUPPORTED_ABIS();
    }

    @NakedImpl
    @InheritedClassAnnotation(type = Build.class)
    public interface G extends ClassAccessor {

        /**
         * @return Build.DEVICE
         */
        @InheritedMethodTag("DEVICE")
        NakedStaticObject<String> DEVICE();

        /**
         * @return Build.SERIAL
         */
        @InheritedMethodTag("SERIAL")
        NakedStaticObject<String> SERIAL();

    }
}
