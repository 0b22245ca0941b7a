/*
 * Bridges a receiver dispatcher interface to a BroadcastReceiver registered through ClientCore.
 * The constructor reads the context, handler and original receiver from the dispatcher, then
 * registers guestReceiver with ClientCore. It indexes itself by the binder of the returned
 * registration, and obtain also indexes it by the dispatcher's binder. On each broadcast,
 * guestReceiver filters by virtual user id and unwraps and restores the nested guest Intent. It
 * then calls the original receiver with the dispatcher's context, after giving that receiver the
 * async PendingResult. release drops the dispatcher entry and unregisters, which drops the
 * registration entry too.
 */
package com.seltatra.gaia.client.stub;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.client.GuestClient;
import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.redirect.IntentRedirector;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.naked.compat.android.app.LoadedApkCompat2;
import com.seltatra.gaia.naked.compat.android.content.BroadcastReceiverCompat2;

import java.util.HashMap;
import java.util.Map;

public class IntentReceiverDelegate extends IntentReceiverProxy.IntentReceiverProxyStub {

    private static final String TAG = ClassTags.tagOf(IntentReceiverDelegate.class);

    /**
     * Keyed by the binder of the registration ClientCore returned, so obtain also finds the
     * delegate when handed that registration instead of the dispatcher.
     */
    private static final Map<IBinder, IntentReceiverDelegate> registeredDelegates = new HashMap<>();
    /**
     * Keyed by the binder of the dispatcher interface given to obtain; release looks only here.
     */
    private static final Map<IBinder, IntentReceiverDelegate> delegates = new HashMap<>();

    private BroadcastReceiver guestReceiver;
    private BroadcastReceiver receiver;

    private IInterface dispatcher;

    private IInterface registration;

    /**
     * Registering with ClientCore is a side effect of construction, so each new instance adds one
     * receiver registration; obtain avoids a second one for a binder it already knows.
     */
    public IntentReceiverDelegate(IInterface inf) {

        Context dispatcherContext = LoadedApkCompat2.Util.getContextFromDispatcher(inf);
        Handler handler = LoadedApkCompat2.Util.getHandlerFromDispatcher(inf);
        receiver = LoadedApkCompat2.Util.getReceiverFromDispatcher(inf);
        dispatcher = inf;
        guestReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!matchesUser(intent)) {
                    return;
                }
                // Broadcasts without the wrapped guest Intent extra are dropped without reaching
                // the original receiver.
                Intent guestIntent = intent.getParcelableExtra("GaiaKey@_guest_intent_");
                if (guestIntent == null) {
                    return;
                }
                Logger.info(TAG, "dynamic receiver onReceive(): %s", guestIntent);

                // The Intent is restored and given the guest class loader before delivery, so
                // extras holding guest classes can be unparceled by the receiver.
                IntentRedirector.restoreGuestIntent(guestIntent);
                guestIntent.setExtrasClassLoader(GuestClient.getInstance().getClassLoader());

                // goAsync detaches the PendingResult, so the broadcast is not finished when this
                // onReceive returns. Setting it on the original receiver makes that receiver's
                // result and finish calls apply to this broadcast.
                PendingResult pendingResult = goAsync();
                BroadcastReceiverCompat2.Util.setPendingResult(receiver, pendingResult);
                // deliver with the context the original receiver was registered with
                receiver.onReceive(dispatcherContext, guestIntent);
            }

            private boolean matchesUser(Intent intent) {
                // -1 means the sender set no virtual user id, and it matches every user. Example:
                // an extra of 0 while ClientCore's user is 0 delivers; an extra of 1 while the
                // user is 0 is dropped.
                int targetVUserId = intent.getIntExtra("GaiaKey@_vuser_id_", -1);
                return targetVUserId == -1 || targetVUserId == ClientCore.getInstance().getUserId();
            }
        };
        registration = ClientCore.getInstance().registerReceiver(guestReceiver, handler);
        // Indexed only after registration succeeds, because the key is the registration's binder.
        registeredDelegates.put(registration.asBinder(), this);
    }

    private void unregister() {
        // Drops the registration index entry before unregistering guestReceiver from ClientCore.
        registeredDelegates.remove(registration.asBinder());
        ClientCore.getInstance().unregisterReceiver(guestReceiver);
    }

    public BroadcastReceiver getReceiver() {
        return guestReceiver;
    }

    public IInterface getRegistration() {
        return registration;
    }

    /**
     * Checks the registration index first, then the dispatcher index, and only constructs (and
     * thus registers) a new delegate when neither holds the binder.
     */
    public static synchronized IntentReceiverDelegate obtain(IInterface inf) {
        IBinder binder = inf.asBinder();
        IntentReceiverDelegate delegate = registeredDelegates.get(binder);
        if (delegate != null) {
            return delegate;
        }
        delegate = delegates.get(binder);
        if (delegate != null) {
            return delegate;
        }

        delegate = new IntentReceiverDelegate(inf);
        Logger.info(TAG, "delegate(%s) retrieve for receiver(%s)", delegate.registration, delegate.receiver);
        delegates.put(binder, delegate);
        return delegate;
    }

    /**
     * Returns the removed delegate, or null when no delegate was indexed under this dispatcher
     * binder.
     */
    public static synchronized IntentReceiverDelegate release(IInterface inf) {
        IBinder binder = inf.asBinder();
        IntentReceiverDelegate delegate = delegates.remove(binder);
        if (delegate != null) {
            delegate.unregister();
        }
        return delegate;
    }

    @Override
    public void performReceive(Intent intent, int resultCode, String data, Bundle extras, boolean ordered, boolean sticky, int sendingUser) {

    }
}
