/*
 * Declares the accessor contract for two static fields of android.content.Intent, which
 * IntentCAG.Impl_C implements; each annotation value is the exact field name.
 */
package com.seltatra.gaia.naked.metadata.android.content;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedClassAnnotation;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.annotation.InheritedMethodTag;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedStaticInt;
import com.seltatra.gaia.naked.entity.NakedStaticObject;

@InheritedTypeMarker
@CompatMarker
public final class IntentCAGI {
    @InheritedClassAnnotation(type = android.content.Intent.class)
    @NakedImpl
    public interface C extends ClassAccessor {
        @InheritedMethodTag(value = "EXTRA_USER_HANDLE")
        NakedStaticObject<String> EXTRA_USER_HANDLE();

        /**
         * Returns NakedStaticInt rather than a generic wrapper, so the implementation must build
         * that same type.
         */
        @InheritedMethodTag(value = "FLAG_RECEIVER_REGISTERED_ONLY_BEFORE_BOOT")
        NakedStaticInt FLAG_RECEIVER_REGISTERED_ONLY_BEFORE_BOOT();
    }
}
