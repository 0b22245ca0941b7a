package com.seltatra.gaia.naked.metadata.android.view;

import android.os.IBinder;
import android.os.IInterface;
import android.support.annotation.RequiresApi;

import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.annotation.ClassArrayAnnotation;
import com.seltatra.gaia.annotation.InheritedMethodId;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

@RequiresApi(26)
@CompatMarker
@InheritedTypeMarker
public final class IAutoFillManagerCAGI {

    @NakedImpl
    @InheritedNamedType(name = "android.view.autofill.IAutoFillManager")
    public interface G extends ClassAccessor {


        @NakedImpl
        @InheritedNamedType(name = "android.view.autofill.IAutoFillManager$Stub")
        interface Stub extends ClassAccessor {

            @InheritedMethodId(value = "asInterface")
            @ClassArrayAnnotation(classes = IBinder.class)
            NakedStaticMethod<IInterface> asInterface();

        }

    }
}
