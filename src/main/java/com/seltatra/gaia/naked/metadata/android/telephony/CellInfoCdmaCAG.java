/*
 * Supplies the concrete accessors for android.telephony.CellInfoCdma that CellInfoCdmaCAGI.G
 * declares: a constructor handle and object-field handles typed to the nested CellIdentityCdma and
 * CellSignalStrengthCdma values. The shared instance in G wraps each handle in an InitOnce whose
 * lambda resolves against ORG_CLASS(), in the same way as CellIdentityCdmaCAG.
 */
package com.seltatra.gaia.naked.metadata.android.telephony;

import android.annotation.TargetApi;
import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellInfoCdma;
import android.telephony.CellSignalStrengthCdma;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedConstructor;
import com.seltatra.gaia.naked.entity.NakedObject;

@CompatMarker
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public final class CellInfoCdmaCAG {
    /**
     * This instance is built during class initialization and shared by all callers; nothing else
     * in the file creates an Impl_G.
     */
    public static Impl_G G = new Impl_G();

    @NakedImpl
    public static final class Impl_G implements CellInfoCdmaCAGI.G {
        /**
         * Its initializer runs before the constructor body, so ORG_CLASS() is ready whenever a
         * holder lambda calls it.
         */
        private InitOnceClass orgClass = new InitOnceClass(CellInfoCdma.class);
        private InitOnce<NakedConstructor<CellInfoCdma>> ctorHolder;
        private InitOnce<NakedObject<CellIdentityCdma>> mCellIdentityCdmaHolder;
        private InitOnce<NakedObject<CellSignalStrengthCdma>> mCellSignalStrengthCdmaHolder;

        public Impl_G() {
            ctorHolder = new InitOnce<>(() -> new NakedConstructor<>(ORG_CLASS()));
            // The type parameter only fixes the declared value type. The string must name the
            // CellInfoCdma field this handle targets.
            mCellIdentityCdmaHolder = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mCellIdentityCdma"));
            mCellSignalStrengthCdmaHolder = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mCellSignalStrengthCdma"));
        }

        @Override
        public Class ORG_CLASS() {
            return (Class) orgClass.get();
        }

        @Override
        public NakedConstructor<CellInfoCdma> ctor() {
            return ctorHolder.get();
        }

        @Override
        public NakedObject<CellIdentityCdma> mCellIdentityCdma() {
            return mCellIdentityCdmaHolder.get();
        }

        @Override
        public NakedObject<CellSignalStrengthCdma> mCellSignalStrengthCdma() {
            return mCellSignalStrengthCdmaHolder.get();
        }
    }
}
