package com.seltatra.gaia.naked.metadata.android.view;

import android.os.IInterface;

import com.seltatra.gaia.annotation.Accessor;
import com.seltatra.gaia.annotation.ClassName;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.annotation.StaticFieldName;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedStaticObject;

@CompatMarker
@Accessor
public final class WindowManagerGlobalCAGI {

    @NakedImpl
    @ClassName(value = "android.view.WindowManagerGlobal")
    public interface G extends ClassAccessor {


        @StaticFieldName(value = "sWindowManagerService")
        NakedStaticObject<IInterface> sWindowManagerService();

    }
}
