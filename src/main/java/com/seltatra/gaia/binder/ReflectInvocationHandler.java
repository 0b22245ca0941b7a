/*
 * Sanitizes the arguments, then invokes the named method on the target by reflection.
 */
package com.seltatra.gaia.binder;

import com.seltatra.gaia.client.hook.args.ArgSanitizer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectInvocationHandler extends NamedInvocationHandler {

    public ReflectInvocationHandler(String name) {
        super(name);
    }

    @Override public Object call(final Object obj, final Method method, final Object[] args)
            throws IllegalAccessException, InvocationTargetException {
        // The array passes through ArgSanitizer first, so the target receives it in sanitized
        // form.
        ArgSanitizer.sanitize(args);
        return method.invoke(obj, args);
    }
}
