package com.seltatra.gaia.client.hook;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Represents a method and its arguments as a context object
 */
public class Invocation {
    public final Method method;
    public final Object target;
    public final Object[] args;

    public Invocation(Method method, Object target, Object[] args) {
        this.method = method;
        this.target = target;
        this.args = args;
    }

    public <T> T getArg(int index) {
        return (T)args[index];
    }

    public void setArg(int i, Object arg0) {
        args[i] = arg0;
    }

    public <T> T invoke() throws InvocationTargetException {
        try {
            return (T) this.method.invoke(this.target, this.args);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public <T> T invokeQuietly() {
        try {
            return (T) this.method.invoke(this.target, this.args);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }
}
