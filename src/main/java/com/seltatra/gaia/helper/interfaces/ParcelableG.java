package com.seltatra.gaia.helper.interfaces;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Parcelable stored in files: it is read back in the layout of the version the file was written with.
 */
public interface ParcelableG extends Parcelable {

    interface VersionedCreator<T> extends Parcelable.Creator<T> {
        T createFromParcel(Parcel source, int version);
    }
}
