package com.seltatra.gaia.helper.utils.other;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An IBinder wrapped as a Parcelable, to put binders into a Parcelable[] of a Bundle.
 */
public class IBinderParcelable implements Parcelable {

    private final IBinder binder;

    public IBinderParcelable(IBinder binder) {
        this.binder = binder;
    }

    public IBinder getIBinder() {
        return binder;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStrongBinder(binder);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IBinderParcelable> CREATOR = new Creator<IBinderParcelable>() {
        @Override
        public IBinderParcelable createFromParcel(Parcel source) {
            return new IBinderParcelable(source.readStrongBinder());
        }

        @Override
        public IBinderParcelable[] newArray(int size) {
            return new IBinderParcelable[size];
        }
    };
}
