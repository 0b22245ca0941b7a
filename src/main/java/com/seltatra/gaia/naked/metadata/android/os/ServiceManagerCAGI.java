package com.seltatra.gaia.naked.metadata.android.os;

import android.os.IBinder;
import java.util.Map;

import com.seltatra.gaia.annotation.ClassArrayAnnotation;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedMethodId;
import com.seltatra.gaia.annotation.InheritedMethodTag;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;
import com.seltatra.gaia.naked.entity.NakedStaticObject;

/**
 * Hidden members of android.os.ServiceManager.
 */
@CompatMarker
@InheritedTypeMarker
public final class ServiceManagerCAGI {

    @NakedImpl
    @InheritedNamedType(name = "android.os.ServiceManager")
    public interface G extends ClassAccessor {
        @InheritedMethodId(value = "getService")
        @ClassArrayAnnotation(classes = String.class)
        NakedStaticMethod<IBinder> getService();

        @InheritedMethodTag(value = "sCache")
        NakedStaticObject<Map<String, IBinder>> sCache();
    }
}
