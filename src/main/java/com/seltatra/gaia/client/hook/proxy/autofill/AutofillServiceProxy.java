/*
 * Builds a proxy for the autofill system service that intercepts three of its calls by method
 * name. The session start and session update calls are logged and answered locally, so they never
 * reach the real service. The service-enabled query is logged, its arguments go through
 * ArgSanitizer, and it is then passed to MethodHook's own call handling. The base class gets the
 * service name looked up from the context and the stub interface, and createProxy supplies the
 * hook object built in createHandler.
 */
package com.seltatra.gaia.client.hook.proxy.autofill;

import android.content.Context;
import android.os.Build;
import android.os.IInterface;
import android.support.annotation.RequiresApi;
import android.view.autofill.AutofillManager;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.client.hook.args.ArgSanitizer;
import com.seltatra.gaia.client.hook.AnnotatedHookBase;
import com.seltatra.gaia.client.hook.BaseServiceProxy;
import com.seltatra.gaia.client.hook.MethodHook;
import com.seltatra.gaia.client.hook.ProxyFactory;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.naked.metadata.android.view.IAutoFillManagerCAG;

import java.lang.reflect.Method;

@RequiresApi(api = Build.VERSION_CODES.O)
public class AutofillServiceProxy extends BaseServiceProxy {

    private static final String TAG = ClassTags.tagOf(AutofillServiceProxy.class);

    @Override
    protected ProxyFactory createProxy(IInterface hookObj) {
        return createHandler(hookObj);
    }

    public AutofillServiceProxy(Context context) {
        // The service name is looked up from the AutofillManager class rather than taken from a
        // fixed constant, so it matches whatever name the Context maps that manager to.
        super(context.getSystemServiceName(AutofillManager.class), IAutoFillManagerCAG.G.Stub.asInterface());
    }

    protected AnnotatedHookBase<IInterface> createHandler(IInterface hookObj) {
        // Hooks are registered inside init, and each one is matched to a service method by the
        // string its getMethodName returns.
        final AnnotatedHookBase<IInterface> hook = new AnnotatedHookBase<IInterface>(hookObj) {
            @Override
            protected void init() {
                addHook(new MethodHook() {
                    @Override
                    public String getMethodName() {
                        return "updateOrRestartSession";
                    }

                    @Override
                    public Object call(Object obj, Method method, Object... args) {
                        // Casting args to Object passes the whole array as a single varargs
                        // element instead of spreading its entries into separate arguments.
                        Logger.logCall(TAG, "method: " + getMethodName(), (Object) args);
                        // Logs the call and answers with 0
                        return 0;
                    }
                });

                addHook(new MethodHook() {
                    @Override
                    public String getMethodName() {
                        return "startSession";
                    }

                    @Override
                    public Object call(Object obj, Method method, Object... args) {
                        Logger.logCall(TAG, "method: " + getMethodName(), (Object) args);
                        // Logs the call and answers with 0
                        return 0;
                    }
                });

                addHook(new MethodHook() {
                    @Override
                    public String getMethodName() {
                        return "isServiceEnabled";
                    }

                    @Override
                    public Object call(Object obj, Method method, Object... args) {
                        Logger.logCall(TAG, "method: " + getMethodName(), (Object) args);

                        // sanitize works on the same array that is then forwarded, so any in-place
                        // change it makes is what the forwarded call receives.
                        ArgSanitizer.sanitize(args);

                        // Unlike the other two hooks, this one hands the call on to MethodHook's
                        // own call implementation instead of returning a fixed value.
                        return super.call(obj, method, args);
                    }
                });
            }
        };


        return hook;
    }
}
