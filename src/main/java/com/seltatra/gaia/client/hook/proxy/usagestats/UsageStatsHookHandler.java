package com.seltatra.gaia.client.hook.proxy.usagestats;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.IInterface;

import com.seltatra.gaia.client.hook.AnnotatedHookBase;
import com.seltatra.gaia.client.hook.NamedMethodHook2;

@TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
public class UsageStatsHookHandler extends AnnotatedHookBase<IInterface> {
    public UsageStatsHookHandler(IInterface hostObj) {
        super(hostObj);
    }

    @Override
    protected void init() {
        addHook(new NamedMethodHook2("queryUsageStats"));
        addHook(new NamedMethodHook2("queryConfigurations"));
        addHook(new NamedMethodHook2("queryEvents"));
    }
}
