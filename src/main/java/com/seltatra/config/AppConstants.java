/*
 * Fixed build and runtime settings.
 */
package com.seltatra.config;

public final class AppConstants {
    public AppConstants() {
    }

    /**
     * As compile-time constants these are copied into callers, which must be recompiled after a
     * change.
     */
    public static final boolean DEBUG = false;
    public static final String EMPTY = "";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "1.0.0";
    /**
     * 10 * 1000 = 10000 ms, which is ten seconds.
     */
    public static final int TIMEOUT_MS = 10 * 1000;
    public static final String NATIVE_LIBRARY = "com.seltatra.opt.gaia.native64bit";
}
