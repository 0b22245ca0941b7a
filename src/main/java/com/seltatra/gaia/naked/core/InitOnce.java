package com.seltatra.gaia.naked.core;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.helper.utils.Logger;

/**
 * A value made on first use, once: the result of the supplier, or null when it failed (the target
 * class or member is absent). Never throws.
 */
public class InitOnce<T> {

    private static final String TAG = ClassTags.tagOf(InitOnce.class);

    /**
     * Makes the value; may throw (a member that cannot be resolved).
     */
    public interface Supplier<T> {
        T get() throws Throwable;
    }

    private Supplier<T> supplier;

    private volatile boolean done;

    private T value;

    public InitOnce(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public T get() {
        if (!done) {
            synchronized (this) {
                if (!done) {
                    try {
                        value = supplier.get();
                    } catch (Throwable e) {
                        Logger.warn(TAG, "init failed: " + e, e);
                    }
                    supplier = null;
                    done = true;
                }
            }
        }
        return value;
    }
}
