package com.seltatra.commons.lazy;

public class LogTags {

    public static String forClass(Class<?> clazz) {
        return clazz.getSimpleName();
    }
}
