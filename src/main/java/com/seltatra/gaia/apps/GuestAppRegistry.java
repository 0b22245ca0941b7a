package com.seltatra.gaia.apps;

import android.content.Intent;
import android.os.RemoteException;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.client.core.AppObserver;
import com.seltatra.gaia.client.manager.ActivityManagerProxy;
import com.seltatra.gaia.client.manager.ServiceFetcher;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.helper.utils.PkgUtils;
import com.seltatra.gaia.remote.AppProceedInfo;
import com.seltatra.gaia.remote.GInstallProgress;
import com.seltatra.gaia.remote.GuestAppInfo;
import com.seltatra.gaia.server.AppManager;
import com.seltatra.gaia.server.callback.AppCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The guest apps as the launcher reaches them: hide (install) an apk into the virtual space, uninstall,
 * install progress, app info, observers of the app list, and launching a guest. Calls the supervisor's
 * app manager (service "app").
 */
public class GuestAppRegistry {

    private static final String TAG = ClassTags.tagOf(GuestAppRegistry.class);

    private static final GuestAppRegistry INSTANCE = new GuestAppRegistry();

    private final ServiceFetcher<AppManager> appFetcher = new ServiceFetcher<>("app", AppManager.class,
            AppManager.AppManagerStub::asInterface);

    /** One callback per observer: registering again (after the supervisor restarted) reuses it. */
    private final Map<AppObserver, AppCallback> callbacks = new HashMap<>();

    public static GuestAppRegistry getInstance() {
        return INSTANCE;
    }

    /** Installs the apk at apkPath as a guest; installFlags as GaiaAppManagerService reads them. */
    public AppProceedInfo install(String apkPath, int installFlags) {
        AppManager appManager = appFetcher.get();
        if (appManager == null) {
            return new AppProceedInfo(1, -1).make(AppProceedInfo.Code.FAIL, "app manager not reachable");
        }
        try {
            return appManager.install(apkPath, installFlags);
        } catch (RemoteException e) {
            Logger.warn(TAG, "install " + apkPath + " failed", e);
            return new AppProceedInfo(1, -1).make(AppProceedInfo.Code.FAIL, String.valueOf(e));
        }
    }

    /** Removes a guest with its files and data: false when it was not installed. */
    public boolean uninstall(String packageName) {
        AppManager appManager = appFetcher.get();
        if (appManager == null) {
            return false;
        }
        try {
            return appManager.uninstall(packageName);
        } catch (RemoteException e) {
            Logger.warn(TAG, "uninstall " + packageName + " failed", e);
            return false;
        }
    }

    public GInstallProgress getInstallProgress(String packageName) {
        AppManager appManager = appFetcher.get();
        if (appManager == null) {
            return null;
        }
        try {
            return appManager.getInstallProgress(packageName);
        } catch (RemoteException e) {
            Logger.warn(TAG, "getInstallProgress " + packageName + " failed", e);
            return null;
        }
    }

    public GuestAppInfo getGuestAppInfo(String packageName) {
        AppManager appManager = appFetcher.get();
        if (appManager == null) {
            return null;
        }
        try {
            return appManager.getAppInfo(packageName);
        } catch (RemoteException e) {
            Logger.warn(TAG, "getGuestAppInfo " + packageName + " failed", e);
            return null;
        }
    }

    /** Tells the observer the guest apps and what proceeds now, then each change; an error when the supervisor is not reachable. */
    public void registerObserver(AppObserver observer) {
        AppCallback callback;
        synchronized (callbacks) {
            callback = callbacks.get(observer);
            if (callback == null) {
                callback = new ObserverCallback(observer);
                callbacks.put(observer, callback);
            }
        }
        AppManager appManager = appFetcher.get();
        try {
            if (appManager == null) {
                throw new RemoteException("app manager not reachable");
            }
            appManager.registerCallback(callback);
        } catch (RemoteException e) {
            Logger.warn(TAG, "registerObserver failed", e);
            observer.onInitApps(Collections.<GuestAppInfo>emptyList(), Collections.<AppProceedInfo>emptyList(), e);
        }
    }

    /** Starts the guest's launcher activity for the virtual user it runs as. */
    public int launchApp(String packageName) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int result = ActivityManagerProxy.getInstance().startGuestActivity(intent, PkgUtils.getUserId(packageName));
        if (result < 0) {
            Logger.warn(TAG, "launch guest(%s) failed: %d", packageName, result);
        }
        return result;
    }

    /** The app manager's callbacks, told to an {@link AppObserver}. */
    private static class ObserverCallback extends AppCallback.AppCallbackProxy {
        private final AppObserver observer;

        ObserverCallback(AppObserver observer) {
            this.observer = observer;
        }

        @Override
        public void onRegistered(List<GuestAppInfo> apps, List<AppProceedInfo> proceeding) {
            observer.onInitApps(apps, proceeding, null);
        }

        @Override
        public void onProceedStart(AppProceedInfo info) {
            observer.onStartProceed(info);
        }

        @Override
        public void onProceedEnd(AppProceedInfo info) {
            observer.onFinishProceed(info);
        }

        @Override
        public void onAppAdded(GuestAppInfo info) {
            observer.onLoadedPkgAdded(info);
        }

        @Override
        public void onAppUpdated(GuestAppInfo info) {
            observer.onLoadedPkgReplaced(info);
        }

        @Override
        public void onAppRemoved(String packageName) {
            observer.onLoadedPkgRemoved(packageName);
        }
    }
}
