package com.seltatra.gaia.binder;

import com.seltatra.gaia.client.env.Installer;

/**
 * an installable hook
 */
public interface Hook extends Installer {
    /**
     * install the hook
     */
    void install();
}
