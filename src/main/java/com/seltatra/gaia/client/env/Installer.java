package com.seltatra.gaia.client.env;

/**
 * Installs a hook into this process; a hook whose environment went bad (someone replaced what it
 * installed) is installed again.
 */
public interface Installer {
    void install();

    boolean isEnvBad();
}
