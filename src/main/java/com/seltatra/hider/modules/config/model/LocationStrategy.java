/*
 * Placement kinds a module location can name as primary or fallback.
 */
package com.seltatra.hider.modules.config.model;

public enum LocationStrategy {
    FIX,
    DESKTOP,
}
