package com.seltatra.gaia;

import java.util.Arrays;

/**
 * Formats the arguments of a hooked call for the log.
 */
public class ArgFormatter {

    public static String format(Object[] args) {
        if (args == null) {
            return "()";
        }
        String s = Arrays.deepToString(args);
        return "(" + s.substring(1, s.length() - 1) + ")";
    }
}
