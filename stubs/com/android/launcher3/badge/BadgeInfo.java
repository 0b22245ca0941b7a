// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: the badge of a package,
// the sum of its notifications' counts.
package com.android.launcher3.badge;

import com.android.launcher3.notification.NotificationKeyData;
import com.android.launcher3.util.PackageUserKey;

import java.util.ArrayList;
import java.util.List;

public class BadgeInfo {
    private final PackageUserKey packageUserKey;
    private final List<NotificationKeyData> notificationKeys = new ArrayList<>();
    private int totalCount;

    public BadgeInfo(PackageUserKey packageUserKey) {
        this.packageUserKey = packageUserKey;
    }

    public boolean addOrUpdateNotificationKey(NotificationKeyData notificationKey) {
        int index = notificationKeys.indexOf(notificationKey);
        if (index >= 0) {
            NotificationKeyData previous = notificationKeys.get(index);
            if (previous.count == notificationKey.count) {
                return false;
            }
            totalCount -= previous.count;
            previous.count = notificationKey.count;
        } else {
            notificationKeys.add(notificationKey);
        }
        totalCount += notificationKey.count;
        return true;
    }

    public int getNotificationRealCount() {
        return totalCount;
    }
}
