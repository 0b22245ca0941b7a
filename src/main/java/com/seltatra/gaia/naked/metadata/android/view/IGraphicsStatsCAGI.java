package com.seltatra.gaia.naked.metadata.android.view;

import android.os.IBinder;
import android.os.IInterface;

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
public final class IGraphicsStatsCAGI {

    @NakedImpl
    @ClassName(value = "android.view.IGraphicsStats")
    public interface M23 extends ClassAccessor {


        @NakedImpl
        @ClassName(value = "android.view.IGraphicsStats$Stub")
        interface Stub extends ClassAccessor {

            @StaticMethodName(value = "asInterface")
            @ParamTypes(value = IBinder.class)
            NakedStaticMethod<IInterface> asInterface();

        }

    }
}
