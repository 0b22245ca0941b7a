package com.seltatra.gaia.naked.entity;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.naked.utils.NakedUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NakedMethod<T> {

    private static final String TAG = ClassTags.tagOf(NakedMethod.class);

    private Method method;

    public NakedMethod(Class<?> clazz, String methodName) throws NoSuchMethodException {
        // the first method of that name
        for (Method declaredMethod : clazz.getDeclaredMethods()) {
            if (declaredMethod.getName().equals(methodName)) {
                method = declaredMethod;
                method.setAccessible(true);
                break;
            }
        }
        if (method == null) {
            throw new NoSuchMethodException(methodName);
        }
    }

    public NakedMethod(Class<?> clazz, String methodName, Class<?>[] params) throws NoSuchMethodException {
        method = clazz.getDeclaredMethod(methodName, params);
        method.setAccessible(true);
    }

    public NakedMethod(Class<?> clazz, String methodName, String[] params) throws NoSuchMethodException {
        Class<?>[] paramClasses = new Class[params.length];
        for (int i = 0; i < params.length; i++) {
            paramClasses[i] = NakedUtils.getProtoType(params[i]);
            if (paramClasses[i] == null) {
                try {
                    paramClasses[i] = Class.forName(params[i]);
                } catch (ClassNotFoundException e) {
                    throw new NoSuchMethodException(methodName + ": " + e.getMessage());
                }
            }
        }
        method = clazz.getDeclaredMethod(methodName, paramClasses);
        method.setAccessible(true);
    }

    public T call(Object receiver, Object... args) {
        try {
            return (T) method.invoke(receiver, args);
        } catch (InvocationTargetException e) {
            Throwable ce = e.getCause() != null ? e.getCause() : e;
            Logger.error(TAG, NakedUtils.getMethodDescStr(method) + " invoke failed: " + ce.getMessage(), ce);
        } catch (Exception e) {
            Logger.error(TAG, NakedUtils.getMethodDescStr(method) + " call failed: " + e.getMessage(), e);
        }
        return null;
    }
}
