package com.lanrelor.ngallery.util;

import android.util.Log;

public class DebugLog {

    public static String tagFor(Class<?> clazz) {
        return clazz.getSimpleName();
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
