package com.seltatra.gaia.client.core;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;
import android.os.Process;
import android.os.RemoteException;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.naked.compat.android.app.ContextImplCompat2;
import com.seltatra.gaia.naked.metadata.android.app.ActivityThreadCAG;
import com.seltatra.gaia.os.GaiaUserHandle;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * This process as gaia sees it: the host context and ActivityThread, the process name and type (the
 * host's main process, the supervisor that runs gaia's services, or a guest slot), and, once the
 * supervisor has put a guest into it, the guest's package, process name, virtual uid and pid.
 */
public class ClientCore {

    private static final String TAG = ClassTags.tagOf(ClientCore.class);

    /** Process name suffixes: "host:supervisor" runs the services, "host:g&lt;vpid&gt;" a guest slot. */
    public static final String SUPERVISOR_PROCESS_SUFFIX = ":supervisor";
    public static final String GUEST_PROCESS_PREFIX = ":g";

    public enum ProcessType {
        MAIN(110), GUEST(200), SUPERVISOR(300);

        public final int code;

        ProcessType(int code) {
            this.code = code;
        }
    }

    private static final ClientCore INSTANCE = new ClientCore();

    private Context context;
    private String currentProcessName;
    private boolean enabled = true;

    // the guest this process runs (or, in the supervisor, the supervisor itself)
    private String packageName;
    private String processName;
    private int vuid = -1;
    private int vpid = -1;

    public static ClientCore get() {
        return INSTANCE;
    }

    public static ClientCore getInstance() {
        return INSTANCE;
    }

    /**
     * The supervisor did not answer: the guest cannot go on. Reported and thrown (unchecked), so that
     * callers may {@code return reportError(e)} from methods of any return type.
     */
    public static <T> T reportError(RemoteException e) {
        Logger.error(TAG, "gaia supervisor is gone in process " + get().getCurrentProcessName(), e);
        throw new IllegalStateException("gaia supervisor is gone", e);
    }

    /** The type code of a process of the host, from its name. */
    public static int getProcessType(String processName) {
        return typeOf(processName).code;
    }

    private static ProcessType typeOf(String processName) {
        int colon = processName == null ? -1 : processName.indexOf(':');
        if (colon < 0) {
            return ProcessType.MAIN;
        }
        String suffix = processName.substring(colon);
        if (SUPERVISOR_PROCESS_SUFFIX.equals(suffix)) {
            return ProcessType.SUPERVISOR;
        }
        if (suffix.startsWith(GUEST_PROCESS_PREFIX) && suffix.length() > GUEST_PROCESS_PREFIX.length()
                && suffix.substring(GUEST_PROCESS_PREFIX.length()).matches("\\d+")) {
            return ProcessType.GUEST;
        }
        return ProcessType.MAIN;
    }

    void attach(Context base) {
        this.context = base;
    }

    void disable() {
        enabled = false;
    }

    public Context getContext() {
        return context;
    }

    public String getString(int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    public Object getMainThread() {
        return ActivityThreadCAG.G.currentActivityThread().call();
    }

    /** The name the system gave this process. */
    public String getCurrentProcessName() {
        if (currentProcessName == null) {
            currentProcessName = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : readCmdline();
        }
        return currentProcessName;
    }

    private static String readCmdline() {
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buf = new byte[256];
            int len = in.read(buf);
            int end = 0;
            while (end < len && buf[end] != 0) {
                end++;
            }
            return new String(buf, 0, end);
        } catch (IOException e) {
            return null;
        }
    }

    public ProcessType getProcessType() {
        return typeOf(getCurrentProcessName());
    }

    public boolean isMainProcess() {
        return getProcessType() == ProcessType.MAIN;
    }

    public boolean isGuestProcess() {
        return getProcessType() == ProcessType.GUEST;
    }

    /** The process name of the guest this process runs; null before the supervisor put one into it. */
    public String getProcessName() {
        return processName;
    }

    /** The package of the guest this process runs. */
    public String getPackageName() {
        return packageName;
    }

    public int getVuid() {
        return vuid;
    }

