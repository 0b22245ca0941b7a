package com.seltatra.gaia.naked.metadata.android.view;

import android.graphics.Bitmap;

import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.annotation.ClassArrayAnnotation;
import com.seltatra.gaia.annotation.InheritedMethodId;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

@CompatMarker
@InheritedTypeMarker
public final class SurfaceControlCAGI {

    @NakedImpl
    @InheritedNamedType(name = "android.view.SurfaceControl")
    public interface G extends ClassAccessor {


        @InheritedMethodId(value = "screenshot")
        @ClassArrayAnnotation(classes = {int.class, int.class})
        NakedStaticMethod<Bitmap> screenshot();

    }
}
