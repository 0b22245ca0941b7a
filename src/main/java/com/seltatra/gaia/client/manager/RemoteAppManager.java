package com.seltatra.gaia.client.manager;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.RemoteException;

import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.remote.GuestAppInfo;
import com.seltatra.gaia.server.AppManager;

/**
 * The guest apps as a client sees them: their app info from the supervisor's app manager, their components.
 */
public class RemoteAppManager {

    /** Flags a guest component is resolved with. */
    public static final int DEFAULT_FLAGS = PackageManager.GET_META_DATA;

    private static final RemoteAppManager INSTANCE = new RemoteAppManager();

    private final ServiceFetcher<AppManager> appFetcher = new ServiceFetcher<>("app", AppManager.class,
            AppManager.AppManagerStub::asInterface);

    public static RemoteAppManager getInstance() {
        return INSTANCE;
    }

    public GuestAppInfo getGuestAppInfo(String packageName) {
        AppManager appManager = appFetcher.get();
        if (appManager == null) {
            return null;
        }
        try {
            return appManager.getAppInfo(packageName);
        } catch (RemoteException e) {
            return ClientCore.reportError(e);
        }
    }

    /** A guest activity with its application as the guest runs it. */
    public ActivityInfo getActivityInfo(ComponentName component, int flags, int userId) {
        return GuestPackages.getActivityInfo(component, flags, userId);
    }
}
