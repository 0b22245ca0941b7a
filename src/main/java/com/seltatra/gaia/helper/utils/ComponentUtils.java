package com.seltatra.gaia.helper.utils;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ComponentInfo;

public class ComponentUtils {

    public static ComponentName toComponentName(ComponentInfo info) {
        return new ComponentName(info.packageName, info.name);
    }

    /** The process a component runs in: its own, else its application's, else its package. */
    public static String getProcessName(ComponentInfo info) {
        if (info.processName != null) {
            return info.processName;
        }
        if (info.applicationInfo != null && info.applicationInfo.processName != null) {
            return info.applicationInfo.processName;
        }
        return info.packageName;
    }

    /** The full class name of a target class that may be given relative to its package (".Main"). */
    public static String buildTargetClass(String packageName, String className) {
        return className.startsWith(".") ? packageName + className : className;
    }

    public static boolean hasUriData(Intent intent) {
        return intent != null && intent.getData() != null;
    }

    public static boolean isSameComponent(ComponentName a, ComponentName b) {
        return a == null ? b == null : a.equals(b);
    }
}
