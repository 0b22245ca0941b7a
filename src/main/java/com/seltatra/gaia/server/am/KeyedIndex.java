package com.seltatra.gaia.server.am;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Values indexed by a key and an int (a name and a vuid).
 */
public class KeyedIndex<K, V> {

    private final HashMap<Map.Entry<K, Integer>, V> values = new HashMap<>();

    private static <K> Map.Entry<K, Integer> keyOf(K key, int id) {
        return new java.util.AbstractMap.SimpleImmutableEntry<>(key, id);
    }

    public V get(K key, int id) {
        return values.get(keyOf(key, id));
    }

    public V put(K key, int id, V value) {
        return values.put(keyOf(key, id), value);
    }

    public V remove(K key, int id) {
        return values.remove(keyOf(key, id));
    }

    public int size() {
        return values.size();
    }

    public Cursor<K, V> iterator() {
        return new Cursor<>(values.values().iterator());
    }

    /** Walks the values; remove() drops the last one returned. */
    public static class Cursor<K, V> {
        private final Iterator<V> it;

        Cursor(Iterator<V> it) {
            this.it = it;
        }

        public boolean hasNext() {
            return it.hasNext();
        }

        public V next() {
            return it.next();
        }

        public void remove() {
            it.remove();
        }
    }
}
