/*
 * Exposes one static remote-config client that does nothing: fetches complete at once, and lookups
 * return the caller's default or else zero, false or null. Any code reading configuration through
 * getInstance therefore gets its fallback values everywhere.
 */
package com.seltatra;

import android.content.Context;

import com.seltatra.remoteconfig.FetchCallback;
import com.seltatra.remoteconfig.RemoteConfigClient;
import com.seltatra.remoteconfig.RemoteConfigFetcher;

import java.util.Map;

public class Analytics {
    /**
     * Created once when the class loads and never reassigned here, so every caller shares the same
     * no-op instance.
     */
    private static RemoteConfigClient instance=new NoopAnalytics();
    public static RemoteConfigClient getInstance(){
        return instance;
    }


    private static class NoopAnalytics implements RemoteConfigFetcher, RemoteConfigClient {



        @Override
        public void fetch(Context context, FetchCallback callback) {
            // A null callback is allowed; otherwise onComplete fires synchronously on the calling
            // thread, before fetch returns.
            if(callback!=null){
                callback.onComplete();
            }
        }

        @Override
        public void fetchWithCacheExpiration(Context context, FetchCallback callback, long cacheExpiration) {
            // cacheExpiration is ignored, so this behaves exactly like fetch.
            if(callback!=null){
                callback.onComplete();
            }
        }

        @Override
        public double getDoubleOrDefault(String key, double defaultValue) {
            return defaultValue;
        }

        @Override
        public long getLongOrDefault(String key, long defaultValue) {
            return defaultValue;
        }

        @Override
        public String getStringOrDefault(String key, String defaultValue) {
            return defaultValue;
        }

        @Override
        public void setDefault(String key, Object value) {

        }

        @Override
        public void setDefaults(Map<String, Object> defaults) {

        }

        @Override
        public boolean getBoolean(String key) {
            return false;
        }

        @Override
        public boolean getBooleanOrDefault(String key, boolean defaultValue) {
            return defaultValue;
        }

        @Override
        public double getDouble(String key) {
            return 0;
        }

        @Override
        public long getLong(String key) {
            return 0;
        }

        @Override
        public String getString(String key) {
            return null;
        }


    }
}
