package com.seltatra.ads.commons2.service;

import android.util.Pair;

import com.seltatra.ads.commons2.common.AdListener;

import java.util.ArrayList;

/**
 * An advertising service.<br>
 * It should provide means for user to request for an Ad, and provide a AdProvider
 * It should has a customized frequency limitation mechanism
 */
public interface AdRequester {

	void requestAd(Object ipctoken, AdListener listener);
	
	/**
	 * A null or empty list makes FrequencyControlledAdLoader cancel the request.
	 */
	ArrayList<Pair<String, String>> getAdConfigs();
	
	/**
	 * Read as "d:N", "h:N" or "t:N". Any other value allows only the first show.
	 */
	String getFrequencyRule();
}
