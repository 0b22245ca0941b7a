package com.seltatra.remoteconfig;

import android.content.Context;

public interface RemoteConfigFetcher {
    void fetch(Context context, FetchCallback callback);

    void fetchWithCacheExpiration(Context context, FetchCallback callback, long cacheExpiration);
}
