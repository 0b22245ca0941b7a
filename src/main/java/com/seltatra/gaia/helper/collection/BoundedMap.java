package com.seltatra.gaia.helper.collection;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map of at most maxSize entries kept in access order. put() of a new key into a full map evicts the
 * least recently used entry and returns its value (put() of a present key returns the old value, as Map does).
 */
public class BoundedMap<K, V> extends LinkedHashMap<K, V> {

    private final int maxSize;

    public BoundedMap(int maxSize) {
        super(maxSize, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    public V put(K key, V value) {
        if (containsKey(key) || size() < maxSize) {
            return super.put(key, value);
        }
        Iterator<Map.Entry<K, V>> eldest = entrySet().iterator();
        V evicted = eldest.next().getValue();
        eldest.remove();
        super.put(key, value);
        return evicted;
    }
}
