/*
 * Wraps the main thread handler's existing callback in a HandlerCallbackProxy, so that messages to
 * the activity thread pass through the proxy first. install reads the handler and its callback by
 * reflection, stops if the callback is already a proxy, then installs the wrapper and marks it
 * current. isEnvBad repeats the same lookup and reports true unless a proxy is in place.
 */
package com.seltatra.gaia.client.hook.activity;

import android.os.Handler;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.client.env.Installer;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.naked.metadata.android.app.ActivityThreadCAG;
import com.seltatra.gaia.naked.metadata.android.os.HandlerCAG;

public class ActivityThreadCallbackHook implements Installer {

    private static final String TAG = ClassTags.tagOf(ActivityThreadCallbackHook.class);

    @Override
    public void install() {
        Object activityThread = ClientCore.getInstance().getMainThread();
        // the ActivityThread's mH handler
        Object mH = ActivityThreadCAG.G.mH().get(activityThread);
        // the handler's current mCallback
        Handler.Callback maybeMCallback = HandlerCAG.G.mCallback().get(mH);
        // Prevents a repeated install from wrapping a proxy inside another proxy.
        if (maybeMCallback instanceof HandlerCallbackProxy) {
            Logger.warn(TAG, "hook abort due to already hooked");
            return;
        }
        // wrap the current mCallback and install the wrapper
        HandlerCallbackProxy mCallbackHook = new HandlerCallbackProxy(maybeMCallback);
        HandlerCAG.G.mCallback().set(mH, mCallbackHook);
        // markCall must follow the set so the new proxy becomes the active one; any earlier proxy
        // from then on only forwards messages.
        mCallbackHook.markCall();
    }

    @Override
    public boolean isEnvBad() {
        Object activityThread = ClientCore.getInstance().getMainThread();
        Object mH = ActivityThreadCAG.G.mH().get(activityThread);
        Handler.Callback maybeMCallback = HandlerCAG.G.mCallback().get(mH);
        if (maybeMCallback instanceof HandlerCallbackProxy) {
            return false;
        }
        return true;
    }
}
