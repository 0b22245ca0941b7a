/*
 * Implements HandlerCAGI.G with a reflective handle to the mCallback field of android.os.Handler,
 * reached through the shared static G. The class and the field handle are each wrapped in InitOnce
 * and read through the wrappers' get().
 */
package com.seltatra.gaia.naked.metadata.android.os;

import android.os.Handler;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedObject;

@CompatMarker
public final class HandlerCAG {

    public static Impl_G G = new Impl_G();

    @NakedImpl
    public static final class Impl_G implements HandlerCAGI.G {

        private InitOnceClass orgClass = new InitOnceClass("android.os.Handler");

        @Override
        public Class ORG_CLASS() {
            return (Class) orgClass.get();
        }

        /**
         * The Java field is called callback, but the handle targets the real field name mCallback.
         */
        private InitOnce<NakedObject<Handler.Callback>> callback =
                new InitOnce<>(() -> new NakedObject(ORG_CLASS(), "mCallback"));
        @Override
        public NakedObject<Handler.Callback> mCallback() {
            return callback.get();
        }
    }

}
