/*
 * Declares the two accessor interfaces for android.app.ActivityManagerNative that
 * ActivityManagerNativeCAG implements. G covers the static getDefault() method and _N25 covers the
 * static gDefault field. Both name the target class with InheritedNamedType.
 */
package com.seltatra.gaia.naked.metadata.android.app;

import android.os.IInterface;

import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.annotation.InheritedMethodTag;
import com.seltatra.gaia.annotation.InheritedMethodId;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;
import com.seltatra.gaia.naked.entity.NakedStaticObject;

@InheritedTypeMarker
@CompatMarker
public final class ActivityManagerNativeCAGI {

    @InheritedNamedType(name = "android.app.ActivityManagerNative")
    @NakedImpl
    public interface G extends ClassAccessor {
        /**
         * InheritedMethodId marks the method, while gDefault below, a field, uses
         * InheritedMethodTag, the same split as in ActivityManagerCAGI.
         */
        @InheritedMethodId(value = "getDefault")
        NakedStaticMethod<IInterface> getDefault();
    }

    @InheritedNamedType(name = "android.app.ActivityManagerNative")
    @NakedImpl
    public interface _N25 extends ClassAccessor {
        @InheritedMethodTag(value = "gDefault")
        NakedStaticObject<Object> gDefault();
    }
}
