package com.seltatra.gaia.client.core;

/**
 * Told when a guest app crashes in its process.
 */
public interface GuestCrashHandler {
    void onCrash(String packageName, Exception e);
}
