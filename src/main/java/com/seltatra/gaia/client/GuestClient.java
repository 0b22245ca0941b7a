package com.seltatra.gaia.client;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.client.core.ClientFeatures;
import com.seltatra.gaia.client.fix.ContextFixer;
import com.seltatra.gaia.client.hook.app.ApplicationHandler;
import com.seltatra.gaia.client.manager.ActivityManagerProxy;
import com.seltatra.gaia.client.manager.RemoteAppManager;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.naked.compat.android.content.res.CompatibilityInfoCompat2;
import com.seltatra.gaia.naked.entity.NakedMethod;
import com.seltatra.gaia.naked.metadata.android.app.ActivityThreadCAG;
import com.seltatra.gaia.remote.GuestAppInfo;
import com.seltatra.gaia.remote.PendingResultData;

/**
 * The guest side of a guest process: the handler the supervisor gets back from the stub provider's
 * init call. It binds the guest package into this process and runs the guest's components the
 * supervisor hands on (services by the server's record token, providers, static receivers, op intents).
 */
public class GuestClient extends GuestProcessHandler.GuestProcessHandlerStub {

    private static final String TAG = ClassTags.tagOf(GuestClient.class);

    private static final GuestClient INSTANCE = new GuestClient();

    private String packageName;
    private Object loadedApk;

    public static GuestClient getInstance() {
        return INSTANCE;
    }

    /** Loads the guest package (its LoadedApk) into this process once. */
    public synchronized void bindPackage(String packageName, String processName) {
        if (packageName.equals(this.packageName)) {
            return;
        }
        Logger.info(TAG, "bindPackage %s in process %s", packageName, processName);
        GuestAppInfo appInfo = RemoteAppManager.getInstance().getGuestAppInfo(packageName);
        if (appInfo == null) {
            Logger.warn(TAG, "bindPackage: no guest package %s", packageName);
            return;
        }
        ApplicationInfo info = appInfo.getApplicationInfo(ClientCore.get().getUserId());
        info.processName = processName;
        loadedApk = ActivityThreadCAG.G.getPackageInfoNoCheck().call(ClientCore.get().getMainThread(), info,
                CompatibilityInfoCompat2.Util.DEFAULT_COMPATIBILITY_INFO);
        this.packageName = packageName;
        try {
            // the guest's Application, its context fixed to run as the host before the guest's code sees it
            Application app = new NakedMethod<Application>(loadedApk.getClass(), "makeApplication").call(loadedApk, false, null);
            if (app != null) {
                ContextFixer.fixContext(app);
                ActivityThreadCAG.G.mInstrumentation().get(ClientCore.get().getMainThread()).callApplicationOnCreate(app);
                // the host's handler (HiderApplication: the vault) gets the guest's Application
                ApplicationHandler handler = ClientFeatures.getInstance().getApplicationHandler();
                if (handler != null) {
                    handler.onApplicationCreated(app);
                }
            }
        } catch (NoSuchMethodException e) {
            Logger.error(TAG, "no LoadedApk.makeApplication", e);
        }
    }

    /** The class loader of the bound guest package; the host's before one is bound. */
    public ClassLoader getClassLoader() {
        if (loadedApk != null) {
            try {
                ClassLoader loader = new NakedMethod<ClassLoader>(loadedApk.getClass(), "getClassLoader").call(loadedApk);
                if (loader != null) {
                    return loader;
                }
            } catch (NoSuchMethodException e) {
                Logger.error(TAG, "no LoadedApk.getClassLoader", e);
            }
        }
        return GuestClient.class.getClassLoader();
    }

    /** An op intent (ActivityManagerProxy.buildErrorIntent): an invalid guest intent is reported. */
    public void handleOpIntent(Intent intent) {
        Logger.warn(TAG, "op intent for %s: type %s code %s", intent.getStringExtra("msg"),
                intent.getIntExtra("opType", 0), intent.getIntExtra("opCode", 0));
    }

    @Override
    public IBinder getProcessBinder() {
        return ActivityThreadCAG.G.getApplicationThread().call(ClientCore.get().getMainThread());
    }

    @Override
    public IBinder getProviderBinder(ProviderInfo info) {
        bindPackage(info.packageName, info.processName);
        Context context = ClientCore.get().getContext();
        Object holder = ActivityThreadCAG.G.installProvider().call(ClientCore.get().getMainThread(), context, null, info,
                false, true, true);
        try {
            // installProvider answers a ContentProviderHolder: its public field provider is the IContentProvider
            IInterface provider = holder == null ? null : (IInterface) holder.getClass().getField("provider").get(holder);
            return provider == null ? null : provider.asBinder();
        } catch (ReflectiveOperationException e) {
            Logger.error(TAG, "provider " + info.name + " not installed", e);
            return null;
        }
    }

    @Override
    public void scheduleCreateService(IBinder token, ServiceInfo info) {
        bindPackage(info.packageName, info.processName);
        ActivityManagerProxy.getInstance().createStubService(token, info);
    }

    @Override
    public void startService(IBinder token, ServiceInfo info, int startId, int flags, Intent intent) {
        if (intent != null) {
            intent.setExtrasClassLoader(getClassLoader());
        }
        ActivityManagerProxy.getInstance().handleServiceArgs(token, info, startId, flags, intent);
    }

    @Override
    public void stopService(IBinder token, Intent intent) {
        ActivityManagerProxy.getInstance().stopStubService(token);
    }

    @Override
    public void detachClient(IBinder token) {
        ActivityManagerProxy.getInstance().unbindStubService(token, null);
    }

    @Override
    public void scheduleBindService(IBinder token, Intent intent, boolean rebind) {
        ActivityManagerProxy.getInstance().bindStubService(token, intent, rebind);
    }

    @Override
    public void scheduleReceiver(String processName, ComponentName component, Intent intent, PendingResultData result) {
        bindPackage(component.getPackageName(), processName);
        try {
            intent.setExtrasClassLoader(getClassLoader());
            BroadcastReceiver receiver = (BroadcastReceiver) getClassLoader().loadClass(component.getClassName()).newInstance();
            receiver.onReceive(ClientCore.get().getContext(), intent);
        } catch (ReflectiveOperationException e) {
            Logger.error(TAG, "static receiver " + component + " failed", e);
        } finally {
            if (result != null) {
                result.finish();
            }
        }
    }

    @Override
    public void sendIntent(Intent intent) throws RemoteException {
        handleOpIntent(intent);
    }
}
