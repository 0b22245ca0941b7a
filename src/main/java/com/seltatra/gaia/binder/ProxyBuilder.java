package com.seltatra.gaia.binder;

import java.util.ArrayList;
import java.util.List;

public class ProxyBuilder<T> {

    private T target;

    private List<ProxyMethodHandler> handlers = new ArrayList<>();

    public ProxyBuilder(T target) {
        this.target = target;
    }

    public ProxyBuilder<T> addHandler(ProxyMethodHandler handler) {
        handlers.add(handler);
        return this;
    }

    public T build() {
        return null;
    }
}
