package com.seltatra.gaia.naked.metadata.android.app;

import android.content.Intent;
import android.os.IBinder;

import com.seltatra.gaia.annotation.ClassArrayAnnotation;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedMethodLabel;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedMethod;

/**
 * Hidden members of android.app.IActivityManager.
 */
@CompatMarker
@InheritedTypeMarker
public final class IActivityManagerCAGI {

    @NakedImpl
    @InheritedNamedType(name = "android.app.IActivityManager")
    public interface G extends ClassAccessor {
        @InheritedMethodLabel(value = "getTaskForActivity")
        @ClassArrayAnnotation(classes = {IBinder.class, boolean.class})
        NakedMethod<Integer> getTaskForActivity();
    }

    @NakedImpl
    @InheritedNamedType(name = "android.app.IActivityManager")
    public interface N21_ extends ClassAccessor {
        @InheritedMethodLabel(value = "addPackageDependency")
        @ClassArrayAnnotation(classes = String.class)
        NakedMethod<Void> addPackageDependency();
    }

    @NakedImpl
    @InheritedNamedType(name = "android.app.IActivityManager")
    public interface N24 extends ClassAccessor {
        @InheritedMethodLabel(value = "finishActivity")
        @ClassArrayAnnotation(classes = {IBinder.class, int.class, Intent.class, int.class})
        NakedMethod<Boolean> finishActivity();
    }

    @NakedImpl
    @InheritedNamedType(name = "android.app.IActivityManager")
    public interface L21_M23 extends ClassAccessor {
        @InheritedMethodLabel(value = "finishActivity")
        @ClassArrayAnnotation(classes = {IBinder.class, int.class, Intent.class, boolean.class})
        NakedMethod<Boolean> finishActivity();
    }

    @NakedImpl
    @InheritedNamedType(name = "android.app.IActivityManager")
    public interface _K20 extends ClassAccessor {
        @InheritedMethodLabel(value = "finishActivity")
        @ClassArrayAnnotation(classes = {IBinder.class, int.class, Intent.class})
        NakedMethod<Boolean> finishActivity();
    }
}
