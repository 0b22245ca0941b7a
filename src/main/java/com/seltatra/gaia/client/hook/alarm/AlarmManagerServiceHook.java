/*
 * Service proxy for the alarm service. The base class is given the service name and the stub's
 * asInterface accessor, and createProxy supplies the alarm method hooks. createMethodsHook is
 * protected, so a subclass can return a different hook set.
 */
package com.seltatra.gaia.client.hook.alarm;

import android.content.Context;
import android.os.IInterface;

import com.seltatra.gaia.client.hook.AnnotatedHookBase;
import com.seltatra.gaia.client.hook.BaseServiceProxy;
import com.seltatra.gaia.client.hook.ProxyFactory;
import com.seltatra.gaia.naked.metadata.android.app.IAlarmManagerCAG;

public class AlarmManagerServiceHook extends BaseServiceProxy {

    public AlarmManagerServiceHook() {
        super(Context.ALARM_SERVICE, IAlarmManagerCAG.G.Stub.asInterface());
    }

    @Override
    protected ProxyFactory<IInterface> createProxy(IInterface binder) {
        return createMethodsHook(binder);
    }

    protected AnnotatedHookBase<IInterface> createMethodsHook(IInterface service) {
        return new AlarmManagerMethodsHook(service);
    }
}
