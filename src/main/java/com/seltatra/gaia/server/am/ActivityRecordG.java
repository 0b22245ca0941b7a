package com.seltatra.gaia.server.am;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.IBinder;
import android.util.ArraySet;

/**
 * A guest activity: created when its start is asked for (key), bound to the stub activity's token once the
 * stub is created in the guest process.
 */
public class ActivityRecordG {

    public enum Status {STARTING, CREATING, CREATED, RESUMED, FINISHING, DESTROYED}

    public final String key;
    public IBinder token;
    public TaskRecord task;
    public ProcessRecordG process;
    public Intent intent;
    public final ComponentName component;
    public final ActivityInfo info;
    public final String affinity;
    public final int launchMode;
    public boolean finished;
    public Status status = Status.STARTING;
    public final ArraySet<ConnectionRecord> connections = new ArraySet<>();
    /** The activity that started this one (its calling activity), or null. */
    public ActivityRecordG caller;

    public ActivityRecordG(String key, Intent intent, ActivityInfo info, ProcessRecordG process) {
        this.key = key;
        this.intent = intent;
        this.info = info;
        this.process = process;
        this.component = new ComponentName(info.packageName, info.name);
        this.affinity = info.taskAffinity != null ? info.taskAffinity : info.packageName;
        this.launchMode = info.launchMode;
    }

    /** Its process still answers. */
    public boolean isAlive() {
        return process != null && process.getAppThread() != null && process.getAppThread().asBinder().isBinderAlive();
    }

    @Override
    public String toString() {
        return "ActivityRecordG{" + component.flattenToShortString() + " " + status + " task=" + (task == null ? -1 : task.taskId) + "}";
    }
}
