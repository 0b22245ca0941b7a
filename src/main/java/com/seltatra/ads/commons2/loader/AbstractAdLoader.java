/*
 * Ensures that doLoad runs at most once per loader instance, whichever entry point is called
 * first. loadAds starts the load with a BufferedAdListener that stores events, and a later load
 * call hands its listener to that buffer, which replays what was stored. If load is called without
 * a prior loadAds, it starts the load directly with the caller's listener.
 */
package com.seltatra.ads.commons2.loader;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.seltatra.ads.commons2.common.AdListener;

import java.util.List;

public abstract class AbstractAdLoader implements SimpleAdLoader {
	private final static String TAG = "ad--" + AbstractAdLoader.class.getSimpleName();
	/**
	 * Set before doLoad is invoked, so a second call from either entry point is ignored even while
	 * the first load is still running.
	 */
	private boolean started = false;
	private BufferedAdListener bufferedListener;

	/**
	 * Attaches the listener to a load started by {@link #loadAds}, otherwise starts the load.
	 * The load itself is only started once.
	 */
	public void load(Context context, Object ipctoken, List<Pair<String, String>> adsList, AdListener listener) {
		if (bufferedListener != null) {// a load was started by loadAds
			Log.e(TAG, "loaded, resume again setAdListener");
			this.bufferedListener.setListener(listener);
		} else {
			Log.e(TAG, "loaded, doLoadOnlyOnce");
			this.doLoadOnlyOnce(context, ipctoken, adsList, listener);
		}
	}

	@Override
	public void loadAds(Context context, Object ipctoken, List<Pair<String, String>> adsList) {
		if (bufferedListener == null) {
			bufferedListener = new BufferedAdListener();
		}
		doLoadOnlyOnce(context, ipctoken, adsList, bufferedListener);
	}

	private void doLoadOnlyOnce(Context context, Object ipctoken, List<Pair<String, String>> adsList, AdListener listener) {
		Log.e(TAG, "doLoadOnlyOnce starting=" + this.started);
		if (!this.started) {
			started = true;
			doLoad(context, ipctoken, adsList, listener);
		}
	}

	protected abstract void doLoad(Context context, Object ipctoken, List<Pair<String, String>> adsList, AdListener listener);
}
