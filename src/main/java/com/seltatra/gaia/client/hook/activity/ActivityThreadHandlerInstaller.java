/*
 * Performs the same mH callback installation as a shared singleton, with the reflective lookups
 * wrapped so that failures are logged and yield null instead of throwing. install wraps whatever
 * callback is present, even an existing proxy, and relies on markCall to make the newest wrapper
 * the only active one. isEnvBad logs the callback's class and reports true unless a proxy is
 * installed, including when a lookup failed and returned null.
 */
package com.seltatra.gaia.client.hook.activity;

import android.os.Handler;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.client.env.Installer;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.naked.metadata.android.app.ActivityThreadCAG;
import com.seltatra.gaia.naked.metadata.android.os.HandlerCAG;

/**
 * Installs a HandlerCallbackProxy as the mCallback of the ActivityThread's mH handler.
 */
public class ActivityThreadHandlerInstaller implements Installer {

    private static final String TAG = ClassTags.tagOf(ActivityThreadHandlerInstaller.class);
    private static final ActivityThreadHandlerInstaller INSTANCE = new ActivityThreadHandlerInstaller();

    public static ActivityThreadHandlerInstaller getInstance() {
        return INSTANCE;
    }

    @Override
    public void install() {
        // There is no already-hooked check here, so a second install nests a new proxy around the
        // old one; the old proxy is then no longer current and just forwards to what it wrapped.
        HandlerCallbackProxy proxy = new HandlerCallbackProxy(getHandlerCallback());
        HandlerCAG.G.mCallback().set(ActivityThreadCAG.G.mH().get(ClientCore.getInstance().getMainThread()), proxy);
        proxy.markCall();
    }

    @Override
    public boolean isEnvBad() {
        Handler.Callback callback = getHandlerCallback();
        boolean bad = !(callback instanceof HandlerCallbackProxy);
        Logger.info(TAG, "isEnvBad: %s(%s)", bad, callback == null ? "(null)": callback.getClass().getCanonicalName());
        return bad;
    }

    private static Handler getActivityThreadHandler() {
        try {
            return ActivityThreadCAG.G.mH().get(ClientCore.getInstance().getMainThread());
        } catch (Throwable e) {
            Logger.error(TAG, e);
            return null;
        }
    }

    /**
     * Returns null on any failure, so a caller cannot tell an absent callback from a failed
     * lookup.
     */
    private static Handler.Callback getHandlerCallback() {
        try {
            return HandlerCAG.G.mCallback().get(getActivityThreadHandler());
        } catch (Throwable e) {
            Logger.error(TAG, e);
            return null;
        }
    }

}
