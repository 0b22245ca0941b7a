/*
 * Delivers broadcasts fired by pending intents on behalf of guest apps. It unpacks the wrapped
 * guest intent and user id with PendingIntentData and rebroadcasts that intent through
 * GuestActivityManager to the matching virtual user.
 */
package com.seltatra.gaia.client.stub;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.client.manager.ErrorReporter;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.os.GaiaUserHandle;
import com.seltatra.gaia.remote.PendingIntentData;
import com.seltatra.gaia.server.am.GuestActivityManager;

public class GuestPendingReceiverProxy extends BroadcastReceiver {

    private static final String TAG = ClassTags.tagOf(GuestPendingReceiverProxy.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Logger.info(TAG, "onReceive() with intent: %s", intent);
            PendingIntentData data = new PendingIntentData(intent);
            Intent reIntent = data.intent;
            if (reIntent != null) {
                // for AlarmManager
                int alarmCount = intent.getIntExtra(Intent.EXTRA_ALARM_COUNT, -1);
                if (alarmCount != -1) {
                    reIntent.putExtra(Intent.EXTRA_ALARM_COUNT, alarmCount);
                }
                GuestActivityManager.getInstance().sendBroadcastLocked(reIntent, GaiaUserHandle.getVuserId(data.userId));
            }
        } catch (Throwable e) {
            // Every failure is caught, logged and reported instead of propagating out of
            // onReceive.
            Logger.error(TAG, "send broadcast exception: ", e);
            ErrorReporter.getInstance().report(e, "", "", "PendingReceiver", null);
        }
    }
}
