/*
 * Loads a value of type T given a parameter P.
 */
package com.seltatra.commons.lazy;

public interface LazyLoader<T, P> {
    T read(P param1);
}
