/*
 * Collects event parameters in a Bundle and, when log is called, sends them to Firebase Analytics
 * under the event name. A null analytics instance or a failed send is logged as an error instead
 * of being thrown.
 */
package com.seltatra.logging.impl;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.seltatra.logging.EventLogger;

public class FirebaseEventLogger implements EventLogger {

    private static final String TAG = "c";
    /**
     * The Bundle is never cleared, so logging twice sends the same accumulated parameters again.
     */
    private Bundle params;
    private String eventName;
    private FirebaseAnalytics analytics;
    public FirebaseEventLogger(FirebaseAnalytics analytics, String eventName) {
        this.params = new Bundle();
        this.eventName = eventName;
        this.analytics = analytics;
    }

    @Override
    public void log() {
        if (analytics != null) {
            try {
                analytics.logEvent(eventName, params);
            } catch (Exception e) {
                Log.e(TAG, "log failed", e);
            }
        } else {
            Log.e(TAG, "log failed FirebaseAnalytics is null");
        }
    }

    @Override
    public EventLogger putString(String key, String value) {
        params.putString(key, value);
        return this;
    }

    @Override
    public EventLogger putBoolean(String key, boolean value) {
        params.putBoolean(key, value);
        return this;
    }

    @Override
    public EventLogger setValue(int i) {
        // Stored under the fixed parameter name "value"; a later call overwrites an earlier one.
        params.putInt("value", i);
        return this;
    }
}
