/*
 * Declares int-field accessors for android.telephony.NeighboringCellInfo named mRssi, mLac and
 * mCid. Unlike the other telephony contracts here, it has no ctor accessor and no TargetApi level.
 */
package com.seltatra.gaia.naked.metadata.android.telephony;

import android.telephony.NeighboringCellInfo;

import com.seltatra.gaia.annotation.InheritedClassAnnotation;
import com.seltatra.gaia.annotation.InheritedMethodNamed;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedInt;

@CompatMarker
@InheritedTypeMarker
public final class NeighboringCellInfoCAGI {

    /**
     * Any implementation supplies ORG_CLASS() through ClassAccessor, plus only these three int
     * handles.
     */
    @NakedImpl
    @InheritedClassAnnotation(type = android.telephony.NeighboringCellInfo.class)
    public interface G extends ClassAccessor {

        @InheritedMethodNamed(value = "mRssi")
        NakedInt mRssi();

        @InheritedMethodNamed(value = "mLac")
        NakedInt mLac();

        @InheritedMethodNamed(value = "mCid")
        NakedInt mCid();
    }
}
