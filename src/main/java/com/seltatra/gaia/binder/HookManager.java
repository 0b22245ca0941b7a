/*
 * Collects the hooks to install once, at construction. There are none unless hooking is enabled on
 * the client core; otherwise it holds the clipboard proxy plus, on Android N and later, the Sdk24
 * hook. It reports a bad environment if any collected hook does, and installs each hook in list
 * order.
 */
package com.seltatra.gaia.binder;

import android.os.Build;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.clipboard.ClipboardProxy;
import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.client.hook.proxies.sdk24.Sdk24Hook;
import com.seltatra.gaia.client.manager.ErrorReporter;
import com.seltatra.gaia.helper.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class HookManager implements Hook {
    private static final String TAG = ClassTags.tagOf(HookManager.class);

    private List<Hook> hooks = new ArrayList<>();

    public HookManager() {
        if ( ClientCore.get().isHookEnabled() ) {
            hooks.add(new ClipboardProxy());
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ) {
                hooks.add(new Sdk24Hook());
            }
        }
    }

    @Override public boolean isEnvBad() {
        for ( Hook hook : hooks ) {
            if ( hook.isEnvBad() ) {
                return true;
            }
        }
        return false;
    }

    @Override public void install() {
        for ( Hook hook : hooks ) {
            try {
                hook.install();
            } catch ( Throwable t ) {
                Logger.error(TAG, "hook failed ", t);
                ErrorReporter.getInstance().report(t, "unknown", "unknown", "HOOK_FAILED", null);
            }
        }
    }
}
