/*
 * Which screen a module location is placed on; ModuleLocation defaults to FIRST.
 */
package com.seltatra.hider.modules.config.model;

public enum ScreenStrategy {
    FIRST,
    SECOND,
    LAST_NOT_FIRST,
}
