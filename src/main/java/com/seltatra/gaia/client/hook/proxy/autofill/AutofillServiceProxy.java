package com.seltatra.gaia.client.hook.proxy.autofill;

import android.content.Context;
import android.os.Build;
import android.os.IInterface;
import android.support.annotation.RequiresApi;
import android.view.autofill.AutofillManager;

import com.seltatra.gaia.LogTag;
import com.seltatra.gaia.client.hook.helper.MethodArgs;
import com.seltatra.gaia.client.hook.AnnotatedHookBase;
import com.seltatra.gaia.client.hook.BaseServiceProxy;
import com.seltatra.gaia.client.hook.MethodHook;
import com.seltatra.gaia.client.hook.ProxyFactory;
import com.seltatra.gaia.helper.utils.LogUtils;
import com.seltatra.gaia.naked.metadata.android.view.IAutoFillManagerCAG;

import java.lang.reflect.Method;

@RequiresApi(api = Build.VERSION_CODES.O)
public class AutofillServiceProxy extends BaseServiceProxy {

    private static final String TAG = LogTag.of(AutofillServiceProxy.class);

    @Override
    protected ProxyFactory createProxy(IInterface hookObj) {
        return createHandler(hookObj);
    }

    public AutofillServiceProxy(Context context) {
        super(context.getSystemServiceName(AutofillManager.class), IAutoFillManagerCAG.G.Stub.asInterface());
    }

    protected AnnotatedHookBase<IInterface> createHandler(IInterface hookObj) {
        final AnnotatedHookBase<IInterface> ubh = new AnnotatedHookBase<IInterface>(hookObj) {
            @Override
            protected void init() {
                addHook(new MethodHook() {
                    @Override
                    public String getName() {
                        return "updateOrRestartSession";
                    }

                    @Override
                    public Object invoke(Object obj, Method method, Object... args) {
                        LogUtils.log(TAG, "method: " + getName(), (Object) args);
                        // Logs the call and answers with 0
                        return 0;
                    }
                });

                addHook(new MethodHook() {
                    @Override
                    public String getName() {
                        return "startSession";
                    }

                    @Override
                    public Object invoke(Object obj, Method method, Object... args) {
                        LogUtils.log(TAG, "method: " + getName(), (Object) args);
                        // Logs the call and answers with 0
                        return 0;
                    }
                });

                addHook(new MethodHook() {
                    @Override
                    public String getName() {
                        return "isServiceEnabled";
                    }

                    @Override
                    public boolean invokeBoolean(Object obj, Method method, Object... args) {
                        LogUtils.log(TAG, "method: " + getName(), (Object) args);

                        MethodArgs.fix(args);

                        return super.invokeBoolean(obj, method, args);
                    }
                });
            }
        };


        return ubh;
    }
}
