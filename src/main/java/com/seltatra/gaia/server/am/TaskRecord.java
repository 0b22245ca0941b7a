package com.seltatra.gaia.server.am;

import android.content.Intent;

import java.util.LinkedList;

/**
 * A task of guest activities (bottom first), keyed by the task id of the stubs it runs in.
 */
public class TaskRecord {

    public int taskId;
    public final String affinity;
    public final Intent intent;
    public final LinkedList<ActivityRecordG> activities = new LinkedList<>();

    public TaskRecord(int taskId, String affinity, Intent intent) {
        this.taskId = taskId;
        this.affinity = affinity;
        this.intent = intent;
    }
}
