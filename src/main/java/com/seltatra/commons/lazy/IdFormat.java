package com.seltatra.commons.lazy;

import java.util.regex.Pattern;

/**
 * Formats of device ids
 */
public class IdFormat {

    // IMEI: 14 digits, with the check digit 15, IMEISV 16
    private static final Pattern IMEI = Pattern.compile("[0-9]{14,16}");
    // MEID: 14 hexadecimal digits
    private static final Pattern MEID = Pattern.compile("[0-9a-fA-F]{14}");

    public static boolean matchesImei(String s) {
        return s != null && IMEI.matcher(s).matches();
    }

    public static boolean matchesMeid(String s) {
        return s != null && MEID.matcher(s).matches();
    }
}
