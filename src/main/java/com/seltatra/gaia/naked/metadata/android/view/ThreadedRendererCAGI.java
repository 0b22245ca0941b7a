package com.seltatra.gaia.naked.metadata.android.view;

import com.seltatra.gaia.annotation.Accessor;
import com.seltatra.gaia.annotation.ClassName;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.annotation.ParamTypes;
import com.seltatra.gaia.annotation.StaticMethodName;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

import java.io.File;

@CompatMarker
@Accessor
public final class ThreadedRendererCAGI {

    @NakedImpl
    @ClassName(value = "android.view.ThreadedRenderer")
    public interface G extends ClassAccessor {

        @StaticMethodName(value = "setupDiskCache")
        @ParamTypes(value = File.class)
        NakedStaticMethod<Void> setupDiskCache();

    }
}
