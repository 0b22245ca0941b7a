package com.seltatra.gaia.binder;

/**
 * an installable hook
 */
public interface Hook {
    /**
     * install the hook
     */
    void install();
}
