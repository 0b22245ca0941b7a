/*
 * Declares the contract for android.system.OsConstants at API level 21, with one accessor for its
 * static int field MAP_POPULATE.
 */
package com.seltatra.gaia.naked.metadata.android.system;

import android.annotation.TargetApi;
import android.system.OsConstants;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedClassAnnotation;
import com.seltatra.gaia.annotation.InheritedMethodTag;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedStaticInt;

@InheritedTypeMarker
@CompatMarker
public final class OsConstantsCAGI {
    /**
     * The class is named by a class literal rather than a string, since OsConstants is visible at
     * compile time.
     */
    @TargetApi(21)
    @NakedImpl
    @InheritedClassAnnotation(type = OsConstants.class)
    public interface L21 extends ClassAccessor {

        @InheritedMethodTag(value = "MAP_POPULATE")
        NakedStaticInt MAP_POPULATE();
    }
}
