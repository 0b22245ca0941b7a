/*
 * Static entry points for event tracking: createEventLogger builds a new Firebase-backed logger on
 * each call, and getSessionListener lazily creates one shared no-op listener.
 */
package com.seltatra.logging2;

import android.content.Context;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.seltatra.logging.EventLogger;
import com.seltatra.logging.SessionListener;
import com.seltatra.logging.impl.FirebaseEventLogger;
import com.seltatra.logging.impl.NoopSessionListener;

public class EventTracker {

    private static final String TAG = "a";
    private static SessionListener sessionListener;

    public static EventLogger createEventLogger(Context context, String event) {
        FirebaseAnalytics firebaseAnalytics = null;
        // If Firebase Analytics cannot be obtained, the error is logged and a logger with a null
        // instance is still returned, so its log call only writes an error.
        try {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        } catch (Throwable throwable) {
            Log.e(TAG, "FirebaseAnalytics getInstancce Error ", throwable);
        }

        return new FirebaseEventLogger(firebaseAnalytics, event);
    }

    /**
     * The context argument is unused; every caller gets the same listener.
     */
    public static SessionListener getSessionListener(Context context) {
        if (sessionListener == null) {
            synchronized (EventTracker.class) {
                if (sessionListener == null) {
                    sessionListener = new NoopSessionListener();
                }
            }
        }
        return sessionListener;
    }
}
