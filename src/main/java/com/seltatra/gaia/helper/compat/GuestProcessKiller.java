/*
 * Asks provider-side task managers to kill leftover guest processes by calling a fixed provider
 * authority with the kill_all_old_process method, and a second, helper-package authority when
 * ClassTags.hasHelper() is true. Any exception is logged and swallowed, so a failing first call
 * also skips the second.
 */
package com.seltatra.gaia.helper.compat;

import android.content.Context;

import com.seltatra.commons.provider.ProviderCaller;
import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.helper.utils.Logger;

public class GuestProcessKiller {

    private static final String LOG_TAG = ClassTags.tagOf(GuestProcessKiller.class);

    public static void killOldGuestProcesses() {
        try {
            Context context = ClientCore.get().getContext();
            ProviderCaller.callAuthority("com.app.hider.master.vault.dialer.gaia.service.GuestProcessTaskManagerProvider",
                    context, ".kill_all_old_process", null, null);
            if (ClassTags.hasHelper()) {
                ProviderCaller.callAuthority("com.app.hider.master.vault.dialer.helper32.gaia.service.GuestProcessTaskManagerProvider",
                        context, ".kill_all_old_process", null, null);
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, "try to kill old guest exception:", e);
        }
    }
}
