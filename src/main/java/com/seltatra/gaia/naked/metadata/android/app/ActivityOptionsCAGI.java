package com.seltatra.gaia.naked.metadata.android.app;

import android.os.Bundle;

import com.seltatra.gaia.annotation.AccessorSpec;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.ConstructorTarget;
import com.seltatra.gaia.annotation.MethodName;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.annotation.ParameterTypes;
import com.seltatra.gaia.annotation.TargetClassName;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedConstructor;
import com.seltatra.gaia.naked.entity.NakedMethod;

@AccessorSpec
@CompatMarker
public final class ActivityOptionsCAGI {

    @TargetClassName(value = "android.app.ActivityOptions")
    @NakedImpl
    public interface J16 extends ClassAccessor {
        @ConstructorTarget
        @ParameterTypes(value = Bundle.class)
        NakedConstructor<Object> ctor();
    }

    @TargetClassName(value = "android.app.ActivityOptions")
    @NakedImpl
    public interface C extends ClassAccessor {
        @MethodName(value = "getLaunchTaskBehind")
        NakedMethod<Boolean> getLaunchTaskBehind();

        @MethodName(value = "getLaunchTaskId")
        NakedMethod<Integer> getLaunchTaskId();
    }
}
