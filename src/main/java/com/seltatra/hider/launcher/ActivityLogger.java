/*
 * Ties activity pause and resume to EventTracker session stop and start for that activity; create
 * and destroy are ignored, and every callback returns false.
 */
package com.seltatra.hider.launcher;

import android.app.Activity;

import com.seltatra.commons.ui.ActivityListener;
import com.seltatra.logging2.EventTracker;

public class ActivityLogger implements ActivityListener {
    @Override
    public boolean onCreated(Activity activity) {
        return false;
    }

    @Override
    public boolean onDestroyed(Activity activity) {
        return false;
    }

    @Override
    public boolean onPaused(Activity activity) {
        // A pause ends the session for that activity and the matching resume below starts it
        // again.
        EventTracker.getSessionListener(activity)
                .onStop(activity);
        return false;
    }

    @Override
    public boolean onResumed(Activity activity) {
        EventTracker.getSessionListener(activity)
                .onStart(activity);
        return false;
    }
}
