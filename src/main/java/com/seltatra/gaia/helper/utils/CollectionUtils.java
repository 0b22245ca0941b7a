package com.seltatra.gaia.helper.utils;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectionUtils {

    /** Index of the first element that is an instance of type, or -1. */
    public static int indexOfType(Object[] array, Class<?> type) {
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                if (type.isInstance(array[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static boolean containsAny(String[] array, String[] values) {
        if (array == null || values == null) {
            return false;
        }
        for (String a : array) {
            for (String v : values) {
                if (a != null && a.equals(v)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The keys of map that are not in keys. */
    public static Collection<Integer> keysNotIn(SparseArray<?> map, int[] keys) {
        List<Integer> result = new ArrayList<>();
        outer:
        for (int i = 0; i < map.size(); i++) {
            int key = map.keyAt(i);
            for (int k : keys) {
                if (k == key) {
                    continue outer;
                }
            }
            result.add(key);
        }
        return result;
    }

    public static int[] toIntArray(Collection<Integer> values) {
        int[] result = new int[values.size()];
        int i = 0;
        for (Integer value : values) {
            result[i++] = value;
        }
        return result;
    }
}
