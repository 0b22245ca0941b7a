package com.seltatra.commons.action;

import android.app.Activity;

import com.seltatra.commons.action.listener.ActionCancelListener;
import com.seltatra.commons.action.listener.ActionErrorListener;
import com.seltatra.commons.action.listener.ActionFinishListener;
import com.seltatra.commons.action.listener.ActionStartListener;
import com.seltatra.commons.action.listener.ActionSuccessListener;

/**
 * A user action started from an activity; it tells its listeners when it starts and finishes work
 * and how it ends: success with a result, error, or cancel.
 */
public abstract class BaseAction<T> {
    private ActionStartListener startListener;
    private ActionFinishListener finishListener;
    private ActionSuccessListener<T> successListener;
    private ActionErrorListener errorListener;
    private ActionCancelListener cancelListener;

    public abstract void start(Activity activity);

    public BaseAction<T> setOnStartListener(ActionStartListener listener) {
        startListener = listener;
        return this;
    }

    public BaseAction<T> setOnFinishListener(ActionFinishListener listener) {
        finishListener = listener;
        return this;
    }

    public BaseAction<T> setOnSuccessListener(ActionSuccessListener<T> listener) {
        successListener = listener;
        return this;
    }

    public BaseAction<T> setOnErrorListener(ActionErrorListener listener) {
        errorListener = listener;
        return this;
    }

    public BaseAction<T> setOnCancelListener(ActionCancelListener listener) {
        cancelListener = listener;
        return this;
    }

    protected void notifyStarted() {
        if (startListener != null) startListener.onStart();
    }

    protected void notifyFinished() {
        if (finishListener != null) finishListener.onFinish();
    }

    protected void notifySuccess(T result) {
        if (successListener != null) successListener.onSuccess(result);
    }

    protected void notifyError(Throwable error, String message) {
        if (errorListener != null) errorListener.onError(error, message);
    }

    protected void notifyCancelled() {
        if (cancelListener != null) cancelListener.onCancel();
    }
}
