package com.seltatra.gaia.client.support;

import android.app.Notification;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the notifications of guests onto the host's: each (package, tag, id, process) of a guest gets an id
 * and a tag of its own, so that guests using the same id do not replace each other's notifications.
 */
public class NotificationHelper {

    private static final NotificationHelper INSTANCE = new NotificationHelper();

    private final Map<String, Integer> realIds = new HashMap<>();
    private final Map<String, Notification> notifications = new HashMap<>();
    private int nextId = 1;

    public static NotificationHelper get() {
        return INSTANCE;
    }

    public synchronized int getRealId(int id, String packageName, String tag, int pid) {
        String key = packageName + "|" + tag + "|" + id + "|" + pid;
        Integer realId = realIds.get(key);
        if (realId == null) {
            realId = nextId++;
            realIds.put(key, realId);
        }
        return realId;
    }

    public String getRealTag(int realId, String packageName, String tag, int pid) {
        return packageName + "@" + pid + (tag == null ? "" : ":" + tag);
    }

    public synchronized void addNotification(int realId, String realTag, String packageName, int pid,
                                             Notification notification) {
        notifications.put(realTag + "#" + realId, notification);
    }
}
