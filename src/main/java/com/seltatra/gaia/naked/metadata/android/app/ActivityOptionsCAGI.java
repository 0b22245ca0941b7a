/*
 * Declares the accessor interfaces for android.app.ActivityOptions that ActivityOptionsCAG
 * implements, naming the target with InheritedNamedType. J16 describes the Bundle constructor and
 * C describes the two launch-task getters.
 */
package com.seltatra.gaia.naked.metadata.android.app;

import android.os.Bundle;

import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedMethodFlag;
import com.seltatra.gaia.annotation.InheritedMethodLabel;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.annotation.ClassArrayAnnotation;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedConstructor;
import com.seltatra.gaia.naked.entity.NakedMethod;

@InheritedTypeMarker
@CompatMarker
public final class ActivityOptionsCAGI {

    @InheritedNamedType(name = "android.app.ActivityOptions")
    @NakedImpl
    public interface J16 extends ClassAccessor {
        /**
         * InheritedMethodFlag carries no value because a constructor has no member name; the
         * Bundle class array alone identifies it, as in Impl_J16.
         */
        @InheritedMethodFlag
        @ClassArrayAnnotation(classes = Bundle.class)
        NakedConstructor<Object> ctor();
    }

    @InheritedNamedType(name = "android.app.ActivityOptions")
    @NakedImpl
    public interface C extends ClassAccessor {
        /**
         * These methods use InheritedMethodLabel with no ClassArrayAnnotation, matching the
         * handles built without a parameter-type array in Impl_C.
         */
        @InheritedMethodLabel(value = "getLaunchTaskBehind")
        NakedMethod<Boolean> getLaunchTaskBehind();

        @InheritedMethodLabel(value = "getLaunchTaskId")
        NakedMethod<Integer> getLaunchTaskId();
    }
}
