/*
 * Declares the two NotificationManager members that NotificationManagerCAG.Impl_G implements. The
 * target class is named by a string, and each member is named by an annotation value equal to the
 * name used in the implementation.
 */
package com.seltatra.gaia.naked.metadata.android.app;

import android.os.IInterface;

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
 * Declarations of the hidden NotificationManager members resolved by {@link NotificationManagerCAG}.
 */
@CompatMarker
@InheritedTypeMarker
public final class NotificationManagerCAGI {

    @NakedImpl
    @InheritedNamedType(name = "android.app.NotificationManager")
    public interface G extends ClassAccessor {
        @InheritedMethodId(value = "getService")
        NakedStaticMethod<IInterface> getService();

        /**
         * Uses InheritedMethodTag for this static field, while the static method above uses
         * InheritedMethodId.
         */
        @InheritedMethodTag(value = "sService")
        NakedStaticObject<IInterface> sService();
    }
}
