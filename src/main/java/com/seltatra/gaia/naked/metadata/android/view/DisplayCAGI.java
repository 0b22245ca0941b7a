package com.seltatra.gaia.naked.metadata.android.view;

import android.os.IInterface;
import android.view.Display;

import com.seltatra.gaia.annotation.Accessor;
import com.seltatra.gaia.annotation.ClassRef;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.annotation.StaticFieldName;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedStaticObject;

@CompatMarker
@Accessor
public final class DisplayCAGI {

    @NakedImpl
    @ClassRef(value = Display.class)
    public interface G extends ClassAccessor {


        @StaticFieldName(value = "sWindowManager")
        NakedStaticObject<IInterface> sWindowManager();

    }
}
