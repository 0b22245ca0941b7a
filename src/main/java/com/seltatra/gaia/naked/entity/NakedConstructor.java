package com.seltatra.gaia.naked.entity;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.naked.utils.NakedUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class NakedConstructor<T> {

    private static final String TAG = ClassTags.tagOf(NakedConstructor.class);

    private Constructor<?> constructor;

    public NakedConstructor(Class<?> clazz) throws NoSuchMethodException {
        this(clazz, new Class<?>[0]);
    }

    public NakedConstructor(Class<?> clazz, Class<?>[] params) throws NoSuchMethodException {
        constructor = clazz.getDeclaredConstructor(params);
        constructor.setAccessible(true);
    }

    public NakedConstructor(Class<?> clazz, String[] params) throws NoSuchMethodException {
        Class<?>[] paramClasses = new Class[params.length];
        for (int i = 0; i < params.length; i++) {
            paramClasses[i] = NakedUtils.getProtoType(params[i]);
            if (paramClasses[i] == null) {
                try {
                    paramClasses[i] = Class.forName(params[i]);
                } catch (ClassNotFoundException e) {
                    throw new NoSuchMethodException(clazz.getName() + ".<init>: " + e.getMessage());
                }
            }
        }
        constructor = clazz.getDeclaredConstructor(paramClasses);
        constructor.setAccessible(true);
    }

    public T newInstance(Object... args) {
        try {
            return (T) constructor.newInstance(args);
        } catch (InvocationTargetException e) {
            Throwable ce = e.getCause() != null ? e.getCause() : e;
            Logger.error(TAG, constructor + " newInstance failed: " + ce.getMessage(), ce);
        } catch (Exception e) {
            Logger.error(TAG, constructor + " newInstance failed: " + e.getMessage(), e);
        }
        return null;
    }
}
