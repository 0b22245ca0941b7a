/*
 * Supplies reflection handles for the interface named android.accounts.IAccountManagerResponse and
 * for its nested Stub class. The shared Impl_G instance resolves the outer class by name through
 * InitOnceClass. It builds NakedMethod handles for onResult(Bundle) and onError(int, String) from
 * suppliers held in InitOnce wrappers, and Impl_Stub does the same for the static
 * asInterface(IBinder). Each accessor returns its wrapper's get() result, and every supplier
 * reaches its class through ORG_CLASS().
 */
package com.seltatra.gaia.naked.metadata.android.accounts;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedMethod;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

@CompatMarker
public final class IAccountManagerResponseCAG {
    /**
     * Single public instance through which callers reach every handle; the stub handles are
     * reached as G.Stub.
     */
    public static Impl_G G = new Impl_G();

    @NakedImpl
    public static final class Impl_G implements IAccountManagerResponseCAGI.G {
        /**
         * Declared before the method wrappers, so it is already assigned if any supplier below
         * calls ORG_CLASS() while the object is being constructed.
         */
        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.accounts.IAccountManagerResponse");
        /**
         * The Class array picks the overload by parameter types; onError below selects its (int,
         * String) signature the same way.
         */
        private InitOnce<NakedMethod<Void>> __onResult = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "onResult", new Class[]{Bundle.class}));
        private InitOnce<NakedMethod<Void>> __onError = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "onError", new Class[]{int.class, String.class}));
        /**
         * This is an instance field, so the stub handles are reached through G.Stub even though
         * Impl_Stub is a static nested class.
         */
        public Impl_Stub Stub = new Impl_Stub();

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        @Override
        public NakedMethod<Void> onResult() {
            return __onResult.get();
        }

        @Override
        public NakedMethod<Void> onError() {
            return __onError.get();
        }

        @NakedImpl
        public static final class Impl_Stub implements IAccountManagerResponseCAGI.G.Stub {
            /**
             * Uses the $ form because a nested class carries that binary name at runtime.
             */
            private InitOnceClass __ORG_CLASS = new InitOnceClass("android.accounts.IAccountManagerResponse$Stub");
            private InitOnce<NakedStaticMethod<IInterface>> __asInterface = new InitOnce<>(() -> new NakedStaticMethod<>(ORG_CLASS(), "asInterface", new Class[]{IBinder.class}));

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }

            @Override
            public NakedStaticMethod<IInterface> asInterface() {
                return __asInterface.get();
            }
        }
    }
}
