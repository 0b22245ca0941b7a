package com.seltatra.commons.observable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleObservable<T> implements Observable<T> {
    private final List<Listener<T>> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void addListener(Listener<T> listener) {
        listeners.add(listener);
    }

    @Override
    public void setValue(T value) {
        for (Listener<T> listener : listeners) {
            listener.onChanged(value);
        }
    }
}
