/*
 * Holds static, process-wide maps from a string id to a stored object and to an AdListener; remove
 * drops both entries for that id at once.
 */
package com.seltatra.ads.commons2.cache;

import com.seltatra.ads.commons2.common.AdListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheRegistry {
    /**
     * Both maps are ConcurrentHashMap, so a null id or a null value passed to any method here
     * throws NullPointerException.
     */
    private static Map<String, Object> objects = new ConcurrentHashMap<>();
    private static Map<String, AdListener> listeners = new ConcurrentHashMap<>();

    public static void remove(String id) {
        objects.remove(id);
        listeners.remove(id);
    }

    public static Object getObject(String id) {
        return objects.get(id);
    }

    public static void putObject(String id, Object object) {
        objects.put(id, object);
    }

    public static AdListener getListener(String id) {
        return listeners.get(id);
    }

    public static void putListener(String id, AdListener listener) {
        listeners.put(id, listener);
    }
}
