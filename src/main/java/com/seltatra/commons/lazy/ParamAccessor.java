/*
 * Combines LazyLoader and LazySaver into one parameterized read-write handle.
 */
package com.seltatra.commons.lazy;

public interface ParamAccessor<T, P> extends LazyLoader<T, P>, LazySaver<T, P> {
}
