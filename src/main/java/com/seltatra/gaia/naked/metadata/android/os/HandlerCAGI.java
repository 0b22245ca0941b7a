/*
 * Declares the contract that HandlerCAG.Impl_G fulfils: android.os.Handler named by string, with
 * one instance-field handle typed as Handler.Callback.
 */
package com.seltatra.gaia.naked.metadata.android.os;

import android.os.Handler;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedMethodNamed;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedObject;

@CompatMarker
@InheritedTypeMarker
public final class HandlerCAGI {

    @InheritedNamedType(
            name = "android.os.Handler"
    )
    @NakedImpl
    public interface G extends ClassAccessor {
        /**
         * NakedObject is used for instance fields here, as opposed to NakedStaticObject, so
         * reading this handle needs a Handler instance.
         */
        @InheritedMethodNamed("mCallback")
        NakedObject<Handler.Callback> mCallback();
    }

}
