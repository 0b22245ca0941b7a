package com.seltatra.gaia.helper.collection;

import android.util.SparseArray;

/**
 * A map from int ids (vpid, task id, job id) to values, iterable by index.
 */
public class MultiMap<V> extends SparseArray<V> {
}
