package com.seltatra.gaia.server.notification;

import android.content.Context;
import android.os.Binder;

/**
 * "notification": the guests' notifications. No client asks it anything yet: its binder answers only for its descriptor.
 */
public class NotificationService extends Binder {

    private static final String DESCRIPTOR = "com.seltatra.gaia.server.notification.INotificationService";
    private static NotificationService instance;

    private NotificationService() {
        attachInterface(null, DESCRIPTOR);
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new NotificationService();
        }
    }

    public static NotificationService getInstance() {
        return instance;
    }
}
