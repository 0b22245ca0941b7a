/*
 * Session listener whose start and stop callbacks do nothing.
 */
package com.seltatra.logging.impl;

import android.content.Context;

import com.seltatra.logging.SessionListener;

public class NoopSessionListener implements SessionListener{
    @Override
    public void onStart(Context context) {

    }

    @Override
    public void onStop(Context context) {

    }
}
