/*
 * Lets an exception travel in a Parcel by storing it as a Serializable; it is rebuilt through
 * CREATOR and handed out by getException.
 */
package com.seltatra.bugreport.commons;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableException implements Parcelable {

    private Exception exception;

    protected ParcelableException(Parcel in) {
        exception = (Exception) in.readSerializable();
    }

    /**
     * Errors and other non-Exception throwables are wrapped in a RuntimeException with the
     * original as its cause, so the field keeps an Exception type.
     */
    public ParcelableException(Throwable throwable) {
        if (throwable instanceof Exception) {
            exception = (Exception) throwable;
        } else {
            exception = new RuntimeException(throwable);
        }

    }

    public static final Creator<ParcelableException> CREATOR = new Creator<ParcelableException>() {
        @Override
        public ParcelableException createFromParcel(Parcel in) {
            return new ParcelableException(in);
        }

        @Override
        public ParcelableException[] newArray(int size) {
            return new ParcelableException[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(exception);
    }

    public Exception getException() {
        return exception;
    }

}
