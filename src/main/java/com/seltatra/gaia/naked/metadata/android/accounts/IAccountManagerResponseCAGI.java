package com.seltatra.gaia.naked.metadata.android.accounts;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import com.seltatra.gaia.annotation.AccessorSpec;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.MethodName;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.annotation.ParameterTypes;
import com.seltatra.gaia.annotation.TargetClassName;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedMethod;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

@AccessorSpec
@CompatMarker
public class IAccountManagerResponseCAGI {
    @TargetClassName(value = "android.accounts.IAccountManagerResponse")
    @NakedImpl
    interface G extends ClassAccessor {
        @MethodName(value = "onResult")
        @ParameterTypes(value = Bundle.class)
        NakedMethod<Void> onResult();

        @MethodName(value = "onError")
        @ParameterTypes(value = {int.class, String.class})
        NakedMethod<Void> onError();

        @TargetClassName(value = "android.accounts.IAccountManagerResponse$Stub")
        @NakedImpl
        interface Stub extends ClassAccessor {
            @MethodName(value = "asInterface")
            @ParameterTypes(value = IBinder.class)
            NakedStaticMethod<IInterface> asInterface();
        }
    }
}
