package com.seltatra.gaia.naked.core;

/**
 * A mirror variant that stands for a hidden class.
 */
public interface ClassAccessor {

    /**
     * The target class, or null when it is absent on this device.
     */
    Class ORG_CLASS();
}
