/*
 * Implements the DisplayManagerGlobalCAGI.G accessor for
 * android.hardware.display.DisplayManagerGlobal and shares one instance through the static field
 * G. Each member returns the value of an InitOnce holder whose supplier builds a handle from
 * ORG_CLASS() and a member name. The getInstance id becomes a NakedStaticMethod with no parameter
 * types, and the mDm field name becomes a NakedObject.
 */
package com.seltatra.gaia.naked.metadata.android.hardware.display;

import android.os.IInterface;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedObject;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

@CompatMarker
public final class DisplayManagerGlobalCAG {
    public static Impl_G G = new Impl_G();

    @NakedImpl
    public static final class Impl_G implements DisplayManagerGlobalCAGI.G {
        /**
         * Declared before the other holders, so it is already assigned when their suppliers call
         * ORG_CLASS().
         */
        private InitOnceClass orgClassHolder = new InitOnceClass("android.hardware.display.DisplayManagerGlobal");
        private InitOnce<NakedStaticMethod<Object>> getInstanceHolder = new InitOnce<>(
                () -> new NakedStaticMethod<>(ORG_CLASS(), "getInstance")
        );
        private InitOnce<NakedObject<IInterface>> mDmHolder = new InitOnce<>(
                () -> new NakedObject<>(ORG_CLASS(), "mDm")
        );

        @Override
        public Class ORG_CLASS() {
            return orgClassHolder.get();
        }

        @Override
        public NakedStaticMethod<Object> getInstance() {
            return getInstanceHolder.get();
        }

        @Override
        public NakedObject<IInterface> mDm() {
            return mDmHolder.get();
        }
    }
}
