package com.seltatra.gaia.client.hook;

import com.seltatra.gaia.ArgFormatter;
import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.client.manager.ErrorReporter;
import com.seltatra.gaia.genum.AutoLogSetting;
import com.seltatra.gaia.helper.utils.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * A factory to proxy calls to the interface specified, to an original
 * implementation and optionally model the calls as hooks.
 *
 * @param <T> The interface type this factory will proxy for
 */
public class ProxyFactory<T> {
    private static final String TAG = ClassTags.tagOf(ProxyFactory.class);

    private AutoLogSetting logSetting = AutoLogSetting.OFF;
    
    private HookRegistry hooks;
    private HookRegistry localHooks;
    private T target;
    private T proxy;

    
    @SuppressWarnings({ "unchecked" })
    public ProxyFactory(HookRegistry hooks, T target, Class<?> ... baseInterfaces) {
        AutoLog logAnno = getClass().getAnnotation(AutoLog.class);
        if (logAnno!=null) {
            logSetting = logAnno.logSetting();
        }
        
        this.hooks = hooks;
        localHooks = null;
        this.target = target;
        if (target!=null) {
            if (baseInterfaces==null) {
                baseInterfaces = com.seltatra.gaia.client.hook.utils.InterfaceUtils.getAllInterfaces(target.getClass());
            }
            InvocationHandler handler = new ProxyHandler();
            proxy = (T) Proxy.newProxyInstance(target.getClass().getClassLoader(), baseInterfaces, handler);

            try {
                final Class<?> proxyCls = proxy.getClass();
                com.seltatra.gaia.naked.metadata.java.lang.ClassCAG.G.name()
                    .set(proxyCls, "$GaiaProxy");
            } catch (Throwable e) {
                ErrorReporter.getInstance().report(e, "PROXY_CHANGE_NAME", null);
            }
        } else {
            Logger.info(TAG, "Unable to build ProxyFactory because baseInterface is null");
        }
    }

    public ProxyFactory(T target, Class<?> ... baseInterfaces) {
        this(null, target, baseInterfaces);
    }

    public ProxyFactory(T target) {
        this(null, target, (Class<?>[])null);
    }

    public ProxyFactory(HookRegistry hooks, T target) {
        this(hooks, target, (Class<?>[])null);
    }

    public void setLogSetting(AutoLogSetting val) {
        logSetting = val;
    }

    public T getProxy() {
        return proxy;
    }
    
    public T getTarget() {
        return target;
    }

    @SuppressWarnings("unchecked")
    public <H extends MethodHook> H getHook(String hookName) {
        H hook = null;
        if (localHooks!=null) {
            hook = (H) localHooks.getHook(hookName);
        }
        if (hook!=null) {
            return hook;
        }
        if (hooks!=null) {
            hook = (H) hooks.getHook(hookName);
        }
        return hook;
    }
    
    public Map<String, MethodHook> getHooks() {
        Map<String, MethodHook> _hooks = new HashMap<>();
        if (hooks!=null) {
            _hooks.putAll(hooks.getHooks());
        }
        if (localHooks!=null) {
            _hooks.putAll(localHooks.getHooks());
        }
        return _hooks;
    }

    public MethodHook addHook(MethodHook hook) {
        if (localHooks == null) {
            localHooks = new HookRegistry();
        }

        return localHooks.addHook(hook);
    }
    
