package com.seltatra.gaia.helper.collection;

import java.util.HashMap;

/**
 * A map from keys (names, binders) to values, sized for the entries it is built for.
 */
public class KeyedMap<K, V> extends HashMap<K, V> {

    public KeyedMap() {
        super();
    }

    public KeyedMap(int capacity) {
        super(capacity);
    }
}
