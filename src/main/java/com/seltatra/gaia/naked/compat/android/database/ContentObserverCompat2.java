package com.seltatra.gaia.naked.compat.android.database;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.IInterface;

import com.seltatra.gaia.naked.entity.NakedObject;
import com.seltatra.gaia.naked.metadata.android.database.ContentObserverCAG;

import java.util.Collections;

/**
 * Helpers over {@link ContentObserverCAG}.
 */
public final class ContentObserverCompat2 {

    public static final class Util {

        /**
         * The observer behind a ContentObserver$Transport binder.
         */
        public static ContentObserver getContentObserverFromInf(IInterface transport) {
            return NakedObject.getSafe(transport, ContentObserverCAG.G.Transport.mContentObserver());
        }

        /**
         * Dispatches a change for a user the way the system does (on the observer's handler when it has one).
         */
        public static void dispatchChange(ContentObserver observer, boolean selfChange, Uri uri, int userId) {
            if (ContentObserverCAG.R30.dispatchChange() != null) {
                ContentObserverCAG.R30.dispatchChange().call(observer, selfChange, Collections.singletonList(uri), 0, userId);
            } else if (ContentObserverCAG._Q29.dispatchChange() != null) {
                ContentObserverCAG._Q29.dispatchChange().call(observer, selfChange, uri, userId);
            } else {
                observer.dispatchChange(selfChange, uri);
            }
        }
    }
}
