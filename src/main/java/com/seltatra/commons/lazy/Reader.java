/*
 * Supplies a value without arguments; read is annotated as never returning null.
 */
package com.seltatra.commons.lazy;

import android.support.annotation.NonNull;

public interface Reader<T> {
    @NonNull
    T read();
}
