/*
 * Answers device and platform questions from Build: brand checks by case-insensitive substring
 * match on the trimmed manufacturer name, and SDK-level comparisons that the compat helpers use to
 * choose a framework call shape. Every method is static and reads Build fields on each call.
 */
package com.seltatra.gaia.helper.compat;

import android.os.Build;

public class DeviceInfo {

    public static String getManufacturer() {
        // A null manufacturer becomes an empty string, so the brand checks return false instead of
        // throwing.
        return Build.MANUFACTURER == null ? "" :
                Build.MANUFACTURER.trim();
    }

    private static String SAMSUNG_MANUFACTURER = "samsung";
    private static String HUAWEI_MANUFACTURER = "huawei";

    public static boolean isSamsung() {
        // Substring match, so any manufacturer string containing "samsung" in any case counts.
        return getManufacturer().toLowerCase().contains(SAMSUNG_MANUFACTURER.toLowerCase());
    }

    public static boolean isNotSamsung() {
        return !isSamsung();
    }

    public static boolean isHuawei() {
        return getManufacturer().toLowerCase().contains(HUAWEI_MANUFACTURER.toLowerCase());
    }

    /**
     * PREVIEW_SDK_INT is only read from API 23; a lower level, or any throwable while reading it,
     * gives 0, which the preview check treats as a release build.
     */
    public static int getPreviewSdkInt() {
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                int preview = Build.VERSION.PREVIEW_SDK_INT;
                return preview;
            } catch (Throwable e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * True above 25, or on 25 only for a preview build. For example, SDK 25 with preview 1 gives
     * true, and SDK 25 with preview 0 gives false.
     */
    public static boolean isNougatMr1OrLaterPreview() {
        return ((Build.VERSION.SDK_INT == 25) && (getPreviewSdkInt() > 0)) || Build.VERSION.SDK_INT > 25;
    }

    public static boolean isNougatMr1() {
        return (Build.VERSION.SDK_INT == 25);
    }

    /**
     * Matches only levels 21 and 22; levels below 21 return false.
     */
    public static boolean isLollipopMr1OrEarlier() {
        return Build.VERSION.SDK_INT == 22 || Build.VERSION.SDK_INT == 21;
    }

    public static boolean isIceCreamSandwichOrLater() {
        return Build.VERSION.SDK_INT >= 14;
    }

    public static boolean isJellyBeanOrLater() {
        return Build.VERSION.SDK_INT >= 16;
    }

    public static boolean isJellyBeanMr1OrLater() {
        return Build.VERSION.SDK_INT >= 17;
    }

    public static boolean isJellyBeanMr2OrLater() {
        return Build.VERSION.SDK_INT >= 18;
    }

    public static boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT >= 19;
    }

    public static boolean isKitKatWatchOrLater() {
        return Build.VERSION.SDK_INT >= 20;
    }

    public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }


    public static boolean isLollipopMr1OrLater() {
        return Build.VERSION.SDK_INT >= 22;
    }


    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= 23;
    }


    public static boolean isNougatOrLater() {
        return Build.VERSION.SDK_INT >= 24;
    }

    public static boolean isNougatMr1OrLater() {
        return Build.VERSION.SDK_INT >= 25;
    }


    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static boolean isPieOrLater() {
        return Build.VERSION.SDK_INT >= 28;
    }

}
