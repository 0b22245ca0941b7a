package com.seltatra.gaia.naked.metadata.android.app;

import android.os.IInterface;

import com.seltatra.gaia.annotation.ClassArrayAnnotation;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedMethodId;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

/**
 * Hidden members of android.app.ApplicationThreadNative (up to API 25).
 */
@CompatMarker
@InheritedTypeMarker
public final class ApplicationThreadNativeCAGI {

    @NakedImpl
    @InheritedNamedType(name = "android.app.ApplicationThreadNative")
    public interface G extends ClassAccessor {
        @InheritedMethodId(value = "asInterface")
        @ClassArrayAnnotation(classes = android.os.IBinder.class)
        NakedStaticMethod<IInterface> asInterface();
    }
}
