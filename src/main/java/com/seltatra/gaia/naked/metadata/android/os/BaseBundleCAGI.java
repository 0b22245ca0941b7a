/*
 * Declares the accessor contract for android.os.BaseBundle, named by string, with one
 * instance-field handle for mParcelledData; BaseBundleCAG.Impl_C implements it.
 */
package com.seltatra.gaia.naked.metadata.android.os;

import android.os.Parcel;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedMethodNamed;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedObject;

@CompatMarker
@InheritedTypeMarker
public final class BaseBundleCAGI {

    @InheritedNamedType(name = "android.os.BaseBundle")
    @NakedImpl
    public interface C extends ClassAccessor {
        /**
         * This is the same field name as the literal that BaseBundleCAG passes to NakedObject, so
         * keep the two in step when renaming.
         */
        @InheritedMethodNamed("mParcelledData")
        NakedObject<Parcel> mParcelledData();
    }
}
