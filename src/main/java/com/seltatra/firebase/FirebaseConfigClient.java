package com.seltatra.firebase;

import android.content.Context;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.seltatra.remoteconfig.FetchCallback;
import com.seltatra.remoteconfig.RemoteConfigClient;
import com.seltatra.remoteconfig.RemoteConfigFetcher;

import java.util.HashMap;
import java.util.Map;

// Remote config backed by Firebase Remote Config; a value the server does not know answers the default.
public class FirebaseConfigClient implements RemoteConfigFetcher, RemoteConfigClient {
    private static final String TAG = "d";
    private static final long CACHE_EXPIRATION = 12 * 60 * 60;

    private final FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
    private final Map<String, Object> defaults = new HashMap<>();

    @Override
    public void fetch(Context context, FetchCallback callback) {
        fetchWithCacheExpiration(context, callback, CACHE_EXPIRATION);
    }

    @Override
    public void fetchWithCacheExpiration(Context context, final FetchCallback callback, long cacheExpiration) {
        config.fetch(cacheExpiration).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                config.activateFetched();
            } else {
                Log.e(TAG, "remote config fetch failed", task.getException());
            }
            if (callback != null) {
                callback.onComplete();
            }
        });
    }

    private boolean has(String key) {
        return config.getKeysByPrefix(key).contains(key);
    }

    @Override
    public double getDoubleOrDefault(String key, double defaultValue) {
        return has(key) ? config.getDouble(key) : defaultValue;
    }

    @Override
    public long getLongOrDefault(String key, long defaultValue) {
        return has(key) ? config.getLong(key) : defaultValue;
    }

    @Override
    public String getStringOrDefault(String key, String defaultValue) {
        return has(key) ? config.getString(key) : defaultValue;
    }

    @Override
    public void setDefault(String key, Object value) {
        defaults.put(key, value);
        config.setDefaults(defaults);
    }

    @Override
    public void setDefaults(Map<String, Object> defaults) {
        this.defaults.putAll(defaults);
        config.setDefaults(this.defaults);
    }

    @Override
    public boolean getBoolean(String key) {
        return config.getBoolean(key);
    }

    @Override
    public boolean getBooleanOrDefault(String key, boolean defaultValue) {
        return has(key) ? config.getBoolean(key) : defaultValue;
    }

    @Override
    public double getDouble(String key) {
        return config.getDouble(key);
    }

    @Override
    public long getLong(String key) {
        return config.getLong(key);
    }

    @Override
    public String getString(String key) {
        return config.getString(key);
    }
}
