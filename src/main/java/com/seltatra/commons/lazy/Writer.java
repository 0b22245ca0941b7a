/*
 * Accepts a single value of type T to store.
 */
package com.seltatra.commons.lazy;

public interface Writer<T> {
    void write(T param1);
}
