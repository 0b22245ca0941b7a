/*
 * Callbacks for four activity lifecycle stages, each returning a boolean that
 * ActivityLifecycleForwarder ignores.
 */
package com.seltatra.commons.ui;

import android.app.Activity;

public interface ActivityListener {
    boolean onCreated(Activity activity);

    boolean onResumed(Activity activity);

    boolean onPaused(Activity activity);

    boolean onDestroyed(Activity activity);
}
