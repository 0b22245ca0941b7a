/*
 * Combines Reader and Writer into one read-write handle for a value.
 */
package com.seltatra.commons.lazy;

public interface Accessor<T> extends Reader<T>, Writer<T> {
}
