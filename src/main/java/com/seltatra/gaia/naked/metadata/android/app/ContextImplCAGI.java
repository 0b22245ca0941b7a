package com.seltatra.gaia.naked.metadata.android.app;

import android.content.Context;
import android.content.pm.PackageManager;

import com.seltatra.gaia.annotation.ClassArrayAnnotation;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedMethodId;
import com.seltatra.gaia.annotation.InheritedMethodNamed;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedObject;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

/**
 * Hidden members of android.app.ContextImpl.
 */
@CompatMarker
@InheritedTypeMarker
public final class ContextImplCAGI {

    @NakedImpl
    @InheritedNamedType(name = "android.app.ContextImpl")
    public interface G extends ClassAccessor {
        @InheritedMethodNamed(value = "mPackageManager")
        NakedObject<PackageManager> mPackageManager();

        @InheritedMethodNamed(value = "mBasePackageName")
        NakedObject<String> mBasePackageName();

        @InheritedMethodId(value = "getImpl")
        @ClassArrayAnnotation(classes = Context.class)
        NakedStaticMethod<Context> getImpl();
    }

    @NakedImpl
    @InheritedNamedType(name = "android.app.ContextImpl")
    public interface K19 extends ClassAccessor {
        @InheritedMethodNamed(value = "mOpPackageName")
        NakedObject<String> mOpPackageName();
    }
}
