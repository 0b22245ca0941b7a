package com.seltatra.gaia.naked.metadata.android.content.pm;

import java.util.List;

import com.seltatra.gaia.annotation.ClassArrayAnnotation;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedMethodFlag;
import com.seltatra.gaia.annotation.InheritedMethodLabel;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedConstructor;
import com.seltatra.gaia.naked.entity.NakedMethod;

/**
 * Hidden members of android.content.pm.ParceledListSlice.
 */
@CompatMarker
@InheritedTypeMarker
public final class ParceledListSliceCAGI {

    @NakedImpl
    @InheritedNamedType(name = "android.content.pm.ParceledListSlice")
    public interface C extends ClassAccessor {
        @InheritedMethodFlag
        NakedConstructor<Object> ctor();

        @InheritedMethodLabel(value = "append")
        @ClassArrayAnnotation(classes = android.os.Parcelable.class)
        NakedMethod<Boolean> append();

        @InheritedMethodLabel(value = "setLastSlice")
        @ClassArrayAnnotation(classes = boolean.class)
        NakedMethod<Void> setLastSlice();
    }

    @NakedImpl
    @InheritedNamedType(name = "android.content.pm.ParceledListSlice")
    public interface CJ18 extends ClassAccessor {
        @InheritedMethodFlag
        @ClassArrayAnnotation(classes = List.class)
        NakedConstructor<Object> ctor();
    }
}
