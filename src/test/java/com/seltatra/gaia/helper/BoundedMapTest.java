package com.seltatra.gaia.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.seltatra.gaia.helper.collection.BoundedMap;

import org.junit.Test;

public class BoundedMapTest {

    /** RunningData's vpid pool hands the vpid of the entry put() evicts to the new process. */
    @Test
    public void putIntoFullMapEvictsLeastRecentlyUsed() {
        BoundedMap<String, Integer> map = new BoundedMap<>(2);
        assertNull(map.put("a", 1));
        assertNull(map.put("b", 2));
        map.get("a");
        assertEquals(Integer.valueOf(2), map.put("c", 3));
        assertEquals(Integer.valueOf(1), map.put("a", 4));
        assertEquals(2, map.size());
        assertEquals(Integer.valueOf(3), map.put("d", 5));
    }
}
