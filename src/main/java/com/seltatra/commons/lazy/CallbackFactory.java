package com.seltatra.commons.lazy;

/**
 * A value made once, by the given loader, from the first parameter it is asked with.
 */
public class CallbackFactory<T, P> extends LazyValue<T, P> {

    public CallbackFactory(LazyLoader<T, P> loader) {
        super(loader);
    }
}
