package com.seltatra.gaia.os;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of Parcelables sent through a gaia binder call.
 */
public class ParceledListSliceG<T extends Parcelable> implements Parcelable {

    private final List<T> list;

    public ParceledListSliceG(List<T> list) {
        this.list = list;
    }

    @SuppressWarnings("unchecked")
    private ParceledListSliceG(Parcel in) {
        int size = in.readInt();
        list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add((T) in.readParcelable(ParceledListSliceG.class.getClassLoader()));
        }
    }

    public List<T> getList() {
        return list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(list.size());
        for (T item : list) {
            dest.writeParcelable(item, flags);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ParceledListSliceG> CREATOR = new Creator<ParceledListSliceG>() {
        @Override
        public ParceledListSliceG createFromParcel(Parcel source) {
            return new ParceledListSliceG(source);
        }

        @Override
        public ParceledListSliceG[] newArray(int size) {
            return new ParceledListSliceG[size];
        }
    };
}
