/*
 * Stores a value of type T under a parameter P.
 */
package com.seltatra.commons.lazy;

public interface LazySaver<T, P> {
    void write(P param, T data);
}
