/*
 * Declares the accessor contract that ContentProviderClientCAG.Impl_G implements; the annotations
 * tie G to the ContentProviderClient class and its one method to the field named mContentProvider.
 */
package com.seltatra.gaia.naked.metadata.android.content;

import android.os.IInterface;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedClassAnnotation;
import com.seltatra.gaia.annotation.InheritedMethodNamed;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedObject;

@InheritedTypeMarker
@CompatMarker
public final class ContentProviderClientCAGI {
    @InheritedClassAnnotation(type = android.content.ContentProviderClient.class)
    @NakedImpl
    public interface G extends ClassAccessor {
        /**
         * This value must match the field name that Impl_G passes to NakedObject, or the two
         * describe different members.
         */
        @InheritedMethodNamed(value = "mContentProvider")
        NakedObject<IInterface> mContentProvider();
    }
}
