package com.seltatra.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.seltatra.remoteconfig.RemoteConfigClient;
import com.seltatra.remoteconfig.RemoteConfigFetcher;
import com.seltatra.remoteconfig.RemoteConfigManager;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirebaseConfigClientTest {

    @Test
    public void failedFetchCompletesAndValuesAnswerTheirDefaults() {
        RemoteConfigClient client = RemoteConfigManager.getInstance().getClient();
        client.setDefault("splash_delay", 1500L);
        client.setDefault("show_rate_us", "true");

        AtomicBoolean completed = new AtomicBoolean();
        ((RemoteConfigFetcher) client).fetch(RuntimeEnvironment.getApplication(), () -> completed.set(true));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(completed.get());
        assertEquals(1500L, client.getLongOrDefault("splash_delay", 0L));
        assertTrue(client.getBooleanOrDefault("show_rate_us", false));
        assertEquals("fallback", client.getStringOrDefault("unknown_key", "fallback"));
        assertEquals("", client.getString("unknown_key"));
    }
}
