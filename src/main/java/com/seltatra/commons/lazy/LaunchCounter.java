/*
 * Counts app launches in a preferences store reached through PrefKey, caching the count in a
 * static field after the first read.
 */
package com.seltatra.commons.lazy;

import android.content.Context;

public class LaunchCounter {

    private static final String PREF_NAME = "PREFERENCE_NAME_COMMON";
    private static final String KEY_LAUNCH_COUNT = "PREFERENCE_KEY_LAUNCH_COUNT";
    private static PrefKey prefs;
    /**
     * -1 means not yet loaded; a missing stored value loads as 0, so the first increment writes 1.
     */
    private static int launchCount = -1;

    public static PrefKey getPrefs() {
        if (prefs == null) {
            // The second null check inside the lock stops a thread that waited on the lock from
            // creating another PrefKey.
            synchronized (LaunchCounter.class) {
                if (prefs == null) {
                    prefs = new PrefKey(PREF_NAME);
                }
            }
        }

        return prefs;
    }

    public static void increment(Context context) {
        launchCount = getLaunchCount(context) + 1;
        getPrefs().putInt(context, KEY_LAUNCH_COUNT, launchCount);
    }

    public static int getLaunchCount(Context context) {
        if (launchCount < 0) {
            launchCount = getPrefs().getInt(context, KEY_LAUNCH_COUNT, 0);
        }

        return launchCount;
    }
}
