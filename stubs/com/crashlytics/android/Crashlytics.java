// Stand-in for Crashlytics (Fabric kit, not served, uploads to Google's servers): once started by
// Fabric.with it keeps the keys and the exceptions reported; before that, like the real kit, it drops them.
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

import io.fabric.sdk.android.Kit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Crashlytics extends Kit {
    private static final String TAG = "CrashlyticsCore";
    private static volatile Crashlytics instance;
    private final Map<String, String> keys = new HashMap<>();
    private final List<Throwable> exceptions = new ArrayList<>();

    @Override
    protected void onStart(Context context) {
        instance = this;
    }

    public static Crashlytics getInstance() {
        return instance;
    }

    public static void setString(String key, String value) {
        Crashlytics kit = instance;
        if (kit == null) {
            Log.e(TAG, "Crashlytics must be initialized by calling Fabric.with(Context) first");
            return;
        }
        synchronized (kit) {
            kit.keys.put(key, value);
        }
    }

    public static void logException(Throwable throwable) {
        Crashlytics kit = instance;
        if (kit == null) {
            Log.e(TAG, "Crashlytics must be initialized by calling Fabric.with(Context) first");
            return;
        }
        synchronized (kit) {
            kit.exceptions.add(throwable);
        }
    }

    public synchronized Map<String, String> getKeys() {
        return new HashMap<>(keys);
    }

    public synchronized List<Throwable> getExceptions() {
        return new ArrayList<>(exceptions);
    }
}
