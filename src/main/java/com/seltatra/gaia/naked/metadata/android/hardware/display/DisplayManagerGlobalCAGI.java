/*
 * Declares the accessor interface for android.hardware.display.DisplayManagerGlobal: a static
 * getInstance method with no parameter types listed, and an instance field mDm typed as
 * IInterface. DisplayManagerGlobalCAG implements it, turning the method id into a
 * NakedStaticMethod and the field name into a NakedObject on the named class.
 */
package com.seltatra.gaia.naked.metadata.android.hardware.display;

import android.os.IInterface;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedMethodId;
import com.seltatra.gaia.annotation.InheritedMethodNamed;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedObject;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

@CompatMarker
@InheritedTypeMarker
public final class DisplayManagerGlobalCAGI {

    @NakedImpl
    @InheritedNamedType(name = "android.hardware.display.DisplayManagerGlobal")
    public interface G extends ClassAccessor {
        @InheritedMethodId("getInstance")
        NakedStaticMethod<Object> getInstance();

        @InheritedMethodNamed("mDm")
        NakedObject<IInterface> mDm();
    }

}
