package com.seltatra.gaia.naked.metadata.android.content.res;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedMethodTag;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedStaticObject;

/**
 * Hidden members of android.content.res.CompatibilityInfo.
 */
@CompatMarker
@InheritedTypeMarker
public final class CompatibilityInfoCAGI {

    @NakedImpl
    @InheritedNamedType(name = "android.content.res.CompatibilityInfo")
    public interface G extends ClassAccessor {
        @InheritedMethodTag(value = "DEFAULT_COMPATIBILITY_INFO")
        NakedStaticObject<Object> DEFAULT_COMPATIBILITY_INFO();
    }
}
