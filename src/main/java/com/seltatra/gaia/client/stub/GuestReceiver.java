/*
 * Filters broadcasts by the virtual user extra, unwraps and restores the guest intent carried as
 * an extra, and switches to async result handling before passing the inner intent to the subclass.
 */
package com.seltatra.gaia.client.stub;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.redirect.IntentRedirector;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.naked.compat.android.content.BroadcastReceiverCompat2;

/**
 * Receives broadcasts that wrap a guest intent and hands the inner intent to {@link #handleIntent}.
 */
public abstract class GuestReceiver extends BroadcastReceiver {
    private static final String TAG = ClassTags.tagOf(GuestReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!isTargetUser(intent)) {
            return;
        }
        final Intent payload = intent.getParcelableExtra("GaiaKey@_guest_intent_");
        if (payload == null) {
            return;
        }

        IntentRedirector.restoreGuestIntent(payload);

        // The pending result from goAsync is stored before the subclass runs, so the broadcast is
        // not finished when onReceive returns.
        BroadcastReceiverCompat2.Util.setPendingResult(this, goAsync());

        Logger.info(TAG, "inner handle intent: %s", intent);
        handleIntent(context, payload);
    }

    private boolean isTargetUser(Intent intent) {
        // -1 means no user was attached, so every user accepts the broadcast; otherwise only a
        // matching id passes, e.g. extra 0 on user 10 is dropped.
        int vUserId = intent.getIntExtra("GaiaKey@_vuser_id_", -1);
        return vUserId == -1 || vUserId == ClientCore.get()
                .getUserId();
    }

    /**
     * handle dispatch intent here
     * @param context the context
     * @param intent the dispatched intent
     */
    public abstract void handleIntent(Context context, Intent intent);
}
