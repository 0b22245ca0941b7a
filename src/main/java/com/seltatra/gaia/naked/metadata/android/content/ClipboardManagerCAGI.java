/*
 * Declares, with no implementation, two accessor interfaces targeting ClipboardManager through
 * annotations: one exposes an instance IInterface member, mService, the other a static IInterface
 * member, sService, and a static method, getService.
 */
package com.seltatra.gaia.naked.metadata.android.content;

import android.content.ClipboardManager;
import android.os.IInterface;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedClassAnnotation;
import com.seltatra.gaia.annotation.InheritedMethodId;
import com.seltatra.gaia.annotation.InheritedMethodNamed;
import com.seltatra.gaia.annotation.InheritedMethodTag;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedObject;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;
import com.seltatra.gaia.naked.entity.NakedStaticObject;

@InheritedTypeMarker
@CompatMarker
public final class ClipboardManagerCAGI {

    /**
     * O26 reaches only the instance member; it declares nothing static.
     */
    @InheritedClassAnnotation(type = ClipboardManager.class)
    @NakedImpl
    public interface O26 extends ClassAccessor {

        @InheritedMethodNamed(value = "mService")
        NakedObject<IInterface> mService();
    }

    @InheritedClassAnnotation(type = ClipboardManager.class)
    @NakedImpl
    public interface _N24 extends ClassAccessor {

        @InheritedMethodTag(value = "sService")
        NakedStaticObject<IInterface> sService();

        /**
         * The type argument IInterface is the result type this accessor exposes, matching the type
         * of sService.
         */
        @InheritedMethodId(value = "getService")
        NakedStaticMethod<IInterface> getService();

    }

}
