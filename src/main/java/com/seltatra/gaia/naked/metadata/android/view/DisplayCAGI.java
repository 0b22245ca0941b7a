package com.seltatra.gaia.naked.metadata.android.view;

import android.os.IInterface;
import android.view.Display;

import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.InheritedClassAnnotation;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.annotation.InheritedMethodTag;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedStaticObject;

@CompatMarker
@InheritedTypeMarker
public final class DisplayCAGI {

    @NakedImpl
    @InheritedClassAnnotation(type = Display.class)
    public interface G extends ClassAccessor {


        @InheritedMethodTag(value = "sWindowManager")
        NakedStaticObject<IInterface> sWindowManager();

    }
}
