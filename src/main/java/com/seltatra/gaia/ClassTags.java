package com.seltatra.gaia;

import android.Manifest;
import android.os.Build;
import android.os.Process;

/**
 * Names and tags gaia gives its classes: the log tag of a class, and the host/helper/stub configuration
 * (packages, stub and shell class names, authorities) the client and server read.
 */
public class ClassTags {

    /** The host app's package; the helper app (the other ABI) is the host package with ".helper32". */
    private static final String HOST_PACKAGE = "com.app.hider.master.vault.dialer";

    public static final String helperPackage = HOST_PACKAGE + ".helper32";

    /** This build is the helper app (it runs guests of the other ABI for the host). */
    public static final boolean isAltBuild = false;

    public static final boolean is64Bit = Build.VERSION.SDK_INT >= 23 && Process.is64Bit();

    /** Stub components gaia declares for guest activities / plugins: their class names start with these. */
    public static final String STUB_PREFIX = "com.seltatra.gaia.client.stub.StubActivity$";
    public static final String PLUGIN_PREFIX = "com.seltatra.gaia.client.stub.PluginActivity$";

    /** Host components that carry a guest PendingIntent (see PendingIntentData). */
    public static final String ACTIVITY_SHELL_CLASS = "com.seltatra.gaia.client.stub.GuestPendingActivityProxy";
    public static final String RECEIVER_SHELL_CLASS = "com.seltatra.gaia.client.stub.GuestPendingReceiverProxy";
    public static final String SERVICE_SHELL_CLASS = "com.seltatra.gaia.client.stub.GuestPendingServiceProxy";

    /** Without these the host cannot run guests: they are asked for before anything else. */
    public static final String[] CORE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static class Limits {
        /** Installs that run at the same time. */
        public static final int installPermits = 1;
    }

    public static String tagOf(Class<?> clazz) {
        return clazz.getSimpleName();
    }

    /** Authority of the stub provider (GuestInitializerProvider$Guest&lt;vpid&gt;) of a guest process. */
    public static String stubAuthority(int vpid) {
        return HOST_PACKAGE + ".gaia.stub.GuestInitializerProvider.Guest" + vpid;
    }

    /** The host build comes with a helper app for the other ABI. */
    public static boolean hasHelper() {
        return !isAltBuild;
    }

    public static boolean isHelperProcess() {
        return isAltBuild;
    }

    public static boolean is32BitMode() {
        return !is64Bit;
    }

    /** The host app or its helper. */
    public static boolean isHostPackage(String packageName) {
        return HOST_PACKAGE.equals(packageName) || helperPackage.equals(packageName);
    }

    /** A package of this product (host, helper and their plugins). */
    public static boolean isTagged(String packageName) {
        return packageName != null && packageName.startsWith(HOST_PACKAGE);
    }
}
