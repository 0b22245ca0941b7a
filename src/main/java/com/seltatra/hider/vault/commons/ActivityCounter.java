/*
 * Counts started activities across the process through one shared instance. When the count falls
 * to zero or below, every vault is locked through CertificateModel, so the next start needs
 * authentication again.
 */
package com.seltatra.hider.vault.commons;

import android.util.Log;

import com.seltatra.commons.lazy.LogTags;

public class ActivityCounter {
    private static final String TAG =  LogTags.tagOf(ActivityCounter.class);
    private static ActivityCounter INSTANCE = new ActivityCounter();

    public static ActivityCounter getInstance() {
        return INSTANCE;
    }

    private int count = 0;

    private ActivityCounter() {

    }

    public int increment() {
        count++;
        Log.d(TAG, "inc:" + count);
        return count;
    }

    /**
     * Locking happens before the negative check, so unbalanced calls still leave the vault locked
     * before the exception is thrown.
     */
    public int decrement() {
        count--;
        Log.d(TAG, "dec:" + count);
        if (count <= 0) {
            CertificateModel.getInstance().lockAll();
            if (count < 0) {
                throw new IllegalStateException("START_ACTIVITY_COUNT_NEGATIVE");
            }
            // app exit
        }
        return count;
    }

}
