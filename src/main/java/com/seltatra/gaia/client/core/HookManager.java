package com.seltatra.gaia.client.core;

import android.content.Context;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.client.env.Installer;
import com.seltatra.gaia.client.hook.activity.ActivityManagerHook;
import com.seltatra.gaia.client.hook.activity.ActivityThreadHandlerInstaller;
import com.seltatra.gaia.client.hook.alarm.AlarmManagerServiceHook;
import com.seltatra.gaia.client.hook.mediarouter.MediaRouterHook;
import com.seltatra.gaia.client.hook.mediasession.MediaSessionHook;
import com.seltatra.gaia.client.hook.mount.MountManagerHook;
import com.seltatra.gaia.client.hook.networkmanagement.NetworkManagementHook;
import com.seltatra.gaia.client.hook.pm.PackageManagerHook;
import com.seltatra.gaia.client.hook.power.PowerServiceHook;
import com.seltatra.gaia.client.hook.proxies.dropbox.DropBoxManagerHook;
import com.seltatra.gaia.client.hook.proxy.autofill.AutofillServiceProxy;
import com.seltatra.gaia.client.hook.proxy.usagestats.UsageStatsServiceProxy;
import com.seltatra.gaia.client.hook.proxy.wifi.WifiServiceProxy;
import com.seltatra.gaia.client.hook.proxy.wifiscanner.WifiScannerRegistrar;
import com.seltatra.gaia.client.hook.restrictions.RestrictionsServiceHook;
import com.seltatra.gaia.client.hook.search.SearchServiceHook;
import com.seltatra.gaia.client.hook.shortcut.ShortcutServiceHook;
import com.seltatra.gaia.client.hook.telephony.PhoneSubInfoHook;
import com.seltatra.gaia.client.hook.window.WindowManagerServiceHook;
import com.seltatra.gaia.client.jobscheduler.JobSchedulerProxy;
import com.seltatra.gaia.client.manager.ErrorReporter;
import com.seltatra.gaia.clipboard.ClipboardProxy;
import com.seltatra.gaia.helper.utils.Logger;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The hook installers of this process: the list of each process type, installed by {@link #injectAll()};
 * a hook asked for again ({@link #injectHook}) is installed when missing or when its environment went bad.
 */
public class HookManager {

    private static final String TAG = ClassTags.tagOf(HookManager.class);

    private static final HookManager INSTANCE = new HookManager();

    private static final Map<ClientCore.ProcessType, List<Class<? extends Installer>>> HOOKS =
            new EnumMap<>(ClientCore.ProcessType.class);

    static {
        HOOKS.put(ClientCore.ProcessType.MAIN, Collections.<Class<? extends Installer>>emptyList());
        HOOKS.put(ClientCore.ProcessType.SUPERVISOR, Collections.<Class<? extends Installer>>emptyList());
        // binder.HookManager, left out of the build (README), is not listed;
        // ActivityThreadCallbackHook installs the same handler callback as ActivityThreadHandlerInstaller: not both
        HOOKS.put(ClientCore.ProcessType.GUEST, Arrays.<Class<? extends Installer>>asList(
                ActivityThreadHandlerInstaller.class,
                ActivityManagerHook.class,
                PackageManagerHook.class,
                WifiScannerRegistrar.class,
                JobSchedulerProxy.class,
                AlarmManagerServiceHook.class,
                MediaRouterHook.class,
                MediaSessionHook.class,
                NetworkManagementHook.class,
                PowerServiceHook.class,
                AutofillServiceProxy.class,
                UsageStatsServiceProxy.class,
                RestrictionsServiceHook.class,
                SearchServiceHook.class,
                MountManagerHook.class,
                WifiServiceProxy.class,
                ShortcutServiceHook.class,
                PhoneSubInfoHook.class,
                WindowManagerServiceHook.class,
                DropBoxManagerHook.class,
                ClipboardProxy.class));
    }

    private final Map<Class<?>, Installer> installers = new HashMap<>();

    public static HookManager get() {
        return INSTANCE;
    }

    /** Installs the hooks of this process's type. */
    public void injectAll() {
        for (Class<? extends Installer> cls : HOOKS.get(ClientCore.get().getProcessType())) {
            injectHook(cls);
        }
    }

    /** Installs a hook not installed yet, and again one whose environment went bad. */
    public synchronized void injectHook(Class<?> cls) {
        try {
            Installer installer = installers.get(cls);
            if (installer == null) {
                installer = newInstaller(cls);
                installer.install();
                installers.put(cls, installer);
            } else if (installer.isEnvBad()) {
                Logger.warn(TAG, "environment of %s went bad, installed again", cls.getName());
                installer.install();
            }
        } catch (Throwable t) {
            Logger.error(TAG, "hook failed " + cls.getName(), t);
            ErrorReporter.getInstance().report(t, ClientCore.get().getPackageName(),
                    ClientCore.get().getProcessName(), "HOOK_FAILED", null);
        }
    }

    /** The installed hook of a class; null when it is not installed. */
    public synchronized <T> T getHook(Class<T> cls) {
        return cls.cast(installers.get(cls));
    }

    // installers are built with their no-argument constructor, or the one taking the host context
    private static Installer newInstaller(Class<?> cls) throws ReflectiveOperationException {
        Constructor<?> constructor = cls.getDeclaredConstructors()[0];
        constructor.setAccessible(true);
        if (constructor.getParameterTypes().length == 1 && constructor.getParameterTypes()[0] == Context.class) {
            return (Installer) constructor.newInstance(ClientCore.get().getContext());
        }
        return (Installer) constructor.newInstance();
    }
}
