package com.lanrelor.ngallery.stats;

import android.content.Context;

import com.seltatra.logging2.EventTracker;

/**
 * The gallery's events: how each sync ended.
 */
public class Stats {
    private static final String EVENT_SYNC = "gallery_sync";
    private static final String KEY_RESULT = "result";

    public static void syncSucceeded(Context context) {
        EventTracker.createEventLogger(context, EVENT_SYNC).putBoolean(KEY_RESULT, true).log();
    }

    public static void syncFailed(Context context) {
        EventTracker.createEventLogger(context, EVENT_SYNC).putBoolean(KEY_RESULT, false).log();
    }
}
