package com.seltatra.ads.commons2.loader;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.Pair;

import com.seltatra.ads.commons2.common.AdListener;
import com.seltatra.ads.commons2.common.AdProvider;

import java.lang.reflect.Constructor;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * A priority loader. If a load fails, it will try the next ad source in the queue. It has the following features:
 * <ol>
 * <li>Load one by one. No multiple loads</li>
 * <li>It has no timeout mechanism.</li>
 * <li>On a new day it starts with the ad source after the one used last.</li>
 * </ol>
 */
public class PriorityAdLoader extends AbstractAdLoader {
	private static final String TAG = "ad--" + PriorityAdLoader.class.getSimpleName();
	private static final String PREF_USED_NETWORK_RECORD = "used_network_record";
	private static final String PREF_LATEST_NAME = "latest_name";
	private static final String PREF_LATEST_USED_DAY = "latest_used_day";
	protected int currentIndex = -1;
	private AdProvider currentAd;
	private int attemptCount = 0;
	protected List<Pair<String, String>> priorityQueue;
	private AdListener listener;

	/**
	 * Picks the next source. On the first pick of a new day it starts after the source recorded on
	 * an earlier day. For example, with queue [A,B,C], a record of B starts at C and a record of C
	 * wraps to A. Otherwise it moves one step on from currentIndex. Returns null once every source
	 * has been tried.
	 */
	private Pair<String, String> selectNetwork(final Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_USED_NETWORK_RECORD, Context.MODE_PRIVATE);
		String lastDayAdNetwork = pref.getString(PREF_LATEST_NAME, null);
		Date now = new Date(System.currentTimeMillis());
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String useDay = df.format(now).trim();
		String latestUsedDay = pref.getString(PREF_LATEST_USED_DAY, null);
		Log.d(TAG, "lastDayAdNetwork: " + lastDayAdNetwork + "; latestUsedDay=" + latestUsedDay + "; today=" + useDay);
		if (lastDayAdNetwork != null && latestUsedDay != null && !latestUsedDay.equals(useDay)) {//the day of the latest usedAd network is not today
			int i = 0;
			for (i = 0; i < this.priorityQueue.size(); i++) {
				if (this.priorityQueue.get(i).first.equals(lastDayAdNetwork)) {
					currentIndex = (i + 1) % this.priorityQueue.size();
					break;
				}
			}
			// The recorded name is no longer in the queue, so the first source is used.
			if (i == this.priorityQueue.size()) {
				currentIndex = 0;
			}
			attemptCount++;
		} else {//no network recorded yet or the latest used network is used today
			this.attemptCount++;
			// With a queue of 3 and no new-day start, calls give indexes 0, 1 and 2, and the
			// fourth call returns null.
			if (this.attemptCount > this.priorityQueue.size()) {//each config will only try once
				//maybe all the ads are failed to load
				return null;
			}
			this.currentIndex = (currentIndex + 1) % this.priorityQueue.size();
		}
		Pair<String, String> config = this.priorityQueue.get(this.currentIndex);
		// The record is written only on a day's first pick, so it names the first source used that
		// day.
		if (lastDayAdNetwork == null || latestUsedDay == null || !latestUsedDay.equals(useDay)) {
			SharedPreferences.Editor editor = pref.edit();
			editor.putString(PREF_LATEST_NAME, config.first);
			editor.putString(PREF_LATEST_USED_DAY, useDay);
			editor.commit();
			Log.d(TAG, "to save network name=" + config.first + "; useDay=" + useDay);
		}
		return config;
	}

	public void setPriorityQueue(List<Pair<String, String>> priorityQueue) {
		// Resets only the index. attemptCount keeps counting across queues.
		currentIndex = -1;
		this.priorityQueue = priorityQueue;
	}

	/**
	 * Try to find a way to create ad object using reflection.
	 * Return null if fails.
	 * This method should be called after {@link #priorityQueue} is set
	 */
	protected AdProvider createAd(Context context, Object ipctoken) {
		Log.e(TAG, "mPriorityQueue.size=" + (this.priorityQueue == null ? 0 : this.priorityQueue.size()));
		if (this.priorityQueue == null) {
			return null;
		}
		Pair<String, String> config = this.selectNetwork(context);
		if (config == null) {
			return null;
		}
		try {
			// config.first must name a class with a public (String, Object) constructor. Lookup or
			// construction failures are logged and give null.
			Class<?> adClazz = Class.forName(config.first);
			Constructor<?> adConstructor = adClazz.getConstructor(String.class, Object.class);
			if (adConstructor != null) {
				Log.e(TAG, "use ad with object: " + config.first + "; id = " + config.second);
				return (AdProvider) adConstructor.newInstance(config.second, ipctoken);
			}
		} catch (Exception e) {
			Log.e(TAG, "load exception: " + config.first + ":key = " + config.second, e);

		}
		return null;
	}

	@Override
	public void doLoad(final Context context, final Object ipctoken, List<Pair<String, String>> adsList, AdListener listener) {
		Log.d(TAG, "enter doload");
		// listener must be non-null here. An empty queue also keeps selectNetwork from dividing by
		// zero.
		if (adsList == null || adsList.size() == 0) {
			Log.e(TAG, "config is empty, exit");
			listener.onAdLoadCanceled();
			return;
		}
		this.priorityQueue = adsList;
		this.listener = listener;
		Log.d(TAG, "enter doload");
		currentAd = createAd(context, ipctoken);
		if (currentAd == null) {
			Log.e(TAG, "network is null, exit");
			// A source that cannot be created ends the load, and later sources are not tried.
			listener.onError("internal error");
			return;
		}
		currentAd.loadAd(context, new AdListener() {
			@Override
			public void onAdClosed() {
				PriorityAdLoader.this.listener.onAdClosed();
			}

			@Override
			public void onAdLoaded(Object ad) {
				PriorityAdLoader.this.listener.onAdLoaded(ad);
			}

			@Override
			public void onAdLoadFailed(Object error) {
				// try next
				AdProvider nextAd = createAd(context, ipctoken);
				if (nextAd != null) {
					// Passing this same listener chains the retries, so each failure moves to the
					// next source until selectNetwork returns null.
					nextAd.loadAd(context, this);
				} else {
					PriorityAdLoader.this.listener.onAdLoadFailed(error);
				}
			}

			@Override
			public void onAdLoadCanceled() {
				PriorityAdLoader.this.listener.onAdLoadCanceled();
			}

			@Override
			public void onAdOpened() {
				PriorityAdLoader.this.listener.onAdOpened();
			}

			@Override
			public void onAdClicked() {
				PriorityAdLoader.this.listener.onAdClicked();
			}

			@Override
			public void onError(Object err) {
				// try next
				AdProvider nextAd = createAd(context, ipctoken);
				if (nextAd != null) {
					nextAd.loadAd(context, this);
				} else {
					PriorityAdLoader.this.listener.onError(err);
				}
			}

			@Override
			public void onAdImpression() {
				PriorityAdLoader.this.listener.onAdImpression();
			}
			
		});
	}
}
