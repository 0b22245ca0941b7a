/*
 * Passes four Application activity lifecycle events (created, resumed, paused, destroyed) to an
 * ActivityListener and ignores started, stopped and save-state events. It only takes effect once
 * registered with the Application as its lifecycle callbacks.
 */
package com.seltatra.commons.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityLifecycleForwarder implements Application.ActivityLifecycleCallbacks {
    /**
     * May be null, and each forwarding callback checks it first, so a null listener turns every
     * callback into a no-op.
     */
    private ActivityListener listener;

    public ActivityLifecycleForwarder(ActivityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (listener != null) {
            // The boolean the listener returns is discarded here and in the other forwarding
            // callbacks.
            listener.onCreated(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (listener != null) {
            listener.onResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (listener != null) {
            listener.onPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (listener != null) {
            listener.onDestroyed(activity);
        }
    }
}
