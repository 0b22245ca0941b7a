package com.seltatra.gaia.naked.metadata.android.view;

import android.graphics.Bitmap;

import com.seltatra.gaia.annotation.Accessor;
import com.seltatra.gaia.annotation.ClassName;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.annotation.ParamTypes;
import com.seltatra.gaia.annotation.StaticMethodName;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

@CompatMarker
@Accessor
public final class SurfaceControlCAGI {

    @NakedImpl
    @ClassName(value = "android.view.SurfaceControl")
    public interface G extends ClassAccessor {


        @StaticMethodName(value = "screnshot")
        @ParamTypes(value = {int.class, int.class})
        NakedStaticMethod<Bitmap> screnshot();

    }
}
