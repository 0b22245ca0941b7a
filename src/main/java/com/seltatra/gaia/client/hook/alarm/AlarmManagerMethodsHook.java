/*
 * Registers three method hooks on the alarm manager interface. The set hook edits the arguments in
 * place before the real call, while the time and time-zone hooks replace their calls entirely, so
 * the clock and zone are never changed through this interface.
 */
package com.seltatra.gaia.client.hook.alarm;

import android.os.Build;
import android.os.IInterface;
import android.os.WorkSource;

import com.seltatra.gaia.client.hook.AnnotatedHookBase;
import com.seltatra.gaia.client.hook.MethodHook;
import com.seltatra.gaia.helper.utils.CollectionUtils;

import java.lang.reflect.Method;

public class AlarmManagerMethodsHook extends AnnotatedHookBase<IInterface> {

    public AlarmManagerMethodsHook(IInterface hookObject) {
        super(hookObject);
    }

    @Override
    protected void init() {
        addHook(new SetMethodHook());
        addHook(new SetTimeHook());
        addHook(new SetTimeZoneHook());
    }

    private static class SetMethodHook extends MethodHook {
        @Override
        public boolean beforeCall(Object receiver, Method method, Object... args) {
            // Replace the calling package name argument
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && args[0] instanceof String) {
                args[0] = getPackageName();
            }

            // Clears the first WorkSource argument, if there is one, so the alarm is passed on
            // without a work source.
            int workSourceIndex = CollectionUtils.indexOfType(args, WorkSource.class);
            if (workSourceIndex >= 0) {
                args[workSourceIndex] = null;
            }
            return true;
        }

        @Override
        public String getMethodName() {
            return "set";
        }
    }


    private static class SetTimeHook extends MethodHook {
        @Override
        public Object call(Object receiver, Method method, Object... args) {
            // Returns a boxed false on Lollipop or later and null on older releases; the real
            // method is not invoked.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? false : null;
        }

        @Override
        public String getMethodName() {
            return "setTime";
        }
    }

    private static class SetTimeZoneHook extends MethodHook {
        @Override
        public Object call(Object receiver, Method method, Object... args) {
            return null;
        }

        @Override
        public String getMethodName() {
            return "setTimeZone";
        }
    }

}
