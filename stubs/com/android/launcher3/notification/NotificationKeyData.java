// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: one notification's share
// of an icon badge.
package com.android.launcher3.notification;

public class NotificationKeyData {
    public final String notificationKey;
    public final String shortcutId;
    public int count;

    public NotificationKeyData(String notificationKey, String shortcutId, int count) {
        this.notificationKey = notificationKey;
        this.shortcutId = shortcutId;
        this.count = Math.max(1, count);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NotificationKeyData && ((NotificationKeyData) o).notificationKey.equals(notificationKey);
    }

    @Override
    public int hashCode() {
        return notificationKey.hashCode();
    }
}
