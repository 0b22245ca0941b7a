/*
 * Intercepts messages on the activity thread's main handler. It rewrites activity launches and new
 * intents aimed at stub or plugin components into the real guest intent and activity info, and it
 * drops crash and package-broadcast messages. The static callingSequence and the per-instance
 * callingId decide which proxy is live: only the instance that called markCall last processes
 * messages, and older ones pass them straight to their wrapped callback. After its own processing,
 * the proxy hands the message to the wrapped callback and returns that result. Returning true
 * tells Handler the message is consumed; returning false lets the handler's own handleMessage run.
 */
package com.seltatra.gaia.client.hook.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.ProgressTracker;
import com.seltatra.gaia.client.GuestClient;
import com.seltatra.gaia.client.env.HandlerCallback;
import com.seltatra.gaia.client.manager.ActivityManagerProxy;
import com.seltatra.gaia.client.manager.RemoteAppManager;
import com.seltatra.gaia.helper.compat.DeviceInfo;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.naked.compat.android.app.ActivityThreadCompat2;
import com.seltatra.gaia.naked.compat.android.app.IActivityManagerCompat2;
import com.seltatra.gaia.naked.compat.android.app.servertransaction.ClientTransactionCompat2;
import com.seltatra.gaia.naked.compat.android.app.servertransaction.LaunchActivityItemCompat2;
import com.seltatra.gaia.naked.metadata.android.app.ActivityThreadCAG;
import com.seltatra.gaia.naked.metadata.android.app.servertransaction.LaunchActivityItemCAG;
import com.seltatra.gaia.remote.RemoteIntentInfo;

import java.util.List;

public class HandlerCallbackProxy implements Handler.Callback, HandlerCallback {

    private static final String TAG = ClassTags.tagOf(HandlerCallbackProxy.class);

    /**
     * Each check in handleMessage also requires its code to be positive, so a non-positive code
     * from the compat table never matches any message.
     */
    private static final int LAUNCH_ACTIVITY_CODE = ActivityThreadCompat2.Util.LAUNCH_ACTIVITY;
    private static final int NEW_INTENT_CODE = ActivityThreadCompat2.Util.NEW_INTENT;
    private static final int SCHEDULE_CRASH_CODE = ActivityThreadCompat2.Util.SCHEDULE_CRASH;
    private static final int DISPATCH_PACKAGE_BROADCAST_CODE = ActivityThreadCompat2.Util.DISPATCH_PACKAGE_BROADCAST;
    private static final int EXECUTE_TRANSACTION_CODE = ActivityThreadCompat2.Util.EXECUTE_TRANSACTION;

    /**
     * Shared by all instances and guarded by the class lock; each markCall increases it by one.
     */
    private static int callingSequence = 0;

    /**
     * Starts at -1 while the sequence starts at 0 and only grows, so a proxy that was never marked
     * is never current.
     */
    private int callingId = -1;

    @Nullable
    private Handler.Callback mOtherCallback;

    /**
     * Reentrancy flag: while a message is being processed, a nested message reaching this proxy
     * gets false and is left untouched.
     */
    private boolean mCalling = false;

    public HandlerCallbackProxy(@Nullable Handler.Callback otherCallback) {
        this.mOtherCallback = otherCallback;
        Logger.info(TAG, "HandlerCallbackProxy other callback: %s", mOtherCallback == null ? "(null)" : mOtherCallback.getClass().getCanonicalName());
    }

    @Override
    public boolean isCurrentCall() {
        synchronized (HandlerCallbackProxy.class) {
            // Example: proxy A is marked first and gets id 1; proxy B is marked later, raising the
            // sequence to 2, so A is no longer current and only B processes messages.
            return callingSequence == callingId;
        }
    }

