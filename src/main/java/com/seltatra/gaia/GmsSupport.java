package com.seltatra.gaia;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

/**
 * The Google Mobile Services packages: gaia treats them as system apps and does not load them as guests.
 */
public class GmsSupport {

    private static final Collection<String> GMS_PACKAGES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "com.google.android.gms",
            "com.google.android.gsf",
            "com.google.android.gsf.login",
            "com.android.vending",
            "com.google.android.play.games",
            "com.google.android.backuptransport",
            "com.google.android.syncadapters.contacts",
            "com.google.android.syncadapters.calendar"
    )));

    public static Collection<String> getGmsPackages() {
        return GMS_PACKAGES;
    }

    public static boolean isGmsPackage(String packageName) {
        return GMS_PACKAGES.contains(packageName);
    }
}
