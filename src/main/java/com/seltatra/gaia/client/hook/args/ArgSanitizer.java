package com.seltatra.gaia.client.hook.args;

import android.text.TextUtils;

import com.seltatra.gaia.client.core.ClientCore;

/**
 * Fixes the arguments of a call a guest makes to a system service: the guest's package, which the
 * system does not know for this uid, becomes the host's package.
 */
public class ArgSanitizer {

    public static void sanitize(Object[] args) {
        sanitize(args, 0);
    }

    public static void sanitize(Object[] args, int fromIndex) {
        if (args == null) {
            return;
        }
        String guestPkg = ClientCore.get().getPackageName();
        if (TextUtils.isEmpty(guestPkg)) {
            return;
        }
        for (int i = Math.max(fromIndex, 0); i < args.length; i++) {
            if (guestPkg.equals(args[i])) {
                args[i] = ClientCore.get().getHostPackageName();
            }
        }
    }
}