    public void addHooks(ProxyFactory factory) {
        if (localHooks == null) {
            localHooks = new HookRegistry();
        }
        localHooks.addHooks(factory.getHooks());
    }

    
    public Object invokeOriginal(String methodName, Class<?>[] classes, Object ... args) {
        Object retVal = null;
        
        Method method ;
        try {
            method = target.getClass().getDeclaredMethod(methodName, classes);
        } catch (NoSuchMethodException e) {
            Logger.error(TAG, e);
            return null;
        }

        Throwable anyException = null;
        try {
            retVal = method.invoke(target, args);
        } catch (Throwable exp) {
            anyException = exp;
            if (exp instanceof InvocationTargetException) {
                if (((InvocationTargetException) exp).getTargetException() != null) {
                    anyException = ((InvocationTargetException) exp)
                            .getTargetException();
                }
            }
            throw sneakyThrow(anyException);
        } finally {
            if (anyException != null) {
                Logger.verbose(TAG, "original(%s) call method(%s) with args: %s, exp: %s",
                        method.getDeclaringClass().getSimpleName(),
                        method.getName(), args, anyException);
            } else {
                Logger.verbose(TAG,
                        "original(%s) call method(%s) with args: %s, return: %s",
                        method.getDeclaringClass().getSimpleName(),
                        method.getName(), args, retVal);
            }
        }
        
        return retVal;
    }

    // Rethrows any exception, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

    /**
     * A reflection invocation mapper.
     */
    private class ProxyHandler implements InvocationHandler {
        @Override
        public Object invoke(Object proxyInstance, Method method, Object[] args) {
            // Start with the logging mode of the proxy factory
            AutoLogSetting _logSetting = logSetting;
            
            // Start off assuming we don't have a hook
            MethodHook hook = null;
            boolean hasHook = false;
            
            // No exception yet
            Throwable anyException = null;
            
            // Assume we do not have a return value
            Object retVal = null;

            // Look up the hook to see if there is a hook we need to use; disabled hooks are not used
            hook = getHook(method.getName());
            hasHook = hook != null && hook.isEnabled();

            // If we have a hook, use that logSetting, if one is provided, otherwise
            // use the one coming from the proxy factory.
            if (hasHook) {
                final AutoLogSetting hookLogSetting = hook.getLogSetting();
                if (hookLogSetting!=null) {
                    _logSetting = hookLogSetting;
                }
            }

            // Check hook and logging mode is indeed informing
            final boolean isLogging = _logSetting.shouldLog(hook);

            String argsString = null;
            // If we are logging, prepare the argument logging
            if (isLogging) {
                argsString = ArgFormatter.format(args);
            }

            try {
                if (hasHook && hook.beforeCall(target, method, args) ) {
                    retVal = hook.call(target, method, args);
                    retVal = hook.afterCall(target, method, args, retVal);
                } else {
                    // Normal execution of the original method
                    retVal = method.invoke(target, args);
                }
            } catch (Throwable exp) {
                anyException = exp;
                if (exp instanceof InvocationTargetException) {
                    if (((InvocationTargetException) exp).getTargetException() != null) {
                        anyException = ((InvocationTargetException) exp).getTargetException();
                    }
                }
                throw sneakyThrow(anyException);
            } finally {
                final String proxyType= hasHook ? "[PROXIED]" : "[NOPROXY]";
                if (anyException != null) {
                    Logger.verbose(TAG, "proxy(%s)%s call method(%s) with args: %s, exp: %s",
                            method.getDeclaringClass().getSimpleName(),
                            proxyType,
                            method.getName(), args, anyException);
                } else {
                    Logger.verbose(TAG,
                            "proxy(%s)%s call method(%s) with args: %s, return: %s",
                            method.getDeclaringClass().getSimpleName(),
                            proxyType,
                            method.getName(), args, retVal);
                }

                // Logging: Proceed with the logging
                if (isLogging) {
                    if (anyException != null) {
                        Logger.error(TAG,
                                proxyType + " "
                                        + method.getDeclaringClass()
                                        .getSimpleName() + "."
                                        + method.getName() + "(" + argsString
                                        + ") => ",
                                anyException);
                    } else {
                        Logger.info(TAG, new Object[]{proxyType, " ",
                                method.getDeclaringClass().getSimpleName(), ".",
                                method.getName(), "(" + argsString + ") => ",
                                retVal});
                    }
                }
            }
            return retVal;
        }
    }

}
