/*
 * Builds a dynamic proxy over a target object. Handlers are added one by one, then build maps them
 * by method name and sends each call to its handler or, if none matches, to the target by
 * reflection.
 */
package com.seltatra.gaia.binder;

import com.seltatra.gaia.client.hook.utils.InterfaceUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

    /** A proxy of the target's interfaces: a method with a handler of its name goes to the handler, the others to the target. */
    @SuppressWarnings("unchecked")
    public T build() {
        final Map<String, ProxyMethodHandler> byName = new HashMap<>();
        for (ProxyMethodHandler handler : handlers) {
            // A later handler with the same name replaces an earlier one, so the last one added
            // wins; matching uses names only, so all overloads of a name share one handler.
            byName.put(handler.getMethodName(), handler);
        }
        return (T) Proxy.newProxyInstance(target.getClass().getClassLoader(),
                InterfaceUtils.getAllInterfaces(target.getClass()), new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        ProxyMethodHandler handler = byName.get(method.getName());
                        try {
                            return handler != null ? handler.call(target, method, args) : method.invoke(target, args);
                        } catch (InvocationTargetException e) {
                            // Unwraps reflection's wrapper so callers of the proxy see the
                            // exception the target or handler threw.
                            throw e.getTargetException();
                        }
                    }
                });
    }
}
