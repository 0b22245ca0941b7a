package com.seltatra.gaia.genum;

/**
 * Which calls of a proxied service are logged: none, all, or only the hooked ones.
 */
public enum AutoLogSetting {
    OFF,
    ALL,
    HOOKED;

    public boolean shouldLog(Object hook) {
        switch (this) {
            case ALL:
                return true;
            case HOOKED:
                return hook != null;
            default:
                return false;
        }
    }
}
