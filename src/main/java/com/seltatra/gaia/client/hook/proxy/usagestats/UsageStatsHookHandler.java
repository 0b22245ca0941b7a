/*
 * Registers hooks for three usage statistics query methods, each wrapped in an IdArgMethodHook
 * that is keyed by the method's name.
 */
package com.seltatra.gaia.client.hook.proxy.usagestats;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.IInterface;

import com.seltatra.gaia.client.hook.AnnotatedHookBase;
import com.seltatra.gaia.client.hook.base.IdArgMethodHook;

@TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
public class UsageStatsHookHandler extends AnnotatedHookBase<IInterface> {
    public UsageStatsHookHandler(IInterface hostObj) {
        super(hostObj);
    }

    @Override
    protected void init() {
        // The name strings must exactly match the service's method names for a hook to apply.
        addHook(new IdArgMethodHook("queryUsageStats"));
        addHook(new IdArgMethodHook("queryConfigurations"));
        addHook(new IdArgMethodHook("queryEvents"));
    }
}
