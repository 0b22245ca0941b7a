/*
 * Holds no members, and its private constructor blocks instantiation from outside.
 */
package com.seltatra.config;

public final class AppConstantsHolder {
    private AppConstantsHolder() {
    }

}
