/*
 * Base handler that keeps the method name it answers to, fixed at construction.
 */
package com.seltatra.gaia.binder;

abstract class NamedInvocationHandler implements ProxyMethodHandler {

    private String name;

    public NamedInvocationHandler(String name) {
        this.name = name;
    }

    @Override public String getMethodName() {
        return this.name;
    }
}
