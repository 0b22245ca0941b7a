/*
 * Adds a way to start loading an ad queue without supplying a listener.
 */
package com.seltatra.ads.commons2.loader;

import android.content.Context;
import android.util.Pair;

import java.util.List;

public interface SimpleAdLoader extends AdLoader {
    void loadAds(Context context, Object ipctoken, List<Pair<String, String>> adsList);
}
