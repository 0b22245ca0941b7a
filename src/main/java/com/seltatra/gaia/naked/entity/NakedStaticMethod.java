/*
 * Resolves one static method of a class by reflection and invokes it with a null receiver. The
 * method comes from one of three lookups: by name alone, taking the first declared match; by
 * parameter Class objects; or by parameter type names, with a retry that swaps HashSet for
 * android.util.ArraySet. The field-based constructor chooses the lookup from annotations on a
 * marker field whose name is the method name. call and callSafe log failures and return null,
 * while callWithException and callWithExceptionSafe rethrow the target's own exception.
 */
package com.seltatra.gaia.naked.entity;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.naked.marks.NIMethodNakedParams;
import com.seltatra.gaia.naked.marks.NIMethodParams;
import com.seltatra.gaia.naked.utils.NakedUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NakedStaticMethod<T> {

    private static final String TAG = ClassTags.tagOf(NakedStaticMethod.class);

    private Method method;

    /**
     * NIMethodParams is checked first, so a field carrying both annotations uses the Class list.
     */
    public NakedStaticMethod(Class<?> clazz, Field marksField) throws NoSuchMethodException {
        if (marksField.isAnnotationPresent(NIMethodParams.class)) {
            Class<?>[] params = marksField.getAnnotation(NIMethodParams.class).value();
            initMethod(clazz, marksField.getName(), params);
        } else if (marksField.isAnnotationPresent(NIMethodNakedParams.class)) {
            String[] params = marksField.getAnnotation(NIMethodNakedParams.class).value();
            initMethod(clazz, marksField.getName(), params);
        } else {
            initMethod(clazz, marksField.getName());
        }
    }

    public NakedStaticMethod(Class<?> clazz, String methodName) throws NoSuchMethodException {
        initMethod(clazz, methodName);
    }

    /**
     * Only methods declared on clazz itself are searched, and getDeclaredMethods has no defined
     * order, so with overloads the one picked may vary.
     */
    private void initMethod(Class<?> clazz, String methodName) throws NoSuchMethodException {
        // 这里取第一个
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


    public NakedStaticMethod(Class<?> clazz, String methodName, Class<?>... params) throws NoSuchMethodException {
        initMethod(clazz, methodName, params);
    }

    /**
     * Each parameter class loaded by this class's own loader is replaced with
     * NakedUtils.getOriginalClass's result, written back into params, so a caller's array is
     * changed in place.
     */
    private void initMethod(Class<?> clazz, String methodName, Class<?>[] params) throws NoSuchMethodException {
        for (int i = 0; i < params.length; i++) {
            Class<?> claz = params[i];
            if (claz.getClassLoader() == getClass().getClassLoader()) {
                params[i] = NakedUtils.getOriginalClass(claz);
            }
        }
        method = clazz.getDeclaredMethod(methodName, params);
        method.setAccessible(true);
    }

    public NakedStaticMethod(Class<?> clazz, String methodName, String[] params) throws NoSuchMethodException {
        initMethod(clazz, methodName, params);
    }

    /**
     * paramNativeClasses mirrors paramClasses except that each "java.util.HashSet" entry becomes
     * android.util.ArraySet when that class loads; it is tried only if the first lookup fails.
     */
    private void initMethod(Class<?> clazz, String methodName, String[] params) throws NoSuchMethodException {
        Class<?>[] paramClasses = new Class[params.length];
        Class<?>[] paramNativeClasses = new Class[params.length];

        boolean hasArraySet = false;
        for (int i = 0; i < params.length; i++) {
            Class<?> protoType = NakedUtils.getProtoType(params[i]);
            // If getProtoType gives null, Class.forName is tried; if that also fails, the error is
            // logged and the slot stays null.
            if (protoType == null) {
                try {
                    protoType = Class.forName(params[i]);
                } catch (ClassNotFoundException e) {
                    Logger.error(TAG, clazz.getCanonicalName() + "nake method(" + method + ") in field(" + methodName + ") failed: " + e.getMessage(), e);
                }
            }
            paramClasses[i] = protoType;

            if ("java.util.HashSet".equals(params[i])) {
                Class<?> arrSet = null;
                try {
                    arrSet = Class.forName("android.util.ArraySet");
                } catch (ClassNotFoundException e) {
                    Logger.warnThrowable(TAG, e);
                }
                if (arrSet != null) {
                    paramNativeClasses[i] = arrSet;
                } else {
                    paramNativeClasses[i] = protoType;
                }
                // This flag is set even when ArraySet could not be loaded, in which case the retry
                // repeats the same types.
                hasArraySet = true;
            } else {
                paramNativeClasses[i] = protoType;
            }
        }
        try {
            method = clazz.getDeclaredMethod(methodName, paramClasses);
        } catch (Exception e) {
            Logger.warnThrowable(TAG, e);
            // Example: with names {"java.util.HashSet"} and a method declared as f(ArraySet), a
            // miss on the first lookup is retried with ArraySet. Without a HashSet entry, the
            // first lookup's exception is only logged and a bare NoSuchMethodException is thrown.
            if (hasArraySet) {
                method = clazz.getDeclaredMethod(methodName, paramNativeClasses);
            } else {
                throw new NoSuchMethodException(methodName);
            }
        }
        method.setAccessible(true);
    }

    /**
     * invoke boxes a primitive result and returns null for void, and the cast to T is unchecked.
     * Any failure, such as an instance method whose null receiver throws NullPointerException,
     * returns null like a real null result.
     */
    public T call(Object... args) {
        try {
            return (T) method.invoke(null, args);
        } catch (InvocationTargetException e) {
            // 剥离回调上的异常
            if (e.getCause() != null) {
                Throwable ce = e.getCause();
                Logger.error(TAG, NakedUtils.getMethodDescStr(method) + " invoke static failed: " + ce.getMessage(), ce);
            } else {
                Logger.error(TAG, NakedUtils.getMethodDescStr(method) + " invoke static failed: " + e.getMessage(), e);
            }
        } catch (Exception e) {
            Logger.error(TAG, NakedUtils.getMethodDescStr(method) + " call static failed: " + e.getMessage(), e);
        }
        return null;
    }

    /**
     * The target's exception surfaces unwrapped; reflective errors such as
     * IllegalArgumentException propagate unchanged.
     */
    public T callWithException(Object... args) throws Throwable {
        try {
            return (T) method.invoke(null, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() != null) {
                throw e.getCause();
            }
            throw e;
        }
    }

    /**
     * A null wrapper returns null without invoking; the target's own exception is logged at error
     * level, and anything else, Errors included, at warn level.
     */
    public static <T> T callSafe(NakedStaticMethod<T> naked, Object... args) {
        if (naked == null) {
            return null;
        }
        try {
            return (T) naked.method.invoke(null, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() != null) {
                Throwable ce = e.getCause();
                Logger.error(TAG, NakedUtils.getMethodDescStr(naked.method) + " invoke static failed: " + ce.getMessage(), ce);
            } else {
                Logger.warn(TAG, NakedUtils.getMethodDescStr(naked.method) + " invoke static failed: " + e.getMessage(), e);
            }
        } catch (Throwable e) {
            Logger.warn(TAG, NakedUtils.getMethodDescStr(naked.method) + " call static failed: " + e.getMessage(), e);
        }
        return null;
    }

    /**
     * Unwraps like callWithException, but a null wrapper returns null.
     */
    public static <T> T callWithExceptionSafe(NakedStaticMethod<T> naked, Object... args) throws Throwable {
        if (naked == null) {
            return null;
        }
        try {
            return (T) naked.method.invoke(null, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() != null) {
                throw e.getCause();
            }
            throw e;
        }
    }

}
