/*
 * Gives Task implementations one slot per listener kind. The setters store the listener and return
 * this for chaining, and subclasses call the notify methods to fire whichever listener is set.
 * Setting a listener again replaces the previous one.
 */
package com.seltatra.commons.task;

public abstract class BaseAction<T> implements Task<T> {
    private OnSuccessListener<T> successListener;
    private OnFailedListener failedListener;
    /**
     * The cancel listener is typed ActionStartCallback and the start listener ActionCallback;
     * notifyCancel calls onCancel, and notifyStart calls onBackgroundTaskStart.
     */
    private ActionStartCallback cancelListener;
    private ActionCallback startListener;
    private ActionFinishCallback completeListener;



    @Override
    public Task<T> setOnSuccessListener(OnSuccessListener<T> listener) {
        successListener = listener;
        return this;
    }

    @Override
    public Task<T> setOnFailedListener(OnFailedListener listener) {
        this.failedListener = listener;
        return this;
    }


    @Override
    public Task<T> setOnCancelListener(ActionStartCallback listener) {
        this.cancelListener = listener;
        return this;
    }

    @Override
    public Task<T> setOnTaskStartListener(ActionCallback listener) {
        this.startListener = listener;
        return this;
    }

    @Override
    public Task<T> setOnTaskCompleteListener(ActionFinishCallback listener) {
        this.completeListener = listener;
        return this;
    }

    /**
     * Each notify method is a no-op when its listener is unset, and none checks order or repeats,
     * so the order and count of calls are left to the subclass.
     */
    protected void notifySuccess(T result) {
        if (successListener != null) successListener.onSuccess(result);
    }

    protected void notifyFailed(Throwable throwable, String msg) {
        if (failedListener != null) failedListener.onFailed(throwable, msg);
    }

    protected void notifyCancel() {
        if (cancelListener != null) cancelListener.onCancel();
    }

    protected void notifyStart() {
        if (startListener != null) {
            startListener.onBackgroundTaskStart();
        }
    }

    protected void notifyComplete() {
        if (completeListener != null) {
            completeListener.onBackgroundTaskComplete();
        }
    }

}
