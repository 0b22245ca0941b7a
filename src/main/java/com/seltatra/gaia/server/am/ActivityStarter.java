package com.seltatra.gaia.server.am;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.helper.compat.ActivityManagerHelper;
import com.seltatra.gaia.helper.utils.Logger;

import java.util.UUID;

/**
 * Starts guest activities: resolves the activity, picks its task by launch mode, intent flags and task
 * affinity, starts its process, and starts the stub activity of the process's slot with the guest intent
 * inside. Keeps the activity and task records as the guest process reports the stub's life.
 */
class ActivityStarter {

    private static final String TAG = ClassTags.tagOf(ActivityStarter.class);

    // read back by RemoteIntentInfo in the guest process
    static final String KEY_GUEST_INTENT = "GaiaKey@_guest_intent_";
    static final String KEY_VUSER_ID = "GaiaKey@_vuser_id_";
    // carried by the guest intent back to addActivity
    static final String KEY_ACTIVITY = "GaiaKey@_activity_key_";

    private final GuestActivityManager activityManager;
    private final RunningData runningData = RunningData.getInstance();
    // a task gets the stub's task id once its first stub is created; until then a provisional negative id
    private int provisionalTaskId = -1;
    private ActivityRecordG lastStarted;

    ActivityStarter(GuestActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    /** A start on behalf of an activity (callerToken) whose result goes to resultTo. */
    int forwardStartActivity(int userId, Intent intent, IBinder callerToken, IBinder resultTo, Bundle options) {
        return startActivity(userId, intent, resultTo != null ? resultTo : callerToken, null, -1, options);
    }

    int startActivity(int userId, Intent intent, IBinder callerToken, String resolvedType, int requestCode, Bundle options) {
        ActivityInfo info = GuestActivityManager.resolveActivityInfo(intent, userId);
        if (info == null) {
            Logger.info(TAG, "startActivity not resolved: %s", intent);
            return ActivityManagerHelper.START_INTENT_NOT_RESOLVED;
        }
        return startActivityLocked(userId, intent, info, callerToken == null ? null : runningData.getActivityByToken(callerToken), options);
    }

    /** Each activity starts on top of the one before it. */
    int startActivities(int userId, Intent[] intents, String[] resolvedTypes, IBinder callerToken, Bundle options) {
        ActivityInfo[] infos = new ActivityInfo[intents.length];
        for (int i = 0; i < intents.length; i++) {
            infos[i] = GuestActivityManager.resolveActivityInfo(intents[i], userId);
            if (infos[i] == null) {
                return ActivityManagerHelper.START_INTENT_NOT_RESOLVED;
            }
        }
        ActivityRecordG caller = callerToken == null ? null : runningData.getActivityByToken(callerToken);
        int result = ActivityManagerHelper.START_INTENT_NOT_RESOLVED;
        for (int i = 0; i < intents.length; i++) {
            result = startActivityLocked(userId, intents[i], infos[i], caller, i == intents.length - 1 ? options : null);
            if (result < 0) {
                return result;
            }
            caller = lastStarted;
        }
        return result;
    }

    private int startActivityLocked(int userId, Intent intent, ActivityInfo info, ActivityRecordG caller, Bundle options) {
        ProcessRecordG process = activityManager.startProcessForComponent(info, userId);
        if (process == null) {
            Logger.info(TAG, "startActivity no process for %s", info.name);
            return ActivityManagerHelper.START_PERMISSION_DENIED;
        }

        Intent guestIntent = new Intent(intent);
        guestIntent.setComponent(new ComponentName(info.packageName, info.name));
        int flags = intent.getFlags();
        ActivityRecordG r = new ActivityRecordG(UUID.randomUUID().toString(), guestIntent, info, process);
        r.caller = caller;

        boolean newTask = caller == null || caller.task == null || (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0
                || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                || caller.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        TaskRecord task = null;
        if (!newTask) {
            task = caller.task;
        } else if (info.launchMode != ActivityInfo.LAUNCH_SINGLE_INSTANCE && (flags & Intent.FLAG_ACTIVITY_MULTIPLE_TASK) == 0) {
            task = runningData.getTaskByAffinity(r.affinity, true);
        }

        Intent stub = new Intent();
        Context context = ClientCore.get().getContext();
        stub.setClassName(context.getPackageName(), ClassTags.STUB_PREFIX + "Guest" + process.vpid);
        stub.putExtra(KEY_VUSER_ID, userId);
        stub.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (task != null) {
            ActivityRecordG top = runningData.getTopActivity(task, true);
            if (top != null && top.component.equals(r.component) && ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                    || info.launchMode != ActivityInfo.LAUNCH_MULTIPLE)) {
                // delivered to the top activity as a new intent
                Logger.verbose(TAG, "startActivity new intent to top: %s", top);
                top.intent = guestIntent;
                guestIntent.putExtra(KEY_ACTIVITY, top.key);
                stub.putExtra(KEY_GUEST_INTENT, guestIntent);
                stub.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(stub, options);
                lastStarted = top;
                return ActivityManagerHelper.START_DELIVERED_TO_TOP;
            }
        } else {
            task = new TaskRecord(provisionalTaskId--, r.affinity, guestIntent);
            runningData.addTask(task);
            stub.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        }

        r.task = task;
        task.activities.add(r);
        runningData.addActivity(r);
        guestIntent.putExtra(KEY_ACTIVITY, r.key);
        stub.putExtra(KEY_GUEST_INTENT, guestIntent);
        Logger.verbose(TAG, "startActivity %s in slot %d: %s", r, process.vpid, stub);
        context.startActivity(stub, options);
        lastStarted = r;
        return ActivityManagerHelper.START_SUCCESS_CODE;
    }

    /** The stub of a started activity is being created in the guest process, in task taskId. */
    void onActivityCreating(String packageName, IBinder token, int taskId, Intent intent) {
        String key = intent == null ? null : intent.getStringExtra(KEY_ACTIVITY);
        ActivityRecordG r = key == null ? null : runningData.getActivityByKey(key);
        if (r == null) {
            Logger.info(TAG, "onActivityCreating no record for %s: %s", packageName, intent);
            return;
        }
        r.token = token;
        r.status = ActivityRecordG.Status.CREATING;
        runningData.addActivity(r);
        runningData.moveToTask(r, taskId);
    }

    void onActivityCreated(int vuserId, IBinder token) {
        setStatus(token, ActivityRecordG.Status.CREATED);
    }

    void onActivityResumed(int vuserId, IBinder token) {
        setStatus(token, ActivityRecordG.Status.RESUMED);
    }

    void onActivityFinished(int vuserId, IBinder token) {
        ActivityRecordG r = setStatus(token, ActivityRecordG.Status.FINISHING);
        if (r != null) {
            r.finished = true;
        }
    }

    ActivityRecordG onActivityDestroyed(int vuserId, IBinder token) {
        ActivityRecordG r = setStatus(token, ActivityRecordG.Status.DESTROYED);
        if (r != null) {
            destroyRecord(r);
        }
        return r;
    }

    private ActivityRecordG setStatus(IBinder token, ActivityRecordG.Status status) {
        ActivityRecordG r = runningData.getActivityByToken(token);
        if (r != null) {
            r.status = status;
        }
        return r;
    }

    /** Drops an activity that is gone, its service connections, and its task once empty. */
    void destroyRecord(ActivityRecordG r) {
        TaskRecord task = r.task;
        runningData.removeActivity(r);
        activityManager.removeActivityConnections(r);
        if (task != null) {
            runningData.removeTaskIfEmpty(task);
        }
    }

    String getPackageName(int vuserId, IBinder token) {
        ActivityRecordG r = runningData.getActivityByToken(token);
        return r == null ? null : r.component.getPackageName();
    }

    ComponentName getComponentName(int vuserId, IBinder token) {
        ActivityRecordG r = runningData.getActivityByToken(token);
        return r == null ? null : r.component;
    }

    /** The package of the activity that started this one. */
    String getCallerPackageName(int vuserId, IBinder token) {
        ComponentName caller = getCallerComponent(vuserId, token);
        return caller == null ? null : caller.getPackageName();
    }

    /** The activity that started this one. */
    ComponentName getCallerComponent(int vuserId, IBinder token) {
        ActivityRecordG r = runningData.getActivityByToken(token);
        return r == null || r.caller == null ? null : r.caller.component;
    }
}
