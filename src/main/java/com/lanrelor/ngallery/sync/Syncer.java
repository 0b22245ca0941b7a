package com.lanrelor.ngallery.sync;

import android.content.Context;

/**
 * Syncs the gallery with a remote store, signed in as {@code A}.
 */
public interface Syncer<A> {
    void start(Context context, A account);
}
