package com.seltatra.gaia.redirect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotEquals;

import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntentRedirectorTest {

    @Test
    public void guestBroadcastGoesToTheHostAndIsRestored() {
        Intent guest = new Intent("com.guest.ACTION_SYNC")
                .setComponent(new ComponentName("com.guest", "com.guest.SyncReceiver"))
                .putExtra("count", 3);

        Intent shell = IntentRedirector.redirect(guest, 2);
        assertEquals("com.app.hider.master.vault.dialer", shell.getPackage());
        assertNull(shell.getComponent());
        assertNotEquals(guest.getAction(), shell.getAction());
        assertEquals(2, shell.getIntExtra("GaiaKey@_vuser_id_", -1));
        Intent payload = shell.getParcelableExtra("GaiaKey@_guest_intent_");
        assertEquals(guest.getComponent(), payload.getComponent());
        assertEquals(3, payload.getIntExtra("count", 0));

        IntentRedirector.restoreGuestIntent(shell);
        assertEquals("com.guest.ACTION_SYNC", shell.getAction());
        assertNull(shell.getPackage());
        assertFalse(shell.hasExtra("GaiaKey@_guest_intent_"));
        assertFalse(shell.hasExtra("GaiaKey@_vuser_id_"));
        assertEquals(3, shell.getIntExtra("count", 0));

        IntentRedirector.restoreGuestIntent(payload);
        assertEquals("com.guest.ACTION_SYNC", payload.getAction());
        assertEquals(guest.getComponent(), payload.getComponent());
    }
}
