package com.seltatra.commons.lazy;

/**
 * The log tag of a class.
 */
public class LogTags {

    public static String tagOf(Class<?> clazz) {
        return clazz.getSimpleName();
    }
}
