package com.seltatra.gaia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.seltatra.gaia.binder.BinderProxyBase;
import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.client.core.ClientFeatures;
import com.seltatra.gaia.client.core.HookManager;
import com.seltatra.gaia.client.env.Installer;
import com.seltatra.gaia.client.hook.activity.ActivityThreadCallbackHook;
import com.seltatra.gaia.client.hook.activity.ActivityThreadHandlerInstaller;
import com.seltatra.gaia.client.hook.networkmanagement.NetworkManagementHook;
import com.seltatra.gaia.client.hook.BaseServiceProxy;
import com.seltatra.gaia.client.hook.NamedMethodHook;
import com.seltatra.gaia.client.hook.ProxyFactory;
import com.seltatra.gaia.clipboard.ClipboardProxy;
import com.seltatra.gaia.naked.metadata.android.content.ClipboardManagerCAG;
import com.seltatra.gaia.naked.metadata.android.os.ServiceManagerCAG;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClientRuntimeTest {

    private static final String HOST = "com.app.hider.master.vault.dialer";
    private static final String GUEST = "com.example.guest";

    /** A system-service-like interface and its binder. */
    public interface IEcho extends IInterface {
        String echo(String callingPackage, int value);
    }

    static class EchoService extends Binder implements IEcho {
        @Override
        public String echo(String callingPackage, int value) {
            calls.add("call " + callingPackage);
            return callingPackage + "/" + value;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    static final List<String> calls = new ArrayList<>();

    /** A hook recording its steps around the original call. */
    static class EchoHook extends NamedMethodHook {
        EchoHook() {
            super("echo");
        }

        @Override
        public boolean beforeCall(Object who, Method method, Object[] args) {
            calls.add("before " + args[0]);
            return super.beforeCall(who, method, args);
        }

        @Override
        public Object afterCall(Object who, Method method, Object[] args, Object result) {
            calls.add("after " + result);
            return result;
        }
    }

    public static class EchoServiceHook extends BaseServiceProxy {
        public EchoServiceHook() {
            super("gaia_test_echo", new EchoService());
        }

        @Override
        protected ProxyFactory<IInterface> createProxy(IInterface target) {
            ProxyFactory<IInterface> factory = new ProxyFactory<>(target);
            factory.addHook(new EchoHook());
            return factory;
        }
    }

    @Before
    public void setUp() {
        calls.clear();
        ClientFeatures.getInstance().attachBaseContext(RuntimeEnvironment.getApplication());
        ClientCore.get().initGuest(GUEST, GUEST + ":remote", 10123, 7);
    }

    @Test
    public void processTypeFromName() {
        assertEquals(ClientCore.ProcessType.MAIN.code, ClientCore.getProcessType(HOST));
        assertEquals(ClientCore.ProcessType.SUPERVISOR.code, ClientCore.getProcessType(HOST + ":supervisor"));
        assertEquals(ClientCore.ProcessType.GUEST.code, ClientCore.getProcessType(HOST + ":g12"));
        assertEquals(ClientCore.ProcessType.MAIN.code, ClientCore.getProcessType(HOST + ":gallery"));
    }

    @Test
    public void hookInstalledInServiceCacheRunsAroundTheCallWithTheHostPackage() {
        EchoServiceHook hook = new EchoServiceHook();
        hook.install();

        IBinder cached = ServiceManagerCAG.G.sCache().get().get("gaia_test_echo");
        IEcho echo = (IEcho) cached.queryLocalInterface("any");
        assertSame(cached, echo.asBinder());

        assertEquals(HOST + "/1", echo.echo(GUEST, 1));
        assertEquals(Arrays.asList("before " + GUEST, "call " + HOST, "after " + HOST + "/1"), calls);

        // a package other than the guest's is left alone
        calls.clear();
        assertEquals("other/2", echo.echo("other", 2));
        assertEquals("call other", calls.get(1));
    }

    @Test
    public void hookWithBadEnvironmentIsInstalledAgain() {
        Map<String, IBinder> cache = ServiceManagerCAG.G.sCache().get();
        HookManager.get().injectHook(EchoServiceHook.class);
        EchoServiceHook hook = HookManager.get().getHook(EchoServiceHook.class);
        IBinder installed = cache.get("gaia_test_echo");
        assertFalse(hook.isEnvBad());

        cache.put("gaia_test_echo", new Binder());
        assertTrue(hook.isEnvBad());

        HookManager.get().injectHook(EchoServiceHook.class);
        assertSame(hook, HookManager.get().getHook(EchoServiceHook.class));
        assertSame(installed, cache.get("gaia_test_echo"));
        assertFalse(hook.isEnvBad());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyGuestInstallerInstallsWithoutThrowing() throws Exception {
        Field name = ClientCore.class.getDeclaredField("currentProcessName");
        name.setAccessible(true);
        name.set(ClientCore.get(), HOST + ":g3");
        assertEquals(ClientCore.ProcessType.GUEST, ClientCore.get().getProcessType());
        Field hooks = HookManager.class.getDeclaredField("HOOKS");
        hooks.setAccessible(true);
        List<Class<?>> guest = ((Map<ClientCore.ProcessType, List<Class<?>>>) hooks.get(null)).get(ClientCore.ProcessType.GUEST);

        try {
            HookManager.get().injectAll();
        } finally {
            name.set(ClientCore.get(), null); // later tests run in the main process again
        }

        List<String> failed = new ArrayList<>();
        for (Class<?> cls : guest) {
            // a hook that threw while installing is not kept
            Installer installer = (Installer) HookManager.get().getHook(cls);
            if (installer == null) {
                failed.add(cls.getSimpleName());
            } else {
                installer.isEnvBad();
            }
        }
        assertEquals(Collections.emptyList(), failed);
        // Robolectric has no network_management service: nothing was wrapped, and the hook says so
        assertTrue(HookManager.get().getHook(NetworkManagementHook.class).isEnvBad());
        assertTrue(guest.contains(ActivityThreadHandlerInstaller.class) != guest.contains(ActivityThreadCallbackHook.class));
    }

    @Test
    public void binderHooksHandOutWorkingProxies() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        Object original = ClipboardManagerCAG.O26.mService().get(clipboard);

        new ClipboardProxy().install();

        Object hooked = ClipboardManagerCAG.O26.mService().get(clipboard);
        assertTrue(hooked != null && hooked != original);
        IBinder cached = ServiceManagerCAG.G.sCache().get().get(Context.CLIPBOARD_SERVICE);
        assertSame(hooked, cached.queryLocalInterface("android.content.IClipboard"));

        // a local binder proxy answers its binder calls itself instead of calling itself again
        BinderProxyBase local = new BinderProxyBase("gaia.test", null) {
            @Override
            protected boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
                return false;
            }
        };
        assertTrue(local.pingBinder());
        assertTrue(local.isBinderAlive());
    }
}
