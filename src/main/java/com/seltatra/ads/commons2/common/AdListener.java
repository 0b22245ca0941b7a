package com.seltatra.ads.commons2.common;

public interface AdListener {
    /**
     * This method will be called when the ad is closed.
     */
    void onAdClosed();

    /**
     * This method will be called when an ad is loaded successfully.
     *
     * @param adObject the loaded ad object
     */
    void onAdLoaded(Object adObject);

    /**
     * This method will be called when an ad is fail to load
     *
     * @param error object for error
     */
    void onAdLoadFailed(Object error);

    /**
     * This method will be called when the ad load process is canceled.
     */
    void onAdLoadCanceled();

    /**
     * This method will be called when fullscreen ad UI is presented.
     */
    void onAdOpened();

    /**
     * PriorityAdLoader treats this like a load failure and moves on to the next source.
     */
    void onError(Object arg);

    void onAdClicked();

    /**
     * CachedAdListener treats an impression as the ad being used up and drops it.
     */
    void onAdImpression();
}
