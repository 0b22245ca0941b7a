package com.seltatra.gaia.naked.compat.android.app;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import com.seltatra.gaia.naked.entity.NakedStaticInt;
import com.seltatra.gaia.naked.metadata.android.app.ActivityThreadCAG;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;

/**
 * Helpers over {@link ActivityThreadCAG}: the message codes of ActivityThread$H (-1 when absent) and the
 * service records the main thread handles.
 */
public final class ActivityThreadCompat2 {

    public static final class Util {

        public static int LAUNCH_ACTIVITY = NakedStaticInt.getSafe(ActivityThreadCAG.C.H.LAUNCH_ACTIVITY(), -1);
        public static int NEW_INTENT = NakedStaticInt.getSafe(ActivityThreadCAG.C.H.NEW_INTENT(), -1);
        public static int SCHEDULE_CRASH = NakedStaticInt.getSafe(ActivityThreadCAG.C.H.SCHEDULE_CRASH(), -1);
        public static int DISPATCH_PACKAGE_BROADCAST = NakedStaticInt.getSafe(ActivityThreadCAG.C.H.DISPATCH_PACKAGE_BROADCAST(), -1);
        public static int EXECUTE_TRANSACTION = NakedStaticInt.getSafe(ActivityThreadCAG.C.H.EXECUTE_TRANSACTION(), -1);

        /**
         * The name of the ActivityThread$H constant with this value, or the value itself.
         */
        public static String getMsgCodeName(int code) {
            Class<?> h = ActivityThreadCAG.C.H.ORG_CLASS();
            if (h != null) {
                for (Field field : h.getDeclaredFields()) {
                    if (field.getType() == int.class && Modifier.isStatic(field.getModifiers())) {
                        try {
                            field.setAccessible(true);
                            if (field.getInt(null) == code) {
                                return field.getName();
                            }
                        } catch (Exception ignore) {
                        }
                    }
                }
            }
            return String.valueOf(code);
        }

        public static Intent getIntentOfNewIntentData(Object data) {
            List<Intent> intents = newIntents(data);
            return intents == null || intents.isEmpty() ? null : intents.get(0);
        }

        public static void setIntentOfNewIntentData(Object data, Intent intent) {
            List<Intent> intents = newIntents(data);
            if (intents != null && !intents.isEmpty()) {
                intents.set(0, intent);
            }
        }

        private static List<Intent> newIntents(Object data) {
            if (ActivityThreadCAG.G.NewIntentData.intents() == null) {
                return null;
            }
            return (List<Intent>) ActivityThreadCAG.G.NewIntentData.intents().get(data);
        }

        public static void handleStopService(Object thread, IBinder token) {
            ActivityThreadCAG.G.handleStopService().call(thread, token);
        }

        public static Object ctorCreateServiceData(IBinder token, ServiceInfo info, Object compatInfo) {
            Object data = ActivityThreadCAG.G.CreateServiceData.ctor().newInstance();
            ActivityThreadCAG.G.CreateServiceData.token().set(data, token);
            ActivityThreadCAG.G.CreateServiceData.info().set(data, info);
            ActivityThreadCAG.G.CreateServiceData.compatInfo().set(data, compatInfo);
            return data;
        }

        public static void handleCreateService(Object thread, Object data) {
            ActivityThreadCAG.G.handleCreateService().call(thread, data);
        }

        public static Service getServiceByToken(Object thread, IBinder token) {
            Map<IBinder, Service> services = ActivityThreadCAG.G.mServices().get(thread);
            return services == null ? null : services.get(token);
        }

        public static Object ctorServiceArgsData(IBinder token, boolean taskRemoved, int startId, int flags, Intent args) {
            Object data = ActivityThreadCAG.G.ServiceArgsData.ctor().newInstance();
            ActivityThreadCAG.G.ServiceArgsData.token().set(data, token);
            ActivityThreadCAG.G.ServiceArgsData.taskRemoved().set(data, taskRemoved);
            ActivityThreadCAG.G.ServiceArgsData.startId().set(data, startId);
            ActivityThreadCAG.G.ServiceArgsData.flags().set(data, flags);
            ActivityThreadCAG.G.ServiceArgsData.args().set(data, args);
            return data;
        }

        public static void handleServiceArgs(Object thread, Object data) {
            ActivityThreadCAG.G.handleServiceArgs().call(thread, data);
        }

        public static Object ctorBindServiceData(IBinder token, Intent intent, boolean rebind) {
            Object data = ActivityThreadCAG.G.BindServiceData.ctor().newInstance();
            ActivityThreadCAG.G.BindServiceData.token().set(data, token);
            ActivityThreadCAG.G.BindServiceData.intent().set(data, intent);
            ActivityThreadCAG.G.BindServiceData.rebind().set(data, rebind);
            return data;
        }

        public static void handleBindService(Object thread, Object data) {
            ActivityThreadCAG.G.handleBindService().call(thread, data);
        }

        public static void handleUnbindService(Object thread, Object data) {
            ActivityThreadCAG.G.handleUnbindService().call(thread, data);
        }
    }
}
