package com.seltatra.gaia;

/**
 * Writes "key=value, " pairs into a toString() builder; finish() drops the separator after the last pair.
 */
public class KeyValueFormatter {

    private static final String SEPARATOR = ", ";

    public static void append(StringBuilder builder, String key, Object value) {
        builder.append(key).append('=').append(value).append(SEPARATOR);
    }

    public static void finish(StringBuilder builder) {
        int length = builder.length();
        if (length >= SEPARATOR.length()
                && builder.lastIndexOf(SEPARATOR) == length - SEPARATOR.length()) {
            builder.setLength(length - SEPARATOR.length());
        }
    }
}
