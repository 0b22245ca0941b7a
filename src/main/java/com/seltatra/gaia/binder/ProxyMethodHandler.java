/*
 * Contract for a handler that answers proxied calls to the method whose name getMethodName
 * returns.
 */
package com.seltatra.gaia.binder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public interface ProxyMethodHandler {

    Object call(final Object obj, final Method method, final Object[] args)
            throws IllegalAccessException, InvocationTargetException;

    String getMethodName();
}
