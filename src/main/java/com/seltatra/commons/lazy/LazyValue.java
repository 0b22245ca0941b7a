/*
 * Holds a value that is read once from a LazyLoader on first get and then cached; put replaces the
 * cached value and hands it to a LazySaver.
 */
package com.seltatra.commons.lazy;

import android.support.annotation.NonNull;

public class LazyValue<T, P> {

    private T value;
    private LazyLoader<T, P> loader;
    private LazySaver<T, P> saver;

    public LazyValue(LazyLoader<T, P> loader, LazySaver<T, P> saver) {
        this.loader = loader;
        this.saver = saver;
    }

    public LazyValue(@NonNull LazyLoader<T, P> loader) {
        this.loader = loader;
    }


    /**
     * The null check is repeated inside the lock so threads that waited do not call the loader
     * again; a null result from the loader leaves value null, so the next get calls the loader
     * again.
     */
    public T get(P p) {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = loader.read(p);
                }
            }
        }
        return value;
    }

    public void put(P p, T value) {
        this.value = value;
        synchronized (this) {
            saver.write(p, value);
        }
    }

    public void setSaver(LazySaver<T, P> saver) {
        this.saver = saver;
    }
}
