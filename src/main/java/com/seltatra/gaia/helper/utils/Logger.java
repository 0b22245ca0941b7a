package com.seltatra.gaia.helper.utils;

import android.util.Log;

import java.util.Arrays;

/**
 * gaia's log: a message is a format with its arguments ("%s"), or parts to join (an Object[] or the
 * arguments after a message without a format); a Throwable last is logged with its stack.
 */
public class Logger {

    public static void verbose(String tag, Object msg, Object... args) {
        Log.v(tag, text(msg, args), throwable(msg, args));
    }

    public static void debug(String tag, Object msg, Object... args) {
        Log.d(tag, text(msg, args), throwable(msg, args));
    }

    public static void info(String tag, Object msg, Object... args) {
        Log.i(tag, text(msg, args), throwable(msg, args));
    }

    public static void warn(String tag, Object msg, Object... args) {
        Log.w(tag, text(msg, args), throwable(msg, args));
    }

    public static void error(String tag, Object msg, Object... args) {
        Log.e(tag, text(msg, args), throwable(msg, args));
    }

    public static void warnThrowable(String tag, Throwable t) {
        Log.w(tag, t);
    }

    public static void logException(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t), t);
    }

    public static void logCall(String tag, String method, Object args) {
        Log.d(tag, method + Arrays.deepToString(new Object[]{args}));
    }

    private static Throwable throwable(Object msg, Object[] args) {
        Object last = args.length > 0 ? args[args.length - 1] : msg;
        return last instanceof Throwable ? (Throwable) last : null;
    }

    private static String text(Object msg, Object[] args) {
        if (msg instanceof Object[]) {
            return join((Object[]) msg);
        }
        String head = String.valueOf(msg);
        if (args.length > 0 && head.contains("%")) {
            try {
                return String.format(head, args);
            } catch (RuntimeException e) {
                // not a format: the arguments are joined below
            }
        }
        return head + join(args);
    }

    private static String join(Object[] parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part instanceof Object[] ? Arrays.toString((Object[]) part) : part);
        }
        return sb.toString();
    }
}
