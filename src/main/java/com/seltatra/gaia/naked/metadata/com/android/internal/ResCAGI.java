package com.seltatra.gaia.naked.metadata.com.android.internal;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedMethodTag;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedStaticInt;
import com.seltatra.gaia.naked.entity.NakedStaticObject;

/**
 * Hidden resources of com.android.internal.R.
 */
@CompatMarker
@InheritedTypeMarker
public final class ResCAGI {

    public interface G {
        @NakedImpl
        @InheritedNamedType(name = "com.android.internal.R$styleable")
        interface styleable extends ClassAccessor {
            @InheritedMethodTag(value = "Window")
            NakedStaticObject<int[]> Window();

            @InheritedMethodTag(value = "Window_windowShowWallpaper")
            NakedStaticInt Window_windowShowWallpaper();
        }
    }
}
