package com.lanrelor.ngallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.seltatra.ads.commons2.adapter.NoAdPreferences;
import com.seltatra.ads.commons2.common.AdListener;
import com.seltatra.remoteconfig.RemoteConfigManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private Activity activity;
    private int opened;

    @Before
    public void setUp() {
        RemoteConfigManager.getInstance().getClient().setDefault("ad_configs",
                "{\"IMPORT_VIDEO_PHOTO_AD\":{\"ads\":[\"admob->splash_interstitial_ad->unit-1\"],\"frequency\":\"h:1\"}}");
        activity = Robolectric.buildActivity(Activity.class).create().get();
    }

    private void openAndLeaveImportScreen() {
        AdManager.getInstance().attach(activity);
        AdManager.getInstance().setAdListener(new AdListener() {
            @Override public void onAdClosed() { }
            @Override public void onAdLoaded(Object adObject) { }
            @Override public void onAdLoadFailed(Object error) { }
            @Override public void onAdLoadCanceled() { }
            @Override public void onAdOpened() { opened++; }
            @Override public void onError(Object arg) { }
            @Override public void onAdClicked() { }
            @Override public void onAdImpression() { }
        });
        shadowOf(Looper.getMainLooper()).idle();
        AdManager.getInstance().onHostFinished();
    }

    @Test
    public void interstitialIsShownOnceWithinItsHoursWindowAndAgainAfterIt() {
        openAndLeaveImportScreen();
        openAndLeaveImportScreen();
        assertEquals(1, opened);

        activity.getSharedPreferences("ad_preference_name", Context.MODE_PRIVATE).edit()
                .putLong("last_time_app_ad_show-ImportAdLoader", System.currentTimeMillis() - 2 * 3600 * 1000L)
                .commit();
        openAndLeaveImportScreen();
        assertEquals(2, opened);
    }

    @Test
    public void noAdIsShownWhenNoAdsIsBought() {
        NoAdPreferences.setNoAds(activity, true);
        openAndLeaveImportScreen();
        openAndLeaveImportScreen();
        assertEquals(0, opened);
    }
}
