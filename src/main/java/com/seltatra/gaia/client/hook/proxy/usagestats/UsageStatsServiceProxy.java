/*
 * Proxies the usage stats system service, handing each intercepted interface to a
 * UsageStatsHookHandler that holds the per-method hooks.
 */
package com.seltatra.gaia.client.hook.proxy.usagestats;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.IInterface;

import com.seltatra.gaia.client.hook.AnnotatedHookBase;
import com.seltatra.gaia.client.hook.BaseServiceProxy;
import com.seltatra.gaia.client.hook.ProxyFactory;
import com.seltatra.gaia.naked.metadata.android.app.IUsageStatsManagerCAG;

@TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
public class UsageStatsServiceProxy extends BaseServiceProxy {
    @Override
    protected ProxyFactory createProxy(IInterface hookObj) {
        return createHandler(hookObj);
    }

    public UsageStatsServiceProxy() {
        // Unlike the autofill proxy, the service name comes from a fixed Context constant, so this
        // constructor needs no Context argument.
        super(Context.USAGE_STATS_SERVICE, IUsageStatsManagerCAG.G.Stub.asInterface());
    }

    protected AnnotatedHookBase<IInterface> createHandler(IInterface hookObj) {
        final AnnotatedHookBase<IInterface> hook = new UsageStatsHookHandler(hookObj);
        return hook;
    }
}
