/*
 * Declares the accessor contract for android.telephony.CellInfoGsm: a constructor handle and
 * object-field handles typed to the cell's CellIdentityGsm and CellSignalStrengthGsm. It is the
 * GSM counterpart of CellInfoCdmaCAGI.G.
 */
package com.seltatra.gaia.naked.metadata.android.telephony;

import android.annotation.TargetApi;
import android.os.Build;
import android.telephony.CellIdentityGsm;
import android.telephony.CellInfoGsm;
import android.telephony.CellSignalStrengthGsm;

import com.seltatra.gaia.annotation.InheritedClassAnnotation;
import com.seltatra.gaia.annotation.InheritedMethodFlag;
import com.seltatra.gaia.annotation.InheritedMethodNamed;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedConstructor;
import com.seltatra.gaia.naked.entity.NakedObject;

@CompatMarker
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
@InheritedTypeMarker
public final class CellInfoGsmCAGI {

    @NakedImpl
    @InheritedClassAnnotation(type = android.telephony.CellInfoGsm.class)
    public interface G extends ClassAccessor {

        /**
         * Like the other ctor accessors, this one carries a flag rather than a name, because it
         * targets the CellInfoGsm constructor instead of a field.
         */
        @InheritedMethodFlag
        NakedConstructor<CellInfoGsm> ctor();

        /**
         * The value type is CellIdentityGsmCAGI's target class, so that interface's handles apply
         * to the object this field holds.
         */
        @InheritedMethodNamed(value = "mCellIdentityGsm")
        NakedObject<CellIdentityGsm> mCellIdentityGsm();

        @InheritedMethodNamed(value = "mCellSignalStrengthGsm")
        NakedObject<CellSignalStrengthGsm> mCellSignalStrengthGsm();


    }
}
