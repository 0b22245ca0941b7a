package com.seltatra.gaia.remote;

import android.content.BroadcastReceiver;

/**
 * The pending result of a broadcast delivered to a guest's static receiver: finish() ends the broadcast.
 */
public class PendingResultData {

    private final BroadcastReceiver.PendingResult pendingResult;

    public PendingResultData(BroadcastReceiver.PendingResult pendingResult) {
        this.pendingResult = pendingResult;
    }

    public void finish() {
        if (pendingResult != null) {
            pendingResult.finish();
        }
    }
}
