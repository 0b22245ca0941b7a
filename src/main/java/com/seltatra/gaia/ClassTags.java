package com.seltatra.gaia;

/**
 * Names and tags gaia gives its classes: the log tag of a class.
 */
public class ClassTags {

    public static String tagOf(Class<?> clazz) {
        return clazz.getSimpleName();
    }
}
