/*
 * Keeps a foreground service running whose started state registers one receiver for package add,
 * replace, change and remove broadcasts. start sends this service through the ActivityManagerProxy
 * as a foreground service. onCreate first creates a silent notification channel on Oreo and later,
 * then enters the foreground with the notification from buildNotification, which uses that channel
 * id. On API 18 and later, startForegroundCompat also starts InnerService, which posts under the
 * same NOTIFICATION_ID and then stops itself. onDestroy leaves the foreground and removes the
 * notification.
 */
package com.seltatra.gaia.client.stub;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.os.Process;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.GaiaResources;
import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.client.manager.ActivityManagerProxy;
import com.seltatra.gaia.helper.compat.DeviceInfo;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.server.pm.PackageChangeReceiver;

public class HostSupervisorDaemonService extends Service {

    /**
     * Shared by this service and InnerService, so both post and remove the same notification slot.
     */
    private static final int NOTIFICATION_ID = 1001;
    private static final String CHANNEL_ID = "gaia_daemon_service_channel_id.no.sound";
    private static final String CHANNEL_NAME = "gaia_daemon_service_channel_name.no.sound";
    private static final String logTag = ClassTags.tagOf(HostSupervisorDaemonService.class);

    /**
     * Null until the first onStartCommand. It then works as a guard so the receiver is registered
     * only once per service instance.
     */
    private PackageChangeReceiver packageChangeReceiver;

    public static void start(Context context) {
        Intent daemon = new Intent(context, HostSupervisorDaemonService.class);
        ActivityManagerProxy.getInstance().startForegroundService(context, daemon);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.verbose(logTag, "onCreate() in thread(%d)", Process.myTid());
        if (DeviceInfo.isOreoOrLater()) {
            // The channel must exist before startForeground on Oreo and later, because the
            // notification is built with CHANNEL_ID.
            NotificationChannel no_sound_channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                no_sound_channel.enableLights(false);
                no_sound_channel.enableVibration(false);
                no_sound_channel.setVibrationPattern(new long[]{0});
                no_sound_channel.setSound(null, null);
                //创建通知渠道
                notificationManager.createNotificationChannel(no_sound_channel);
            }
        }
        startForegroundCompat(this);
    }

    @Override
    public void onDestroy() {
        Logger.verbose(logTag, "onDestroy() in thread(%d)", Process.myTid());
        stopForegroundCompat(this);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.verbose(logTag, "onStartCommand() with startId(%d) in thread(%d)", startId, Process.myTid());

        if (packageChangeReceiver != null) {
            // A repeated start leaves the existing registration alone and still asks Android to
            // restart the service after it is killed.
            return START_STICKY;
        }
        packageChangeReceiver = new PackageChangeReceiver();
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry package: data URIs. Without this scheme the filter would match
        // none of them.
        packageFilter.addDataScheme("package");
        registerReceiver(packageChangeReceiver, packageFilter);
        return START_STICKY;
    }

    public static void startForegroundCompat(Service serviceContext) {
        if (Build.VERSION.SDK_INT < 18) {
            // Below API 18 an empty Notification is used, and InnerService is not started.
            serviceContext.startForeground(NOTIFICATION_ID, new Notification());
        } else {
            serviceContext.startForeground(NOTIFICATION_ID, buildNotification());
            Intent i = new Intent();
            i.setComponent(new ComponentName("com.app.hider.master.vault.dialer",
                    InnerService.class.getName()));
            // The component is named by package and class name and started through the proxy,
            // after this service has already entered the foreground.
            ActivityManagerProxy.getInstance().startForegroundService(serviceContext, i);
        }
    }

    public static void stopForegroundCompat(Service serviceContext) {
        // true also removes the notification posted under NOTIFICATION_ID.
        serviceContext.stopForeground(true);
    }

    public static Notification buildNotification() {
        // Uses the ClientCore context rather than a service, so the same notification can be built
        // from InnerService.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ClientCore.getInstance().getContext(), CHANNEL_ID);
        builder.setSmallIcon(GaiaResources.DrawableRes.ic_gaia_icon_background);
        builder.setContent(new RemoteViews("com.app.hider.master.vault.dialer", GaiaResources.LayoutRes.daemon_notification));
        // The minimum priority is applied only on API 17 and later.
        if (DeviceInfo.isJellyBeanMr1OrLater()) {
            builder.setPriority(NotificationCompat.PRIORITY_MIN);
        }
        builder.setSound(null);
        builder.setVibrate(new long[]{0});
        return builder.build();
    }

    public static final class InnerService extends Service {

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public void onCreate() {
            super.onCreate();
            // Posts under the same id as the outer service, then stopSelf leads to onDestroy.
            startForeground(NOTIFICATION_ID, buildNotification());
            stopSelf();
        }

        @Override
        public void onDestroy() {
            // stopForeground(true) removes the notification with NOTIFICATION_ID. That id is
            // shared with the outer service.
            stopForeground(true);
            super.onDestroy();
        }
    }
}
