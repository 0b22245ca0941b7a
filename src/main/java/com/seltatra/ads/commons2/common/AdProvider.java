package com.seltatra.ads.commons2.common;

import android.content.Context;

/**
 * The advertisement provider with load and show feature.
 * 
 * @param <T>
 *            the type returned by {@link #getAd()}
 */
public interface AdProvider<T> {
	/**
	 * Load a ad
	 */
	void loadAd(final Context context,final AdListener adListener);

	/**
	 * InterstitialAdLoader.showCachedAd passes a null token here.
	 */
	void showAd(Context context, Object ipctoken);

	T getAd();

}
