package com.seltatra.gaia.naked.compat.android.content;

import android.content.BroadcastReceiver;

import com.seltatra.gaia.naked.metadata.android.content.BroadcastReceiverCAG;

/**
 * Helpers over {@link BroadcastReceiverCAG}.
 */
public final class BroadcastReceiverCompat2 {

    public static final class Util {

        public static void setPendingResult(BroadcastReceiver receiver, BroadcastReceiver.PendingResult result) {
            BroadcastReceiverCAG.C.setPendingResult().call(receiver, result);
        }
    }
}
