/*
 * Declares the three accessor interfaces that ActivityManagerCAG implements. Each is tied to
 * ActivityManager by an InheritedClassAnnotation with a class literal rather than a name string.
 * Static fields are marked with InheritedMethodTag and the static method with InheritedMethodId.
 */
package com.seltatra.gaia.naked.metadata.android.app;

import android.app.ActivityManager;
import android.os.IInterface;

import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.annotation.InheritedMethodTag;
import com.seltatra.gaia.annotation.InheritedMethodId;
import com.seltatra.gaia.annotation.InheritedClassAnnotation;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedStaticInt;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;
import com.seltatra.gaia.naked.entity.NakedStaticObject;

@InheritedTypeMarker
@CompatMarker
public final class ActivityManagerCAGI {

    /**
     * G, M23 and O26 all target the same class; splitting members across them lets each holder be
     * used on its own.
     */
    @InheritedClassAnnotation(type = ActivityManager.class)
    @NakedImpl
    public interface G extends ClassAccessor {
        @InheritedMethodTag(value = "START_INTENT_NOT_RESOLVED")
        NakedStaticInt START_INTENT_NOT_RESOLVED();
    }

    @InheritedClassAnnotation(type = ActivityManager.class)
    @NakedImpl
    public interface M23 extends ClassAccessor {
        @InheritedMethodTag(value = "START_NOT_CURRENT_USER_ACTIVITY")
        NakedStaticInt START_NOT_CURRENT_USER_ACTIVITY();
    }

    @InheritedClassAnnotation(type = ActivityManager.class)
    @NakedImpl
    public interface O26 extends ClassAccessor {
        /**
         * getService carries InheritedMethodId while the field below uses InheritedMethodTag;
         * ActivityManagerCAG builds them as NakedStaticMethod and NakedStaticObject respectively.
         */
        @InheritedMethodId(value = "getService")
        NakedStaticMethod<IInterface> getService();

        @InheritedMethodTag(value = "IActivityManagerSingleton")
        NakedStaticObject<Object> IActivityManagerSingleton();
    }
}
