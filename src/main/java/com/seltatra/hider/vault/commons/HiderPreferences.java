/*
 * Defines the preference store named by PREFERENCES_NAME. HOLDER builds it lazily, and callers
 * pass null as its unused Void argument.
 */
package com.seltatra.hider.vault.commons;

import com.seltatra.commons.lazy.LazyValue;
import com.seltatra.commons.lazy.PrefKey;

public class HiderPreferences extends PrefKey {
    public static LazyValue<PrefKey, Void> HOLDER
            = new LazyValue<>(HiderPreferences::new);

    private static final String PREFERENCES_NAME = "preferences_hider";

    private HiderPreferences(Void aVoid) {
        super(PREFERENCES_NAME);
    }
}