    @Override
    public void markCall() {
        synchronized (HandlerCallbackProxy.class) {
            this.callingSequence++;
            this.callingId = this.callingSequence;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // An inactive proxy is a pass-through; with no wrapped callback it returns false, so the
        // Handler's own handling runs.
        if (!isCurrentCall()) {
            if (mOtherCallback == null)
                return false;
            else
                return mOtherCallback.handleMessage(msg);
        }

        Logger.debug(TAG, "handleMessage() mCalling=%s, msg.what=%s, msg=%s", mCalling, ActivityThreadCompat2.Util.getMsgCodeName(msg.what), msg);

        if (!mCalling) {
            mCalling = true;
            try {
                if (LAUNCH_ACTIVITY_CODE > 0
                        && LAUNCH_ACTIVITY_CODE == msg.what) {
                    // A false result means no guest activity info was found; returning true
                    // consumes the launch message so the handler never performs it.
                    if (!handleLaunchActivity(msg.obj)) {
                        return true;
                    }
                } else if (NEW_INTENT_CODE > 0 && NEW_INTENT_CODE == msg.what) {
                    handleNewIntent(msg.obj);
                } else if (SCHEDULE_CRASH_CODE > 0 && SCHEDULE_CRASH_CODE == msg.what) {
                    return true;
                } else if (DISPATCH_PACKAGE_BROADCAST_CODE > 0 && DISPATCH_PACKAGE_BROADCAST_CODE == msg.what) {
                    Logger.warn(TAG, "handleMessage: avoid DISPATCH_PACKAGE_BROADCAST");
                    return true;
                } else if (EXECUTE_TRANSACTION_CODE > 0 && EXECUTE_TRANSACTION_CODE == msg.what) {
                    if (!handleClientTransaction(msg.obj)) {
                        return true;
                    }
                }
                // Every message not consumed above, including rewritten launches, continues on to
                // the wrapped callback.
                if (mOtherCallback != null) {
                    boolean result = mOtherCallback.handleMessage(msg);
                    mCalling = false;
                    return result;
                }
                mCalling = false;
            } finally {
                // Resets the flag even when a step throws, so later messages are not treated as
                // nested.
                mCalling = false;
            }
            return false;
        }

        return false;
    }


    /**
     * Always returns true. Only intents whose component class starts with the stub or plugin
     * prefix are considered, and they are replaced only when RemoteIntentInfo recovers an inner
     * intent.
     */
    private boolean handleNewIntent(Object clientRecord) {
        Intent newintent = ActivityThreadCompat2.Util.getIntentOfNewIntentData(clientRecord);
        if (newintent == null) {
            return true;
        }
        ComponentName componentName = newintent.getComponent();
        if (componentName == null)  {
            return true;
        }
        if (componentName.getClassName().startsWith(ClassTags.STUB_PREFIX) || componentName.getClassName().startsWith(ClassTags.PLUGIN_PREFIX)) {
            RemoteIntentInfo remoteInfo = new RemoteIntentInfo(newintent);
            if (remoteInfo.intent != null) {
                Logger.debug(TAG, "handleNewIntent replace intent: %s", remoteInfo.intent);
                ActivityThreadCompat2.Util.setIntentOfNewIntentData(clientRecord, remoteInfo.intent);
            }
        }
        return true;
    }

    /**
     * Returns true to let the launch go ahead, whether or not it was rewritten; returns false only
     * when the intent names a guest component that has no activity info.
     */
    private boolean handleLaunchActivity(Object obj) {
        ProgressTracker tracker = new ProgressTracker("handleLaunchActivity performance");
        tracker.start();
        Logger.debug(TAG, "handleLaunchActivity: obj -> %s", obj);
        Intent intent = ActivityThreadCAG.G.ActivityClientRecord.intent().get(obj);
        RemoteIntentInfo remoteInfo = new RemoteIntentInfo(intent);
        // The intent does not wrap a guest intent, so the record is left as it is.
        if (remoteInfo.intent == null)
            return true;

        Intent targetIntent = remoteInfo.intent;
        IBinder token = ActivityThreadCAG.G.ActivityClientRecord.token().get(obj);

        ActivityInfo info = RemoteAppManager.getInstance().getActivityInfo(remoteInfo.component, 512, remoteInfo.userId);
        if (info == null) {
            return false;
        }

        Logger.debug(TAG, "handleLaunchActivity intent: %s", targetIntent);
        // Records the activity and its task, then binds the guest package, then swaps the record's
        // intent and activity info so the handler launches the guest activity.
        int taskId = IActivityManagerCompat2.Util.getTaskForActivity(token);

        ActivityManagerProxy.getInstance().addActivityRecord(remoteInfo.packageName, token, taskId, targetIntent, info);

        GuestClient.getInstance().bindPackage(info.packageName, info.processName);

        // Extras are unparcelled with the guest class loader, so Parcelable types defined by the
        // guest can be resolved.
        targetIntent.setExtrasClassLoader(GuestClient.getInstance().getClassLoader());
        ActivityThreadCAG.G.ActivityClientRecord.intent().set(obj, targetIntent);
        ActivityThreadCAG.G.ActivityClientRecord.activityInfo().set(obj, info);

        Log.d(TAG, tracker.stop("handleLaunchActivity  performance").getSummary());
        return true;
    }

    /**
     * Transaction-based counterpart of handleLaunchActivity, active only on Pie or later. It scans
     * the transaction's callbacks and applies the same rewrite to the intent and info of the first
     * launch item it finds, returning right after that item. It returns false only when that
     * item's guest activity info is missing.
     */
    private boolean handleClientTransaction(Object object) {
        if (!DeviceInfo.isPieOrLater()) {
            return true;
        }
        List<Object> lifecycleList = ClientTransactionCompat2.Util.getActivityCallbacks(object);
        Logger.info(TAG, "handleClientTransaction with callbacks num: %d", lifecycleList == null ? 0 : lifecycleList.size());
        if (lifecycleList == null) {
            return true;
        }
        for (Object lifecycleItem : lifecycleList) {
            if (LaunchActivityItemCompat2.Util.isInstanceOf(lifecycleItem)) {
                // The token is read from the transaction, not from the launch item.
                IBinder token = ClientTransactionCompat2.Util.getActivityTokenP28(object);
                Intent intent = LaunchActivityItemCAG.P28.mIntent().get(lifecycleItem);
                RemoteIntentInfo remoteInfo = new RemoteIntentInfo(intent);
                if (remoteInfo.intent == null)
                    return true;
                Intent targetIntent = remoteInfo.intent;

                ActivityInfo info = RemoteAppManager.getInstance().getActivityInfo(remoteInfo.component, 512, remoteInfo.userId);
                if (info == null) {
                    return false;
                }
                Logger.debug(TAG, "handleLaunchActivity intent: %s", targetIntent);
                int taskId = IActivityManagerCompat2.Util.getTaskForActivity(token);
                ActivityManagerProxy.getInstance().addActivityRecord(remoteInfo.packageName, token, taskId, targetIntent, info);
                GuestClient.getInstance().bindPackage(info.packageName, info.processName);

                targetIntent.setExtrasClassLoader(GuestClient.getInstance().getClassLoader());
                LaunchActivityItemCAG.P28.mIntent().set(lifecycleItem, targetIntent);
                LaunchActivityItemCAG.P28.mInfo().set(lifecycleItem, info);
                Logger.info(TAG, "handleLaunchActivity replace finished");
                return true;
            }
        }
        return true;
    }
}
