/*
 * Backs BaseBundleCAGI.C with a reflection accessor for android.os.BaseBundle, reached through the
 * shared static instance C. The class is looked up by name, and the mParcelledData field handle is
 * built against that class. Both are held in wrappers that, as the class comment states, are
 * cached on first access.
 */
package com.seltatra.gaia.naked.metadata.android.os;

import android.os.Parcel;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedObject;

/**
 * Field/Method access will be cached on the first time.
 */
@CompatMarker
public final class BaseBundleCAG {

    public static Impl_C C = new Impl_C();

    @NakedImpl
    public static final class Impl_C implements
            BaseBundleCAGI.C {

        private InitOnceClass orgClass = new InitOnceClass("android.os.BaseBundle");

        @Override
        public Class ORG_CLASS() {
            return (Class) orgClass.get();
        }

        /**
         * orgClass is declared above this field, so it is already set before this supplier calls
         * ORG_CLASS().
         */
        private InitOnce<NakedObject<Parcel>> mParcelledData =
                new InitOnce<>(() -> new NakedObject(ORG_CLASS(), "mParcelledData"));
        @Override
        public NakedObject<Parcel> mParcelledData() {
            return mParcelledData.get();
        }
    }
}
