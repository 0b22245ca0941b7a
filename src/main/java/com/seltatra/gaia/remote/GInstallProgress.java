package com.seltatra.gaia.remote;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Progress (0..1) of installing a guest package. The install runs in stages: a stage starts at one progress
 * and ends at its max progress, with a time budget; within a stage, setProgress() reports what was done.
 */
public class GInstallProgress implements Parcelable {

    private String pkgName;
    private float progress;
    private float stageMaxProgress;
    private long stageMaxTime;
    private boolean stageTimed;
    private boolean proceedEnd;

    public GInstallProgress() {
    }

    protected GInstallProgress(Parcel in) {
        pkgName = in.readString();
        progress = in.readFloat();
        stageMaxProgress = in.readFloat();
        stageMaxTime = in.readLong();
        stageTimed = in.readByte() != 0;
        proceedEnd = in.readByte() != 0;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    /** A new install of the same package starts from zero. */
    public synchronized void reset() {
        progress = 0;
        stageMaxProgress = 0;
        stageMaxTime = 0;
        stageTimed = false;
        proceedEnd = false;
    }

    /** Starts a stage going from progress `from` to `to` within maxTimeMs. */
    public synchronized void setProgresses(float from, float to, long maxTimeMs, boolean timed) {
        progress = from;
        stageMaxProgress = to;
        stageMaxTime = maxTimeMs;
        stageTimed = timed;
    }

    public synchronized void setProgress(float progress) {
        this.progress = progress;
    }

    public synchronized void setProceedEnd(boolean proceedEnd) {
        this.proceedEnd = proceedEnd;
    }

    /** Takes over the state reported by the process that runs the install. */
    public synchronized void updProgress(GInstallProgress other) {
        progress = other.progress;
        stageMaxProgress = other.stageMaxProgress;
        stageMaxTime = other.stageMaxTime;
        stageTimed = other.stageTimed;
        proceedEnd = other.proceedEnd;
    }

    public synchronized float getProgress() {
        return progress;
    }

    public synchronized float getStageMaxProgress() {
        return stageMaxProgress;
    }

    @Override
    public String toString() {
        return "GInstallProgress(" + pkgName + ": " + progress + "/" + stageMaxProgress + (proceedEnd ? ", end)" : ")");
    }

    @Override
    public synchronized void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pkgName);
        dest.writeFloat(progress);
        dest.writeFloat(stageMaxProgress);
        dest.writeLong(stageMaxTime);
        dest.writeByte((byte) (stageTimed ? 1 : 0));
        dest.writeByte((byte) (proceedEnd ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GInstallProgress> CREATOR = new Creator<GInstallProgress>() {
        @Override
        public GInstallProgress createFromParcel(Parcel source) {
            return new GInstallProgress(source);
        }

        @Override
        public GInstallProgress[] newArray(int size) {
            return new GInstallProgress[size];
        }
    };
}
