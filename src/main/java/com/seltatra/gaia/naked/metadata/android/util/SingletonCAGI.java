package com.seltatra.gaia.naked.metadata.android.util;

import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedMethodNamed;
import com.seltatra.gaia.annotation.InheritedMethodLabel;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedMethod;
import com.seltatra.gaia.naked.entity.NakedObject;

@CompatMarker
@InheritedTypeMarker
public final class SingletonCAGI {

    @NakedImpl
    @InheritedNamedType(name = "android.util.Singleton")
    public interface G extends ClassAccessor {


        @InheritedMethodLabel(value = "get")
        NakedMethod<Object> get();

        @InheritedMethodNamed(value = "mInstance")
        NakedObject<Object> mInstance();

    }
}
