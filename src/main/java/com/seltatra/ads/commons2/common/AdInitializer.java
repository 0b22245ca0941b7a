/*
 * Declares a single hook that sets up an ad service from a context and a parameter map.
 */
package com.seltatra.ads.commons2.common;

import android.content.Context;

import java.util.Map;

public interface AdInitializer {
	/**
	 * init an ad service.
	 */
	void init(Context context, Map<String, Object> parameters);

}
