/*
 * Supplies the concrete accessors for android.telephony.CellIdentityCdma that
 * CellIdentityCdmaCAGI.G declares: a constructor handle and int-field handles for the network,
 * system and base station ids. One shared Impl_G sits in the static G field. Each handle lives in
 * an InitOnce whose lambda resolves against ORG_CLASS().
 */
package com.seltatra.gaia.naked.metadata.android.telephony;

import android.annotation.TargetApi;
import android.os.Build;
import android.telephony.CellIdentityCdma;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedConstructor;
import com.seltatra.gaia.naked.entity.NakedInt;

@CompatMarker
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public final class CellIdentityCdmaCAG {

    public static Impl_G G = new Impl_G();

    @NakedImpl
    public static final class Impl_G implements CellIdentityCdmaCAGI.G {

        /**
         * Java runs field initializers before the constructor body, so orgClass is set before any
         * holder lambda can call ORG_CLASS().
         */
        private InitOnceClass orgClass = new InitOnceClass(CellIdentityCdma.class);

        private InitOnce<NakedConstructor<CellIdentityCdma>> ctorHolder;
        private InitOnce<NakedInt> mNetworkIdHolder;
        private InitOnce<NakedInt> mSystemIdHolder;
        private InitOnce<NakedInt> mBasestationIdHolder;

        public Impl_G() {
            // Only the lambdas are stored here; their bodies do not run during construction.
            ctorHolder = new InitOnce<>(() -> new NakedConstructor<>(ORG_CLASS()));
            // The string must match the field's declared name in CellIdentityCdma, and the same
            // holds for the two lines below.
            mNetworkIdHolder = new InitOnce<>(() -> new NakedInt(ORG_CLASS(), "mNetworkId"));
            mSystemIdHolder = new InitOnce<>(() -> new NakedInt(ORG_CLASS(), "mSystemId"));
            mBasestationIdHolder = new InitOnce<>(() -> new NakedInt(ORG_CLASS(), "mBasestationId"));
        }

        @Override
        public Class ORG_CLASS() {
            return (Class) orgClass.get();
        }

        @Override
        public NakedConstructor<CellIdentityCdma> ctor() {
            return ctorHolder.get();
        }

        @Override
        public NakedInt mNetworkId() {
            return mNetworkIdHolder.get();
        }

        @Override
        public NakedInt mSystemId() {
            return mSystemIdHolder.get();
        }

        @Override
        public NakedInt mBasestationId() {
            return mBasestationIdHolder.get();
        }
    }
}
