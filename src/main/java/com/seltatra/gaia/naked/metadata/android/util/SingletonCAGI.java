package com.seltatra.gaia.naked.metadata.android.util;

import com.seltatra.gaia.annotation.Accessor;
import com.seltatra.gaia.annotation.ClassName;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.FieldName;
import com.seltatra.gaia.annotation.MethodName;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedMethod;
import com.seltatra.gaia.naked.entity.NakedObject;

@CompatMarker
@Accessor
public final class SingletonCAGI {

    @NakedImpl
    @ClassName(value = "android.util.Singleton")
    public interface G extends ClassAccessor {


        @MethodName(value = "get")
        NakedMethod<Object> get();

        @FieldName(value = "mInstance")
        NakedObject<Object> mInstance();

    }
}
