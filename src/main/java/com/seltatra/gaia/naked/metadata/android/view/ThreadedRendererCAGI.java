package com.seltatra.gaia.naked.metadata.android.view;

import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.annotation.ClassArrayAnnotation;
import com.seltatra.gaia.annotation.InheritedMethodId;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

import java.io.File;

@CompatMarker
@InheritedTypeMarker
public final class ThreadedRendererCAGI {

    @NakedImpl
    @InheritedNamedType(name = "android.view.ThreadedRenderer")
    public interface G extends ClassAccessor {

        @InheritedMethodId(value = "setupDiskCache")
        @ClassArrayAnnotation(classes = File.class)
        NakedStaticMethod<Void> setupDiskCache();

    }
}
