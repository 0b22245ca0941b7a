/*
 * Stores and reads one private boolean flag for the no-ads state, which reads false until it is
 * first written.
 */
package com.seltatra.ads.commons2.adapter;

import android.content.Context;

public class NoAdPreferences {
	private static final String PREF_NAME = "no_ad_preference";
	private static final String KEY_NO_ADS = "pref_subs_no_ads";

	public static void setNoAds(Context context, boolean noAds) {
		// commit writes synchronously and blocks the calling thread until the value is saved.
		context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
				.edit()
				.putBoolean(KEY_NO_ADS, noAds)
				.commit();
	}

	public static boolean isNoAds(Context context) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
				.getBoolean(KEY_NO_ADS, false);
	}

}
