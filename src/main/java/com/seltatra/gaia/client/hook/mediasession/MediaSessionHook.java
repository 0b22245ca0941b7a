/*
 * Proxies the media session manager binder and also the objects it hands back. createSession calls
 * the real method and wraps a non-null session in SessionControllerHooks. That wrapper's
 * getController hook wraps a non-null controller in TransportControlHooks, so the session, its
 * controller and the transport controls all pass through proxies. Each nested factory class keeps
 * one static HookRegistry, filled once in a static initializer and shared by every instance.
 * isTrusted rewrites the user id argument before forwarding.
 */
package com.seltatra.gaia.client.hook.mediasession;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.IInterface;

import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.client.hook.BaseServiceProxy;
import com.seltatra.gaia.client.hook.HookRegistry;
import com.seltatra.gaia.client.hook.MethodHook;
import com.seltatra.gaia.client.hook.NamedMethodHook;
import com.seltatra.gaia.client.hook.ProxyFactory;
import com.seltatra.gaia.client.hook.args.ArgSanitizer;
import com.seltatra.gaia.client.hook.base.IdArgMethodHook;
import com.seltatra.gaia.naked.metadata.android.media.session.ISessionManagerCAG;

import java.lang.reflect.Method;

import lombok.SneakyThrows;

/**
 * android.media.session.ISessionManager
 * <p>
 * replace specific method of {@link android.media.session.ISessionManager}
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MediaSessionHook extends BaseServiceProxy {

    public MediaSessionHook() {
        super(Context.MEDIA_SESSION_SERVICE, ISessionManagerCAG.G.Stub.asInterface());
    }

    @Override
    protected ProxyFactory<IInterface> createProxy(IInterface obj) {
        ProxyFactory<IInterface> ifaces = new ProxyFactory<>(obj);
        ifaces.addHook(new MethodHook() {
            // SneakyThrows lets the checked reflection exceptions from invoke propagate without a
            // throws clause.
            @SneakyThrows
            @Override
            public Object call(Object who, Method method, Object... args) {
                ArgSanitizer.sanitize(args);
                // The real method is invoked directly, not through super.call, so the returned
                // session can be replaced by a proxy before the caller sees it.
                Object r = method.invoke(who, args);
                // A null session is returned unchanged, since there is nothing to wrap.
                if (r == null) {
                    return null;
                }
                // Wrap the created session so its controller calls are hooked as well
                return new SessionControllerHooks(r).getProxy();
            }

            @Override
            public String getMethodName() {
                return "createSession";
            }
        });
        ifaces.addHook(new NamedMethodHook("dispatchMediaKeyEvent"));
        ifaces.addHook(new NamedMethodHook("dispatchVolumeKeyEvent"));
        ifaces.addHook(new NamedMethodHook("dispatchAdjustVolume"));
        ifaces.addHook(new MethodHook() {
            @Override
            public Object call(Object who, Method method, Object... args) {
                ArgSanitizer.sanitize(args);
                // Replace the user id argument with the client's user id
                if (args.length > 2) {
                    // Only a third argument that is an Integer is replaced. With two or fewer
                    // arguments, or a non-Integer in that slot, the call is forwarded as is. For
                    // example, args of length 3 with args[2] = 0 leave with args[2] set to the
                    // client's user id.
                    if (args[2] instanceof Integer) {
                        args[2] = ClientCore.get().getUserId();
                    }
                }

                // Unlike createSession, this forwards the modified array through the base hook's
                // call.
                return super.call(who, method, args);
            }

            @Override
            public String getMethodName() {
                return "isTrusted";
            }
        });
        ifaces.addHook(new NamedMethodHook("getSessionTokens"));
        ifaces.addHook(new IdArgMethodHook("addSessionTokensListener"));
        ifaces.addHook(new IdArgMethodHook("removeSessionTokensListener"));
        return ifaces;
    }

    /**
     * Proxy factory for each session returned by createSession. Every instance uses the same
     * static registry, so the hook set is fixed when the class loads, not per session.
     */
    private static class SessionControllerHooks extends ProxyFactory<Object> {

        private static final HookRegistry hooks = new HookRegistry();

        static {
            hooks.addHook(new MethodHook() {
                @SneakyThrows
                @Override
                public Object call(Object who, Method method, Object... args) {
                    // The real getController runs first. A null controller comes back unwrapped;
                    // any other controller is wrapped so its transport methods are hooked too.
                    Object r = method.invoke(who, args);
                    if (r == null) {
                        return null;
                    }
                    return new TransportControlHooks(r).getProxy();
                }

                @Override
                public String getMethodName() {
                    return "getController";
                }
            });
        }

        private SessionControllerHooks(Object obj) {
            super(hooks, obj);
        }
    }

    /**
     * Proxy factory for controller objects. The shared static registry lists the command, volume
     * and playback transport methods by name.
     */
    private static class TransportControlHooks extends ProxyFactory<Object> {

        private static final HookRegistry hooks = new HookRegistry();

        static {

            hooks.addHook(new NamedMethodHook("sendCommand"));
            hooks.addHook(new NamedMethodHook("sendMediaButton"));
            hooks.addHook(new NamedMethodHook("registerCallbackListener"));
            hooks.addHook(new NamedMethodHook("adjustVolume"));
            hooks.addHook(new NamedMethodHook("setVolumeTo"));

            hooks.addHook(new NamedMethodHook("prepare"));
            hooks.addHook(new NamedMethodHook("prepareFromMediaId"));
            hooks.addHook(new NamedMethodHook("prepareFromSearch"));
            hooks.addHook(new NamedMethodHook("prepareFromUri"));
            hooks.addHook(new NamedMethodHook("play"));
            hooks.addHook(new NamedMethodHook("playFromMediaId"));
            hooks.addHook(new NamedMethodHook("playFromSearch"));
            hooks.addHook(new NamedMethodHook("playFromUri"));
            hooks.addHook(new NamedMethodHook("skipToQueueItem"));
            hooks.addHook(new NamedMethodHook("pause"));
            hooks.addHook(new NamedMethodHook("stop"));
            hooks.addHook(new NamedMethodHook("next"));
            hooks.addHook(new NamedMethodHook("previous"));
            hooks.addHook(new NamedMethodHook("fastForward"));
            hooks.addHook(new NamedMethodHook("rewind"));
            hooks.addHook(new NamedMethodHook("seekTo"));
            hooks.addHook(new NamedMethodHook("rate"));
            hooks.addHook(new NamedMethodHook("sendCustomAction"));
        }

        /**
         * Pairs the shared registry with the controller object being wrapped.
         */
        private TransportControlHooks(Object service) {
            super(hooks, service);
        }
    }
}
