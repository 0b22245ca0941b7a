/*
 * Describes, as annotated interfaces, the static setAppName method of
 * android.ddm.DdmHandleAppName. Both nested interfaces name the same class and method. They differ
 * only in the parameter types they list, so each describes a different setAppName signature.
 */
package com.seltatra.gaia.naked.metadata.android.ddm;

import com.seltatra.gaia.annotation.ClassArrayAnnotation;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedMethodId;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

@CompatMarker
@InheritedTypeMarker
public final class DdmHandleAppNameCAGI {

    /**
     * Lists setAppName's parameters as String then int. _J16 below lists String alone, and nothing
     * else separates the two interfaces.
     */
    @NakedImpl
    @InheritedNamedType(name = "android.ddm.DdmHandleAppName")
    public interface J17 extends ClassAccessor {
        @InheritedMethodId("setAppName")
        @ClassArrayAnnotation(classes = {String.class, int.class})
        NakedStaticMethod<Void> setAppName();
    }


    @NakedImpl
    @InheritedNamedType(name = "android.ddm.DdmHandleAppName")
    public interface _J16 extends ClassAccessor {
        @InheritedMethodId("setAppName")
        @ClassArrayAnnotation(classes = String.class)
        NakedStaticMethod<Void> setAppName();
    }
}
