/*
 * Keeps one interstitial ad loaded ahead of time and shows it on demand. Each load goes through
 * the parent's frequency-checked requestAd with a CachedAdListener, which stores the loaded ad and
 * its load time and buffers events until a delegate is attached. preloadAd reuses that listener
 * while its ad is still fresh and otherwise replaces it with a new load. isReady and showCachedAd
 * read the same listener, so a show counts against the frequency rule through the wrapper the
 * parent hands back.
 */
package com.seltatra.ads.commons2.service;

import android.util.Log;
import android.util.Pair;

import com.seltatra.ads.commons2.adapter.NoAdPreferences;
import com.seltatra.ads.commons2.common.AdListener;
import com.seltatra.ads.commons2.common.AdProvider;

import java.util.ArrayList;
import java.util.List;

public abstract class InterstitialAdLoader extends FrequencyControlledAdLoader {
    private static final String TAG3 = "a";
    /**
     * Thirty minutes in milliseconds, the time a loaded ad stays valid for isCacheValid.
     */
    protected static final int CACHE_DURATION = 30 * 60 * 1000;
    protected static final int LOAD_TIMEOUT = 20000;
    private CachedAdListener cachedListener;
    protected Pair<AdProvider, Long> readyAd;


    /**
     * Starts a new load for the given token and discards the previous listener together with any
     * ad it held. Because no delegate is set, events are buffered.
     */
    public void startLoad(Object ipctoken) {
        cachedListener = new CachedAdListener();
        super.requestAd(ipctoken, cachedListener);
    }

    public void preloadAd(AdListener listener) {
        long now = System.currentTimeMillis();
        Log.d(TAG3, "preload interstitial ad: currentTime=" + now + "; mReadyAd.second + CACHE_DURATION + LOAD_CAST_TIME=" + ((readyAd == null ? 0L : readyAd.second) + CACHE_DURATION + LOAD_TIMEOUT));
        // reuse a still valid cached ad, otherwise load a new one
        if (cachedListener != null && cachedListener.isCacheValid()) {
            Log.d(TAG3, "have cache");
            if (listener != null) {
                // Attaching replays events buffered before any delegate was set, so a listener
                // added after an unobserved load still receives its onAdLoaded.
                cachedListener.setDelegate(listener);
            }
            return;
        } else {
            Log.d(TAG3, "do load");
            cachedListener = new CachedAdListener();
            if (listener != null) {
                cachedListener.setDelegate(listener);
            }
            // Preloads carry a null ipctoken, unlike startLoad.
            super.requestAd(null, cachedListener);
        }
    }

    public void showCachedAd() {
        // The ready ad is the parent's wrapper, so showAd here records the show first. Nothing
        // happens when the cache is stale or NoAdPreferences.isNoAds is true.
        if (cachedListener != null && cachedListener.isCacheValid() && !NoAdPreferences.isNoAds(this.context)) {
            ((AdProvider) cachedListener.getReadyAd()).showAd(this.context, null);
        }
    }

    public boolean isReady() {
        if (cachedListener != null) {
            return cachedListener.isCacheValid();
        } else {
            return false;
        }
    }


    /**
     * Buffers events like BufferedAdListener and also tracks the last loaded ad and its load time.
     * The ad is dropped on close, open or impression, so the cache reports empty once the ad has
     * been shown.
     */
    public static class CachedAdListener implements AdListener {

        private Object readyAd;
        /**
         * Null until the first onAdLoaded; isCacheValid checks readyAd first, which keeps this
         * from being unboxed while null.
         */
        private Long loadedTime;
        private static final String EVENT_AD_CLOSED = "onAdClosed";
        private static final String EVENT_AD_LOADED = "onAdLoaded";
        private static final String EVENT_AD_LOAD_FAILED = "onAdLoadFailed";
        private static final String EVENT_AD_LOAD_CANCELED = "onAdLoadCanceled";
        private static final String EVENT_AD_OPENED = "onAdOpened";
        private static final String EVENT_AD_CLICKED = "adClicked";
        private static final String EVENT_AD_IMPRESSION = "adImporession";

        private AdListener delegate;
        private List<CachedEvent> pendingEvents = new ArrayList<CachedEvent>();

        public Object getReadyAd() {
            return readyAd;
        }

