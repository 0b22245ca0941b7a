/*
 * Stands in for an AdListener that is not known yet. Each callback goes to the delegate when one
 * is set; otherwise it is recorded with its argument in pendingEvents. setListener installs the
 * delegate and replays the recorded events in arrival order, after which callbacks go straight
 * through. AbstractAdLoader creates one in loadAds and attaches the real listener in load.
 */
package com.seltatra.ads.commons2.loader;

import com.seltatra.ads.commons2.common.AdListener;

import java.util.ArrayList;
import java.util.List;

public class BufferedAdListener implements AdListener {
	private static final String EVENT_AD_CLOSED = "onAdClosed";
	private static final String EVENT_AD_LOADED = "onAdLoaded";
	private static final String EVENT_AD_LOAD_FAILED = "onAdLoadFailed";
	private static final String EVENT_AD_LOAD_CANCELED = "onAdLoadCanceled";
	private static final String EVENT_AD_OPENED = "onAdOpened";
	private static final String EVENT_AD_CLICKED = "adClicked";
	private static final String EVENT_AD_IMPRESSION = "adImporession";
	private static final String EVENT_ERROR = "onError";
	/**
	 * Events received while no delegate was set, in arrival order. The list is not cleared on
	 * replay, so calling setListener again delivers the same events to the new delegate.
	 */
	private List<BufferedEvent> pendingEvents = new ArrayList<BufferedAdListener.BufferedEvent>();
	private AdListener listener;

	@Override
	public void onAdClosed() {
		if (listener == null) {
			pendingEvents.add(new BufferedEvent(EVENT_AD_CLOSED));
		} else {
			listener.onAdClosed();
		}
	}

	@Override
	public void onAdLoaded(Object adObject) {
		if (listener == null) {
			pendingEvents.add(new BufferedEvent(EVENT_AD_LOADED, adObject));
		} else {
			listener.onAdLoaded(adObject);
		}
	}

	@Override
	public void onAdLoadFailed(Object errorObject) {
		if (listener == null) {
			pendingEvents.add(new BufferedEvent(EVENT_AD_LOAD_FAILED,errorObject));
		} else {
			listener.onAdLoadFailed(errorObject);
		}
	}

	@Override
	public void onAdLoadCanceled() {
		if (listener == null) {
			pendingEvents.add(new BufferedEvent(EVENT_AD_LOAD_CANCELED));
		} else {
			listener.onAdLoadCanceled();
		}
	}

	@Override
	public void onAdOpened() {
		if (listener == null) {
			pendingEvents.add(new BufferedEvent(EVENT_AD_OPENED));
		} else {
			listener.onAdOpened();
		}
	}

	@Override
	public void onAdClicked() {
		if (listener == null) {
			pendingEvents.add(new BufferedEvent(EVENT_AD_CLICKED));
		} else {
			listener.onAdClicked();
		}
	}

	@Override
	public void onAdImpression() {
		if (listener == null) {
			pendingEvents.add(new BufferedEvent(EVENT_AD_IMPRESSION));
		} else {
			listener.onAdImpression();
		}
	}

	/**
	 * Passing null puts the buffer back into recording mode. However, it throws
	 * NullPointerException if any events are pending, because the replay calls the argument
	 * directly.
	 */
	public void setListener(AdListener delegate) {
		this.listener = delegate;
		for (BufferedEvent event:this.pendingEvents) {
			switch (event.eventName) {
			case EVENT_AD_CLOSED:
				delegate.onAdClosed();
				break;
			case EVENT_AD_LOADED:
				// Loaded, failed and error events carry exactly one argument, stored as args[0] by
				// the varargs constructor.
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
			case EVENT_ERROR:
				delegate.onError(event.args[0]);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Holds one recorded callback: its name, matched against the EVENT_ constants, and the varargs
	 * arguments it came with.
	 */
	private static class BufferedEvent {
		String eventName;
		Object[] args;

		BufferedEvent(String eventName, Object... args) {
			this.eventName = eventName;
			this.args = args;
		}
	}

	@Override
	public void onError(Object arg) {
		if (listener == null) {
			pendingEvents.add(new BufferedEvent(EVENT_ERROR, arg));
		} else {
			listener.onError(arg);
		}
	}

}
