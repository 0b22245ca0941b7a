package com.seltatra.gaia.naked.metadata.android.view;

import android.os.IInterface;

import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.annotation.InheritedMethodTag;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedStaticObject;

@CompatMarker
@InheritedTypeMarker
public final class WindowManagerGlobalCAGI {

    @NakedImpl
    @InheritedNamedType(name = "android.view.WindowManagerGlobal")
    public interface G extends ClassAccessor {


        @InheritedMethodTag(value = "sWindowManagerService")
        NakedStaticObject<IInterface> sWindowManagerService();

    }
}
