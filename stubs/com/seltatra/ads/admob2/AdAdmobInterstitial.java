// Stand-in for the AdMob interstitial that AdConfigReader names (the ad network's SDK is not served and
// its ads come from its servers): loads a blank ad at once and reports it opened and seen when shown.
package com.seltatra.ads.admob2;

import android.content.Context;

import com.seltatra.ads.commons2.common.AdListener;
import com.seltatra.ads.commons2.common.AdProvider;

public class AdAdmobInterstitial implements AdProvider<Object> {
    private final String adUnitId;
    private AdListener listener;

    public AdAdmobInterstitial(String adUnitId, Object ipctoken) {
        this.adUnitId = adUnitId;
    }

    @Override
    public void loadAd(Context context, AdListener adListener) {
        listener = adListener;
        listener.onAdLoaded(this);
    }

    @Override
    public void showAd(Context context, Object ipctoken) {
        listener.onAdOpened();
        listener.onAdImpression();
    }

    @Override
    public Object getAd() {
        return adUnitId;
    }
}
