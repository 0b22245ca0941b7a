/*
 * Placement settings for a module. By default primary is unset, the fallback is DESKTOP, container
 * is 0, and the module goes on the FIRST screen at x 0, y 0.
 */
package com.seltatra.hider.modules.config.model;

public class ModuleLocation {

    public LocationStrategy primary = null;
    public LocationStrategy fallback = LocationStrategy.DESKTOP;
    public long container = 0L;
    public ScreenStrategy screen = ScreenStrategy.FIRST;
    public int x = 0;
    public int y = 0;
}
