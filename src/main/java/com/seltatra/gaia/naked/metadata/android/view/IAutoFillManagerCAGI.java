package com.seltatra.gaia.naked.metadata.android.view;

import android.os.IBinder;
import android.os.IInterface;
import android.support.annotation.RequiresApi;

import com.seltatra.gaia.annotation.Accessor;
import com.seltatra.gaia.annotation.ClassName;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.annotation.ParamTypes;
import com.seltatra.gaia.annotation.StaticMethodName;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

@RequiresApi(26)
@CompatMarker
@Accessor
public final class IAutoFillManagerCAGI {

    @NakedImpl
    @ClassName(value = "android.view.autofill.IAutoFillManager")
    public interface G extends ClassAccessor {


        @NakedImpl
        @ClassName(value = "android.view.autofill.IAutoFillManager$Stub")
        interface Stub extends ClassAccessor {

            @StaticMethodName(value = "asInterface")
            @ParamTypes(value = IBinder.class)
            NakedStaticMethod<IInterface> asInterface();

        }

    }
}
