package com.seltatra.hider.util;

/**
 * The package names under which the hider's items stand on the home screen: a hidden (guest) app or a module
 * shows under an alias of its package (or module id), so the home tells it from an app installed on the device.
 * Module ids are named in the "hider." namespace (hider.setting, hider.gallery, ...).
 */
public class PackageAlias {
    private static final String ALIAS_PREFIX = "hider.alias.";
    private static final String MODULE_PREFIX = "hider.";

    public static String encode(String packageName) {
        return ALIAS_PREFIX + packageName;
    }

    /** The package (or module id) an alias stands for. */
    public static String decodePackage(String alias) {
        return alias.substring(ALIAS_PREFIX.length());
    }

    /** An alias of the hider's: a guest app's or a module's. */
    public static boolean isManagedPackage(String packageName) {
        return packageName != null && packageName.startsWith(ALIAS_PREFIX);
    }

    public static boolean isModulePackage(String packageName) {
        return isManagedPackage(packageName) && decodePackage(packageName).startsWith(MODULE_PREFIX);
    }

    public static boolean isGuestPackage(String packageName) {
        return isManagedPackage(packageName) && !isModulePackage(packageName);
    }
}
