/*
 * Names android.hardware.display.IDisplayManager through an accessor that declares no members of
 * its own, so it offers only what ClassAccessor declares, including ORG_CLASS().
 */
package com.seltatra.gaia.naked.metadata.android.hardware.display;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;

@CompatMarker
@InheritedTypeMarker
public final class IDisplayManagerCAGI {

    @NakedImpl
    @InheritedNamedType(name = "android.hardware.display.IDisplayManager")
    public interface G extends ClassAccessor {

    }

}
