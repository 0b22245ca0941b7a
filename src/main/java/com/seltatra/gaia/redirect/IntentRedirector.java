package com.seltatra.gaia.redirect;

import android.content.Intent;

/**
 * Guest broadcasts travel as host broadcasts. redirect() wraps a guest intent into a shell intent that only
 * the host receives (host package, action prefixed), carrying the guest intent and the target virtual user;
 * on the receiving side restoreGuestIntent() takes the gaia wrapping off again.
 */
public class IntentRedirector {

    private static final String HOST_PACKAGE = "com.app.hider.master.vault.dialer";
    private static final String ACTION_PREFIX = HOST_PACKAGE + ".gaia.action.";
    private static final String KEY_GUEST_INTENT = "GaiaKey@_guest_intent_";
    private static final String KEY_VUSER_ID = "GaiaKey@_vuser_id_";

    public static Intent redirect(Intent guestIntent, int vuserId) {
        Intent shellIntent = new Intent(guestIntent);
        if (guestIntent.getAction() != null) {
            shellIntent.setAction(ACTION_PREFIX + guestIntent.getAction());
        }
        shellIntent.setComponent(null);
        shellIntent.setPackage(HOST_PACKAGE);
        shellIntent.putExtra(KEY_GUEST_INTENT, guestIntent);
        shellIntent.putExtra(KEY_VUSER_ID, vuserId);
        return shellIntent;
    }

    /** Turns a shell intent (or the guest intent it carried) back into what the guest sent. */
    public static void restoreGuestIntent(Intent intent) {
        String action = intent.getAction();
        if (action != null && action.startsWith(ACTION_PREFIX)) {
            intent.setAction(action.substring(ACTION_PREFIX.length()));
            if (HOST_PACKAGE.equals(intent.getPackage())) {
                intent.setPackage(null);
            }
        }
        intent.removeExtra(KEY_GUEST_INTENT);
        intent.removeExtra(KEY_VUSER_ID);
    }
}
