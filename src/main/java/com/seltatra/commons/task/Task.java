/*
 * Describes an action run against an Activity that reports back through five optional callbacks,
 * each set by a chainable setter that returns the Task.
 */
package com.seltatra.commons.task;

import android.app.Activity;

public interface Task<Result> {
    public interface OnSuccessListener<T> {
        void onSuccess(T result);
    }

    public interface OnFailedListener {
        void onFailed(Throwable exception, String msg);
    }


    /**
     * Despite its name, this callback carries the cancel notification.
     */
    public interface ActionStartCallback {
        void onCancel();
    }

    public interface ActionCallback {
        public void onBackgroundTaskStart();
    }

    public interface ActionFinishCallback {
        public void onBackgroundTaskComplete();
    }

    /**
     * The success listener is typed by the task's Result, so it receives the value without a cast.
     */
    Task<Result> setOnSuccessListener(OnSuccessListener<Result> listener);

    Task<Result> setOnFailedListener(OnFailedListener listener);

    Task<Result> setOnCancelListener(ActionStartCallback listener);

    Task<Result> setOnTaskStartListener(ActionCallback listener);

    Task<Result> setOnTaskCompleteListener(ActionFinishCallback listener);

    void execute(Activity activity);
}
