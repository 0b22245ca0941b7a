package com.seltatra.ads.commons2.loader;

import android.content.Context;
import android.util.Pair;

import com.seltatra.ads.commons2.common.AdListener;

import java.util.List;

/**
 * Loads an ad from a queue of ad sources.
 */
public interface AdLoader {
    /**
     * @param context  context used for loading
     * @param ipctoken where ad will be attached to
     * @param adsList  ad source queue.
     *                 Each ad source is a pair with the first one being unique identifier for this ad source and the second element standing for config-dependent parameters.
     * @param listener a callback on ad load status.
     */
    public void load(Context context, Object ipctoken, List<Pair<String, String>> adsList, AdListener listener);
}
