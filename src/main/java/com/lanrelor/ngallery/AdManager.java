package com.lanrelor.ngallery;

import android.app.Activity;
import android.util.Pair;

import com.seltatra.ads.commons2.adapter.AdConfigReader;
import com.seltatra.ads.commons2.common.AdListener;
import com.seltatra.ads.commons2.service.InterstitialAdLoader;

import java.util.ArrayList;

// The interstitial of the import screen: loaded when the screen opens, shown when it is left.
public class AdManager {
    private static AdManager instance;
    private ImportAdLoader loader;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void attach(Activity activity) {
        if (loader == null) {
            loader = new ImportAdLoader();
        }
        loader.init(activity);
    }

    public void setAdListener(AdListener listener) {
        loader.preloadAd(listener);
    }

    public void onHostFinished() {
        loader.showCachedAd();
    }

    private static class ImportAdLoader extends InterstitialAdLoader {
        private final AdConfigReader reader = new AdConfigReader();

        @Override
        public ArrayList<Pair<String, String>> getAdConfigs() {
            return reader.readAdList(AdConfigReader.IMPORT_VIDEO_PHOTO_AD, new ArrayList<>());
        }

        @Override
        public String getFrequencyRule() {
            return reader.readFrequency(AdConfigReader.IMPORT_VIDEO_PHOTO_AD);
        }
    }
}
