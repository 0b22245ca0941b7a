/*
 * Bridges Bundle gaps across platform levels: binders are stored directly from API 18 and through
 * reflected methods before that, binder arrays travel as IBinderParcelable wrappers, and the
 * defusable flag and parcelled data are reached by reflection. getBinderArray can only read arrays
 * in the shape putBinderArray writes, because it casts every element to IBinderParcelable.
 */
package com.seltatra.gaia.helper.compat;

import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.seltatra.gaia.helper.utils.other.IBinderParcelable;
import com.seltatra.gaia.naked.metadata.android.os.BaseBundleCAG;
import com.seltatra.gaia.naked.metadata.android.os.BundleCAG;

public class BundleHelper {

    public static void setDefusable(Bundle bundle, boolean defusable) {
        if (bundle == null) {
            return;
        }

        // When the reflected setDefusable wrapper is null, the bundle's flag is left unchanged.
        if (BundleCAG.G.setDefusable() != null) {

            BundleCAG.G.setDefusable().call(bundle, defusable);
        }
    }

    public static IBinder getBinder(Bundle bundle, String key) {
        if (Build.VERSION.SDK_INT >= 18) {
            return bundle.getBinder(key);
        } else {
            return BundleCAG.G.getIBinder().call(bundle, key);
        }
    }

    public static void putBinder(Bundle bundle, String key, IBinder binder) {
        if (Build.VERSION.SDK_INT >= 18) {
            bundle.putBinder(key, binder);
        } else {
            BundleCAG.G.putIBinder().call(bundle, key, binder);
        }
    }

    public static IBinder[] getBinderArray(Bundle bundle, String key) {
        // A missing key gives null rather than an empty array. Every element must be an
        // IBinderParcelable, as putBinderArray stores, or the cast throws ClassCastException.
        final Parcelable[] pArr = bundle.getParcelableArray(key);
        if (pArr == null) {
            return null;
        }
        final IBinder[] pArrIBinder = new IBinder[pArr.length];
        for (int i = 0; i < pArr.length; i++) {
            pArrIBinder[i] = ((IBinderParcelable) pArr[i]).getIBinder();
        }
        return pArrIBinder;
    }

    public static void putBinderArray(Bundle bundle, String key, IBinder[] pArrIBinder) {
        // A null array writes nothing, so the key stays absent and getBinderArray later returns
        // null for it.
        if (pArrIBinder == null) {
            return;
        }
        final IBinderParcelable[] iBinderParcelables = new IBinderParcelable[pArrIBinder.length];
        for (int i = 0; i < pArrIBinder.length; i++) {
            iBinderParcelables[i] = new IBinderParcelable(pArrIBinder[i]);
        }
        bundle.putParcelableArray(key, iBinderParcelables);
    }

    public static void clearParcelledData(Bundle bundle) {
        // Builds a parcel holding a single int 0, rewound to position 0, then swaps it in as the
        // bundle's parcelled data after recycling any previous parcel. The first of the two
        // reflected BaseBundle classes that resolves is used.
        final Parcel parcel = Parcel.obtain();

        parcel.writeInt(0);

        parcel.setDataPosition(0);


        if (BaseBundleCAG.C.ORG_CLASS() != null) {

            Parcel mParcelledData = BaseBundleCAG.C.mParcelledData().get(bundle);
            if (mParcelledData != null) {
                mParcelledData.recycle();

            }
            BaseBundleCAG.C.mParcelledData().set(bundle, parcel);

        } else if (BundleCAG.A.BaseBundle.C.ORG_CLASS() != null) {
            Parcel mParcelledData = BundleCAG.A.BaseBundle.C.mParcelledData().get(bundle);
            if (mParcelledData != null) {
                mParcelledData.recycle();

            }
            BundleCAG.A.BaseBundle.C.mParcelledData().set(bundle, parcel);

        }
    }
}