    /** The guest's uid in virtual user 0. */
    public int getBaseVirtualUid() {
        return GaiaUserHandle.getVappId(vuid);
    }

    public int getVpid() {
        return vpid;
    }

    /** The virtual user the guest runs as. */
    public int getUserId() {
        return GaiaUserHandle.getVuserId(vuid);
    }

    public int getPid() {
        return Process.myPid();
    }

    public String getHostPackageName() {
        return context.getPackageName();
    }

    public PackageManager getHostPackageManager() {
        return context.getPackageManager();
    }

    public PackageInfo getHostPackageInfo() {
        try {
            return getHostPackageManager().getPackageInfo(getHostPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public int getHostTargetSdkVersion() {
        return context.getApplicationInfo().targetSdkVersion;
    }

    public int getHostUid() {
        return Process.myUid();
    }

    /** An app is installed on the device (the host's helper, for one). */
    public boolean isHostAppInstalled(String packageName) {
        try {
            return getHostPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isHelperInstalled() {
        return isHostAppInstalled(ClassTags.helperPackage);
    }

    /** Hooks act until gaia is disabled (its services failed to start). */
    public boolean isHookEnabled() {
        return enabled;
    }

    /** A disabled gaia takes no guest into this process. */
    public boolean isStopping() {
        return !enabled;
    }

    /** A guest sees its own clipboard, not the device's. */
    public boolean shouldIsolateClipboard() {
        return isGuestProcess();
    }

    /** The supervisor runs as the host's process record of its own services: vpid -1, no stub slot. */
    public void initGuest() {
        initGuest(getHostPackageName(), getCurrentProcessName(), getHostUid(), -1);
    }

    /** The supervisor puts a guest process of a package into this slot. */
    public void initGuest(String packageName, String processName, int vuid, int vpid) {
        Logger.info(TAG, "initGuest pkg=%s process=%s vuid=%s vpid=%s", packageName, processName, vuid, vpid);
        this.packageName = packageName;
        this.processName = processName;
        this.vuid = vuid;
        this.vpid = vpid;
    }

    /** The binder (LoadedApk's IServiceConnection) the system knows a service connection of this process by. */
    public IInterface registerConnection(ServiceConnection connection) {
        return (IInterface) callLoadedApk("getServiceDispatcher", connection, context,
                new Handler(Looper.getMainLooper()), 0);
    }

    public void unregisterConnection(ServiceConnection connection) {
        callLoadedApk("forgetServiceDispatcher", context, connection);
    }

    /** The binder (LoadedApk's IIntentReceiver) the system knows a receiver of this process by. */
    public IInterface registerReceiver(BroadcastReceiver receiver, Handler handler) {
        return (IInterface) callLoadedApk("getReceiverDispatcher", receiver, context,
                handler != null ? handler : new Handler(Looper.getMainLooper()), null, true);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        callLoadedApk("forgetReceiverDispatcher", context, receiver);
    }

    // a method of this process's LoadedApk (ContextImpl.mPackageInfo) whose parameters take these arguments
    private Object callLoadedApk(String name, Object... args) {
        try {
            Context impl = ContextImplCompat2.Util.getContextImpl(context);
            Field field = impl.getClass().getDeclaredField("mPackageInfo");
            field.setAccessible(true);
            Object loadedApk = field.get(impl);
            for (Method method : loadedApk.getClass().getDeclaredMethods()) {
                Class<?>[] types = method.getParameterTypes();
                if (method.getName().equals(name) && types.length == args.length
                        && (args.length < 3 || !(args[2] instanceof Handler) || types[2] == Handler.class)) {
                    Object[] callArgs = args.clone();
                    if (types[types.length - 1] == long.class) {
                        callArgs[args.length - 1] = ((Number) args[args.length - 1]).longValue();
                    }
                    method.setAccessible(true);
                    return method.invoke(loadedApk, callArgs);
                }
            }
            throw new NoSuchMethodException(name);
        } catch (ReflectiveOperationException e) {
            Logger.error(TAG, "LoadedApk." + name + " failed", e);
            return null;
        }
    }
}
