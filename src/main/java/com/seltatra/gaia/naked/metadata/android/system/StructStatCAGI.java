package com.seltatra.gaia.naked.metadata.android.system;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedMethodNamed;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedInt;

/**
 * Members of android.system.StructStat.
 */
@CompatMarker
@InheritedTypeMarker
public final class StructStatCAGI {

    @NakedImpl
    @InheritedNamedType(name = "android.system.StructStat")
    public interface G extends ClassAccessor {
        @InheritedMethodNamed(value = "st_uid")
        NakedInt st_uid();
    }
}
