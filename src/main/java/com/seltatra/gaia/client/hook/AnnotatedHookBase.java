package com.seltatra.gaia.client.hook;

import com.seltatra.gaia.ClassTags;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;

/**
 * Registers the hooks declared as nested classes of the class named by {@link HookTarget}.
 */
public abstract class AnnotatedHookBase<T> extends ProxyFactory<T> {
    
    private static final String TAG = ClassTags.tagOf(AnnotatedHookBase.class);

    public AnnotatedHookBase(T target) {
        super(target);
        
        HookTarget hookAnno = getClass().getAnnotation(HookTarget.class);
        if (hookAnno!=null) {
            Class<?> targetCls = hookAnno.hookClass();
            AutoLog logAnno = targetCls.getAnnotation(AutoLog.class);
            if (logAnno!=null) {
                setLogSetting(logAnno.logSetting());
            }

            for (Class<?> cls : targetCls.getDeclaredClasses()) {
                if (!Modifier.isAbstract(
                        cls.getModifiers()) &&
                        MethodHook.class.isAssignableFrom(cls)) {
                    if (cls.getAnnotation(SkipHook.class)==null) {
                        registerHook(cls);
                    }
                }
            }
        }
        init();
    }

    protected abstract void init();

    private void registerHook(Class<?> cls) {
        try {
            Constructor<?> _constructor = cls.getDeclaredConstructors()[0];
            if (!_constructor.isAccessible()) {
                _constructor.setAccessible(true);
            }
            Object obj ;
            Class<?>[] params = _constructor.getParameterTypes();
            if (params.length == 0) {
                obj = _constructor.newInstance();
            } else {
                obj = _constructor.newInstance(this);
            }
            addHook((MethodHook)obj);
        }
         catch (Throwable thr) {
            throw new RuntimeException("Unable to instance Hook : " + cls + " : "
                    + thr.getMessage());
        }
    }
}
