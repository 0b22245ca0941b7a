package com.seltatra.gaia.naked.metadata.android.view;

import android.os.IBinder;
import android.os.IInterface;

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
public final class IWindowManagerCAGI {

    @NakedImpl
    @InheritedNamedType(name = "android.view.IWindowManager")
    public interface G extends ClassAccessor {


        @NakedImpl
        @InheritedNamedType(name = "android.view.IWindowManager$Stub")
        interface Stub extends ClassAccessor {

            @InheritedMethodId(value = "asInterface")
            @ClassArrayAnnotation(classes = IBinder.class)
            NakedStaticMethod<IInterface> asInterface();

        }

    }
}
