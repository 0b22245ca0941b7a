/*
 * ActivityListener whose four callbacks do nothing and return false. It can serve as a default, or
 * as a base that overrides only the callbacks it needs.
 */
package com.seltatra.commons.ui;

import android.app.Activity;

public class NoOpActivityListener implements ActivityListener {
    @Override
    public boolean onCreated(Activity activity) {
        return false;
    }

    @Override
    public boolean onResumed(Activity activity) {
        return false;
    }

    @Override
    public boolean onPaused(Activity activity) {
        return false;
    }

    @Override
    public boolean onDestroyed(Activity activity) {
        return false;
    }


}
