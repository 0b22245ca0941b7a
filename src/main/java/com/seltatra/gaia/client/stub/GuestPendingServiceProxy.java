/*
 * Starts guest services on behalf of fired pending intents. onStartCommand unpacks the guest
 * intent and user id with PendingIntentData, resolves the service the intent targets, sets that
 * component and starts it from the client context, then stops itself. Resolution tries the guest
 * package store for the virtual user first. It falls back to the host package manager and accepts
 * a host match only if its application passes PkgUtils.isValid. An intent that resolves to nothing
 * is dropped without starting anything.
 */
package com.seltatra.gaia.client.stub;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.client.manager.ErrorReporter;
import com.seltatra.gaia.client.manager.RemoteAppManager;
import com.seltatra.gaia.helper.compat.DeviceInfo;
import com.seltatra.gaia.helper.utils.ComponentUtils;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.helper.utils.PkgUtils;
import com.seltatra.gaia.os.GaiaUserHandle;
import com.seltatra.gaia.remote.PendingIntentData;
import com.seltatra.gaia.server.pm.GaiaPackageStore;

public class GuestPendingServiceProxy extends Service {

    private static final String TAG = ClassTags.tagOf(GuestPendingServiceProxy.class);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.info(TAG, "onStartCommand() startId=%s with intent: %s", startId, intent);
        if (intent != null) {
            PendingIntentData data = new PendingIntentData(intent);
            Intent reIntent = data.intent;
            if (reIntent != null) {
                ServiceInfo info = resolveServiceInfo(reIntent, GaiaUserHandle.getVuserId(data.userId));
                if (info != null) {
                    reIntent.setComponent(ComponentUtils.toComponentName(info));
                    try {
                        // A foreground start is used only when the pending intent asked for one
                        // and the platform is Oreo or later, where startForegroundService exists.
                        if (data.foreground && DeviceInfo.isOreoOrLater()) {
                            ClientCore.getInstance().getContext().startForegroundService(reIntent);
                        } else {
                            ClientCore.getInstance().getContext().startService(reIntent);
                        }
                    } catch (Throwable e) {
                        Logger.error(TAG, "start service exception: ", e);
                        ErrorReporter.getInstance().report(e, "", "", "PendingService", null);
                    }
                }
            }
        }
        // Runs for every start request, whether or not a service was started; START_NOT_STICKY
        // keeps the system from restarting this service after its process is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @SuppressLint("WrongConstant")
    private ServiceInfo resolveServiceInfo(Intent intent, int userId) {
        ResolveInfo info = GaiaPackageStore.getInstance().resolveService(
                intent, intent.getType(), RemoteAppManager.DEFAULT_FLAGS, userId);
        if (info != null) {
            return info.serviceInfo;
        }
        info = ClientCore.getInstance().getHostPackageManager().resolveService(intent, RemoteAppManager.DEFAULT_FLAGS);
        if (info != null && info.serviceInfo != null && PkgUtils.isValid(info.serviceInfo.applicationInfo)) {
            return info.serviceInfo;
        }
        return null;
    }
}
