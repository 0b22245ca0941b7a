package com.seltatra.commons.observable;

/**
 * A value whose listeners hear each new value.
 */
public interface Observable<T> {

    interface Listener<T> {
        void onChanged(T value);
    }

    void addListener(Listener<T> listener);

    void setValue(T value);
}
