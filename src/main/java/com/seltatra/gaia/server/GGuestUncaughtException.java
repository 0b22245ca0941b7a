/*
 * Carries the details of a crash in a guest process across a Binder boundary as a Parcelable: its
 * pid, whether it happened on the main thread, the process and package names, and the exception.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, and CREATOR
 * rebuilds instances on the receiving side.
 */
package com.seltatra.gaia.server;

import android.os.Parcel;
import android.os.Parcelable;

public class GGuestUncaughtException implements Parcelable {


    private int pid;

    private boolean isMainThread;

    private String processName;

    private String packageName;

    private Exception exception;

    public int getPid() {
        return pid;
    }

    public boolean isMainThread() {
        return isMainThread;
    }

    public String getProcessName() {
        return processName;
    }

    public String getPackageName() {
        return packageName;
    }

    public Exception getException() {
        return exception;
    }

    public GGuestUncaughtException(int pid, boolean isMainThread, String processName, String packageName, Exception exception) {
        this.pid = pid;
        this.isMainThread = isMainThread;
        this.processName = processName;
        this.packageName = packageName;
        this.exception = exception;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The boolean travels as an
     * int, so any positive value (1 when written here) sets isMainThread, while 0 leaves it false.
     */
    protected GGuestUncaughtException(Parcel in) {
        pid = in.readInt();
        final int blInt = in.readInt();
        if (blInt > 0) {
            isMainThread = true;
        }
        processName = in.readString();
        packageName = in.readString();
        // The exception goes through Java serialization, so its class must be Serializable and
        // loadable in the reading process.
        exception = (Exception) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pid);
        dest.writeInt(isMainThread?1:0);
        dest.writeString(processName);
        dest.writeString(packageName);
        dest.writeSerializable(exception);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GGuestUncaughtException> CREATOR = new Creator<GGuestUncaughtException>() {
        @Override
        public GGuestUncaughtException createFromParcel(Parcel in) {
            return new GGuestUncaughtException(in);
        }

        @Override
        public GGuestUncaughtException[] newArray(int size) {
            return new GGuestUncaughtException[size];
        }
    };
}