        /**
         * Valid only while an ad is held and less than CACHE_DURATION has passed since it loaded.
         * For an ad loaded at T, a check at T + 29 min passes and one at T + 31 min fails.
         */
        public boolean isCacheValid() {
            long now = System.currentTimeMillis();
            Log.d(TAG3, "currentTime=" + now + "; mReadyAd.second + CACHE_DURATION=" + ((readyAd == null ? 0L : loadedTime) + CACHE_DURATION));
            return readyAd != null && (loadedTime + CACHE_DURATION > now);
        }

        @Override
        public void onAdClosed() {
            this.readyAd = null;
            Log.d(TAG3, "onAdClosed");
            if (delegate == null) {
                pendingEvents.add(new CachedEvent(EVENT_AD_CLOSED));
            } else {
                delegate.onAdClosed();
            }
        }

        @Override
        public void onAdLoaded(Object arg) {
            Log.d(TAG3, "onAdLoaded");
            // Each new load replaces the held ad and restarts its freshness window.
            this.readyAd = arg;
            this.loadedTime = System.currentTimeMillis();
            if (delegate == null) {
                pendingEvents.add(new CachedEvent(EVENT_AD_LOADED, arg));
            } else {
                delegate.onAdLoaded(arg);
            }
        }

        @Override
        public void onAdLoadFailed(Object arg) {
            Log.d(TAG3, "onAdLoadFailed: " + arg);
            if (delegate == null) {
                pendingEvents.add(new CachedEvent(EVENT_AD_LOAD_FAILED, arg));
            } else {
                delegate.onAdLoadFailed(arg);
            }
        }

        @Override
        public void onAdLoadCanceled() {
            Log.d(TAG3, "onAdLoadCanceled");
            if (delegate == null) {
                pendingEvents.add(new CachedEvent(EVENT_AD_LOAD_CANCELED));
            } else {
                delegate.onAdLoadCanceled();
            }
        }

        @Override
        public void onAdOpened() {
            Log.d(TAG3, "onAdOpened");
            //the ready ad has been showed. it should have a new ad.
            this.readyAd = null;
            if (delegate == null) {
                pendingEvents.add(new CachedEvent(EVENT_AD_OPENED));
            } else {
                delegate.onAdOpened();
            }
        }

        @Override
        public void onAdClicked() {
            Log.d(TAG3, "onAdClicked");
            if (delegate == null) {
                pendingEvents.add(new CachedEvent(EVENT_AD_CLICKED));
            } else {
                delegate.onAdClicked();
            }
        }

        @Override
        public void onError(Object arg) {
            Log.d(TAG3, "onError: " + arg);
            if (delegate != null) {
                delegate.onError(arg);
            }
        }

        @Override
        public void onAdImpression() {
            Log.d(TAG3, "onAdImpression");
            //the ready ad has been showed. it should have a new ad.
            this.readyAd = null;
            if (delegate == null) {
                pendingEvents.add(new CachedEvent(EVENT_AD_IMPRESSION));
            } else {
                delegate.onAdImpression();
            }
        }

        /**
         * Replays buffered events in arrival order after storing the delegate. The buffer is kept,
         * so each later delegate gets the same history again, and a null delegate with pending
         * events throws NullPointerException.
         */
        public void setDelegate(AdListener delegate) {
            this.delegate = delegate;
            for (CachedEvent event : pendingEvents) {
                switch (event.eventName) {
                    case EVENT_AD_CLOSED:
                        delegate.onAdClosed();
                        break;
                    case EVENT_AD_LOADED:
                        delegate.onAdLoaded(event.args[0]);
                        break;
                    case EVENT_AD_LOAD_FAILED:
                        delegate.onAdLoadFailed(event.args[0]);
                        break;
                    case EVENT_AD_LOAD_CANCELED:
                        delegate.onAdLoadCanceled();
                        break;
                    case EVENT_AD_OPENED:
                        delegate.onAdOpened();
                        break;
                    case EVENT_AD_CLICKED:
                        delegate.onAdClicked();
                        break;

                    default:
                        break;
                }
            }
        }

        private static class CachedEvent {
            String eventName;
            Object[] args;

            CachedEvent(String eventName, Object... args) {
                this.eventName = eventName;
                this.args = args;
            }
        }

    }
}
