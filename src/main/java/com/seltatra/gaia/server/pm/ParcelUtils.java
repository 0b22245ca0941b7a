package com.seltatra.gaia.server.pm;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.os.Build;
import android.os.Parcel;

/**
 * Values of binder transactions read and written as AIDL code does (booleans as ints, objects behind a
 * null flag).
 */
public class ParcelUtils {

    public static int readInt(Parcel in) {
        return in.readInt();
    }

    public static boolean readBoolean(Parcel in) {
        return in.readInt() != 0;
    }

    public static void writeBoolean(Parcel out, boolean value) {
        out.writeInt(value ? 1 : 0);
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static void writeJobWorkItem(Parcel out, JobWorkItem item) {
        if (item == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            item.writeToParcel(out, 0);
        }
    }

    /** A copy of params, its callback binder included. */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static JobParameters copyJobParameters(JobParameters params) {
        Parcel p = Parcel.obtain();
        try {
            params.writeToParcel(p, 0);
            p.setDataPosition(0);
            return JobParameters.CREATOR.createFromParcel(p);
        } finally {
            p.recycle();
        }
    }
}
