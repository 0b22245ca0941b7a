/*
 * Loads an ad through a priority loader using the ad list a subclass supplies from getAdList, and
 * shows it as soon as it loads. Each loader callback except onError is forwarded to the caller's
 * listener when one is given; onError is dropped.
 */
package com.seltatra.ads.commons2.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.ViewGroup;

import com.seltatra.ads.commons2.common.AdListener;
import com.seltatra.ads.commons2.common.AdProvider;
import com.seltatra.ads.commons2.loader.PriorityAdLoader;

import java.util.ArrayList;

public class AdPresenter {
	protected static final String TAG = "ad--" + AdPresenter.class.getSimpleName();
	private PriorityAdLoader adLoader;

	protected AdPresenter() {
	}

	/**
	 * Subclasses override this to supply (class name, ad unit) pairs; the base returns null, which
	 * is passed straight to the loader.
	 */
	protected ArrayList<Pair<String, String>> getAdList() {
		return null;
	}
	public void showAd(final Context context,
					   final AdListener listener,
					   ViewGroup layout) {
		if (adLoader == null) {
			adLoader = new PriorityAdLoader();
		}
		// The anonymous listener captures context and listener, so callbacks that arrive after
		// showAd returns still reach them.
		adLoader.load(context, layout, getAdList(), new AdListener() {
			@Override
			public void onAdLoaded(Object ad) {
				if (listener != null) {
					listener.onAdLoaded(ad);
				}
				// The caller's listener hears onAdLoaded before the ad is shown; only AdProvider
				// results are shown, and they are given no listener of their own.
				if (ad instanceof AdProvider) {
					((AdProvider) ad).showAd(context, null);
				}
			}

			@Override
			public void onAdLoadFailed(Object errorCode) {
				if (listener != null) {
					listener.onAdLoadFailed(errorCode);
				}
			}

			@Override
			public void onAdLoadCanceled() {
				if (listener != null) {
					listener.onAdLoadCanceled();
				}
			}

			@Override
			public void onError(Object o) {

			}

			@Override
			public void onAdOpened() {
				if (listener != null) {
					listener.onAdOpened();
				}
			}

			@Override
			public void onAdClosed() {
				if (listener != null) {
					listener.onAdClosed();
				}
			}

			@Override
			public void onAdClicked() {
				if (listener != null) {
					listener.onAdClicked();
				}
			}

			@Override
			public void onAdImpression() {
				if (listener != null) {
					listener.onAdImpression();
				}
			}
		});
		// The field is cleared right after loading starts, so each showAd call creates a fresh
		// loader.
		adLoader = null;
	}
}
