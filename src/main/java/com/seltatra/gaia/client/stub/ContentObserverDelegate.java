/*
 * Wraps an observer interface in a local binder stub, keeping one delegate per binder, and
 * forwards each incoming onChange to the ContentObserver pulled out of that interface through
 * ContentObserverCompat2. obtain and release share one static map keyed by the interface's binder.
 * Both are static synchronized, so they lock the same class monitor and do not race on that map.
 * After release removes an entry, the next obtain for that binder builds a new delegate.
 */
package com.seltatra.gaia.client.stub;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.exception.GaiaRuntimeException;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.naked.compat.android.database.ContentObserverCompat2;

import java.util.HashMap;
import java.util.Map;

public class ContentObserverDelegate extends ContentObserverProxy.ContentObserverProxyStub {

    private static final String TAG = ClassTags.tagOf(ContentObserverDelegate.class);
    /**
     * Keyed by inf.asBinder() rather than the IInterface, so two wrapper objects around the same
     * binder resolve to the same delegate.
     */
    private static final Map<IBinder, ContentObserverDelegate> delegates = new HashMap<>();

    private ContentObserver observer;
    private IInterface observerInterface;

    /**
     * Throws GaiaRuntimeException when no ContentObserver can be extracted, so obtain never caches
     * a delegate without an observer; the exception propagates out of obtain before the map is
     * touched.
     */
    private ContentObserverDelegate(IInterface observerInterface) {
        this.observer = ContentObserverCompat2.Util.getContentObserverFromInf(observerInterface);
        this.observerInterface = observerInterface;
        if (observer == null) {
            throw new GaiaRuntimeException("reflect get ContentObserver failed");
        }
    }

    /**
     * Returns null for a null interface; otherwise it returns the cached delegate for the binder,
     * or creates, logs and caches a new one.
     */
    public static synchronized ContentObserverDelegate obtain(IInterface inf) {
        if (inf == null) {
            return null;
        }
        IBinder binder = inf.asBinder();
        ContentObserverDelegate delegate = delegates.get(binder);
        if (delegate != null) {
            return delegate;
        }

        delegate = new ContentObserverDelegate(inf);
        Logger.info(TAG, "delegate(%s) retrieve for observer(%s)", delegate.asBinder(), delegate.observer);
        delegates.put(binder, delegate);
        return delegate;
    }

    /**
     * Returns the removed delegate, or null when nothing was cached for the binder.
     */
    public static synchronized ContentObserverDelegate release(IInterface inf) {
        IBinder binder = inf.asBinder();
        ContentObserverDelegate delegate = delegates.remove(binder);
        if (delegate != null) {
            delegate.detach();
        }
        return delegate;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri, int userId) {
        // The selfChange, uri and userId decoded by the stub are passed unchanged to the extracted
        // observer.
        ContentObserverCompat2.Util.dispatchChange(observer, selfChange, uri, userId);
    }

    private void detach() {

    }
}
