package com.seltatra.gaia.server.pm;

/**
 * The state of a guest package for one virtual user.
 */
public class PackageUserStateG {
    /** The package was started once by this user (its first-launch broadcast is sent). */
    public boolean launched;
}
