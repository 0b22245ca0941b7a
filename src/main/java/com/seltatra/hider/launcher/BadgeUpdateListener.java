/*
 * Keeps a per-package badge cache fed by remote badger updates and read by the launcher through
 * getBadge. Each onBadgerChanged batch maps package names through PackageAlias.encode, keys them
 * to the current process user, adds, updates or removes cache entries, and collects only the keys
 * that changed. If any changed, icon badges for those keys are refreshed on the UI thread.
 */
package com.seltatra.hider.launcher;

import android.os.Process;
import android.util.Log;

import com.android.launcher3.Launcher;
import com.android.launcher3.badge.BadgeInfo;
import com.android.launcher3.notification.NotificationKeyData;
import com.android.launcher3.util.PackageUserKey;
import com.seltatra.commons.lazy.LogTags;
import com.seltatra.gaia.client.BadgerChangeListener;
import com.seltatra.gaia.remote.BadgerInfo;
import com.seltatra.hider.util.PackageAlias;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BadgeUpdateListener extends BadgerChangeListener.BadgerChangeListenerStub {

    private static final String logTag = LogTags.tagOf(BadgeUpdateListener.class);

    private static final String GUEST_NOTIFI_KEY_TAG = "GUEST_NOTIFI_KEY";

    private static final String SHORTCUT_ID_TAG = "GUET_SHORTCUT_ID";

    private Launcher launcher;

    /**
     * Written by onBadgerChanged and read by getBadge, which may run on different threads.
     */
    private Map<PackageUserKey, BadgeInfo> badgeInfos = new ConcurrentHashMap<>();

    public BadgeUpdateListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onBadgerChanged(List<BadgerInfo> infos) {
        Set<PackageUserKey> packageUserKeys = new HashSet<>();
        for (BadgerInfo info : infos) {
            Log.d(logTag, "notify:" + info.packageName + " count:" + info.badgerCount);
            String packageName = PackageAlias.encode(info.packageName);
            // All badges are keyed to this process's user handle.
            PackageUserKey key = new PackageUserKey(packageName, Process.myUserHandle());
            // Negative counts are clamped to zero and so treated as clearing the badge.
            int countNumber = Math.max(0, info.badgerCount);
            BadgeInfo badgeInfo = badgeInfos.get(key);
            if (badgeInfo == null) {
                // A zero count for a package with no cached badge is a no-op and is not reported
                // as changed.
                if (countNumber == 0) {
                    continue;
                }
                badgeInfo = new BadgeInfo(key);
                badgeInfos.put(key, badgeInfo);
            }

            // Example: cached count 3 with new count 3 changes nothing; new count 5 updates the
            // GUEST_NOTIFI_KEY entry to 5; new count 0 drops the cache entry; the last two add the
            // key to the refresh set.
            if (badgeInfo.getNotificationRealCount() != countNumber) {
                if (countNumber == 0) {
                    badgeInfos.remove(key);
                    packageUserKeys.add(key);
                    continue;
                }
                badgeInfo.addOrUpdateNotificationKey(new NotificationKeyData(GUEST_NOTIFI_KEY_TAG, SHORTCUT_ID_TAG, countNumber));
                packageUserKeys.add(key);
            }
        }

        Log.d(logTag, "update set:" + packageUserKeys.size());
        // An empty set posts no UI refresh.
        if (!packageUserKeys.isEmpty()) {
            launcher.runOnUiThread(() -> refreshIconBadges(packageUserKeys));
        }
    }

    private void refreshIconBadges(Set<PackageUserKey> packageUserKeys) {
        launcher.updateIconBadges(packageUserKeys);
    }

    public BadgeInfo getBadge(PackageUserKey packageUserKey) {
        BadgeInfo badgeInfo = badgeInfos.get(packageUserKey);
        String badgeLog = badgeInfo == null ? "null" : "count:" + badgeInfo.getNotificationRealCount();
        Log.d(logTag, "getBadge " + packageUserKey.mPackageName + " badge:" + badgeLog);
        return badgeInfo;
    }
}
