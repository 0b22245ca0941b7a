package com.seltatra.gaia.naked.metadata.android.content.pm;

import android.content.pm.ApplicationInfo;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedClassAnnotation;
import com.seltatra.gaia.annotation.InheritedMethodNamed;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedInt;
import com.seltatra.gaia.naked.entity.NakedLong;
import com.seltatra.gaia.naked.entity.NakedObject;

/**
 * Hidden members of {@link ApplicationInfo}.
 */
@CompatMarker
@InheritedTypeMarker
public final class ApplicationInfoCAGI {

    @NakedImpl
    @InheritedClassAnnotation(type = ApplicationInfo.class)
    public interface G extends ClassAccessor {
        @InheritedMethodNamed(value = "versionCode")
        NakedInt versionCode();
    }

    @NakedImpl
    @InheritedClassAnnotation(type = ApplicationInfo.class)
    public interface L21 extends ClassAccessor {
        @InheritedMethodNamed(value = "primaryCpuAbi")
        NakedObject<String> primaryCpuAbi();
    }

    @NakedImpl
    @InheritedClassAnnotation(type = ApplicationInfo.class)
    public interface P28 extends ClassAccessor {
        @InheritedMethodNamed(value = "longVersionCode")
        NakedLong longVersionCode();
    }
}
