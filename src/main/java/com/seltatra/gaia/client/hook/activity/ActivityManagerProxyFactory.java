package com.seltatra.gaia.client.hook.activity;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.client.hook.AnnotatedHookBase;
import com.seltatra.gaia.client.hook.MethodHook;
import com.seltatra.gaia.client.hook.args.ArgSanitizer;
import com.seltatra.gaia.client.manager.ActivityManagerProxy;
import com.seltatra.gaia.client.stub.ConnectionDelegate;
import com.seltatra.gaia.client.stub.IntentReceiverDelegate;
import com.seltatra.gaia.helper.utils.CollectionUtils;
import com.seltatra.gaia.naked.compat.android.app.PendingIntentCompat2;
import com.seltatra.gaia.redirect.IntentRedirector;

import java.lang.reflect.Method;

/**
 * activity manager hook: what a guest asks the activity manager about its own activities and services
 * goes to the supervisor's activity manager (ActivityManagerProxy) for the guest's virtual user; the
 * supervisor starts the host's stub components for it.
 */
public class ActivityManagerProxyFactory extends AnnotatedHookBase<IInterface> {

    public ActivityManagerProxyFactory(IInterface base) {
        super(base);
    }

    private static ActivityManagerProxy am() {
        return ActivityManagerProxy.getInstance();
    }

    private static int userId() {
        return ClientCore.get().getUserId();
    }

    @Override
    protected void init() {
        // startActivity(caller, callingPackage, [featureId,] Intent, resolvedType, resultTo, resultWho, requestCode, flags, profilerInfo, options)
        addHook(new Hook("startActivity") {
            @Override
            public Object call(Object who, Method method, Object... args) {
                int i = CollectionUtils.indexOfType(args, Intent.class);
                int options = CollectionUtils.indexOfType(args, Bundle.class);
                return am().startActivityWithType((Intent) args[i], (IBinder) args[i + 2], (String) args[i + 1],
                        (Integer) args[i + 4], options < 0 ? null : (Bundle) args[options], userId());
            }
        });
        // startService(caller, Intent, resolvedType, requireForeground, callingPackage, [featureId,] userId)
        addHook(new Hook("startService") {
            @Override
            public Object call(Object who, Method method, Object... args) {
                int i = CollectionUtils.indexOfType(args, Intent.class);
                return am().startService((IInterface) args[0], (Intent) args[i], userId());
            }
        });
        // stopService(caller, Intent, resolvedType, userId)
        addHook(new Hook("stopService") {
            @Override
            public Object call(Object who, Method method, Object... args) {
                int i = CollectionUtils.indexOfType(args, Intent.class);
                return am().stopService((IInterface) args[0], (Intent) args[i]);
            }
        });
        // bindService(caller, token, Intent, resolvedType, IServiceConnection, flags, [instanceName,] callingPackage, userId)
        Hook bind = new Hook("bindService") {
            @Override
            public Object call(Object who, Method method, Object... args) {
                int i = CollectionUtils.indexOfType(args, Intent.class);
                ConnectionDelegate conn = ConnectionDelegate.getDelegate((IInterface) args[i + 2]);
                return am().bindService((IBinder) args[1], null, (Intent) args[i], conn,
                        ((Number) args[i + 3]).intValue(), userId());
            }
        };
        addHook(bind);
        addHook(new Hook("bindIsolatedService", bind));
        addHook(new Hook("bindServiceInstance", bind));
        // unbindService(IServiceConnection)
        addHook(new Hook("unbindService") {
            @Override
            public Object call(Object who, Method method, Object... args) {
                ConnectionDelegate conn = ConnectionDelegate.removeDelegate((IInterface) args[0]);
                return conn != null && am().unbindService(conn);
            }
        });
        // publishService(token, Intent, service)
        addHook(new Hook("publishService") {
            @Override
            public Object call(Object who, Method method, Object... args) {
                am().publishService((IBinder) args[0], (Intent) args[1], (IBinder) args[2]);
                return null;
            }
        });
        // peekService(Intent, resolvedType, callingPackage)
        addHook(new Hook("peekService") {
            @Override
            public Object call(Object who, Method method, Object... args) {
                return am().peekService((Intent) args[0], userId());
            }
        });
        // serviceDoneExecuting(token, type, startId, res)
        addHook(new Hook("serviceDoneExecuting") {
            @Override
            public Object call(Object who, Method method, Object... args) {
                am().serviceDoneExecuting((IBinder) args[0], (Integer) args[1], (Integer) args[2], (Integer) args[3]);
                return null;
            }
        });
        // unbindFinished(token, Intent, doRebind)
        addHook(new Hook("unbindFinished") {
            @Override
            public Object call(Object who, Method method, Object... args) {
                am().unbindFinished((IBinder) args[0], (Intent) args[1], (Boolean) args[2]);
                return null;
            }
        });
        // setServiceForeground(className, token, id, notification, flags, foregroundServiceType)
        addHook(new Hook("setServiceForeground") {
            @Override
            public Object call(Object who, Method method, Object... args) {
                boolean remove = args[4] instanceof Boolean ? (Boolean) args[4]
                        : ((Integer) args[4] & android.app.Service.STOP_FOREGROUND_REMOVE) != 0;
                am().setServiceForeground((ComponentName) args[0], (IBinder) args[1], (Integer) args[2],
                        (Notification) args[3], remove, userId());
                return null;
            }
        });
        // getIntentSender(type, packageName, [featureId,] token, resultWho, requestCode, Intent[], resolvedTypes, flags, options, userId)
        Hook sender = new Hook("getIntentSender") {
            @Override
            public Object call(Object who, Method method, Object... args) {
                int k = CollectionUtils.indexOfType(args, Intent[].class);
                PendingIntent pi = am().getPendingIntent((Integer) args[0], ClientCore.get().getVuid(),
                        ClientCore.get().getPackageName(), (String) args[k - 2], (Integer) args[k - 1], (Intent[]) args[k],
                        (String[]) args[k + 1], (Integer) args[k + 2], (Bundle) args[k + 3]);
                return pi == null ? null : PendingIntentCompat2.Util.getMTarget(pi);
            }
        };
        addHook(sender);
        addHook(new Hook("getIntentSenderWithFeature", sender));
        addReceiverHooks();
    }

    // a guest's receiver is registered for the shell broadcasts the supervisor sends for its actions
    private void addReceiverHooks() {
        // registerReceiver(caller, callerPackage, [featureId, receiverId,] IIntentReceiver, IntentFilter, permission, userId, flags)
        Hook register = new Hook("registerReceiver") {
            @Override
            public Object call(Object who, Method method, Object... args) {
                int f = CollectionUtils.indexOfType(args, IntentFilter.class);
                IntentFilter filter = (IntentFilter) args[f];
                IntentFilter shell = new IntentFilter();
                for (int i = 0; i < filter.countActions(); i++) {
                    shell.addAction(IntentRedirector.redirect(new Intent(filter.getAction(i)), userId()).getAction());
                }
                for (int i = 0; i < filter.countCategories(); i++) {
                    shell.addCategory(filter.getCategory(i));
                }
                shell.setPriority(filter.getPriority());
                args[f] = shell;
                if (args[f - 1] != null) {
                    args[f - 1] = IntentReceiverDelegate.obtain((IInterface) args[f - 1]).getRegistration();
                }
                ArgSanitizer.sanitize(args);
                return super.call(who, method, args);
            }
        };
        addHook(register);
        addHook(new Hook("registerReceiverWithFeature", register));
        // unregisterReceiver(IIntentReceiver)
        addHook(new Hook("unregisterReceiver") {
            @Override
            public Object call(Object who, Method method, Object... args) {
                IntentReceiverDelegate delegate = IntentReceiverDelegate.release((IInterface) args[0]);
                if (delegate != null) {
                    args[0] = delegate.getRegistration();
                }
                return super.call(who, method, args);
            }
        });
        // broadcastIntent(caller, [featureId,] Intent, resolvedType, IIntentReceiver resultTo, ...): sent as the shell
        // broadcast the supervisor makes of it (none: nothing to send)
        Hook broadcast = new Hook("broadcastIntent") {
            @Override
            public Object call(Object who, Method method, Object... args) {
                int i = CollectionUtils.indexOfType(args, Intent.class);
                IInterface resultTo = (IInterface) args[i + 2];
                Intent shell = am().getIntentForSender((Intent) args[i], resultTo == null ? null : IntentReceiverDelegate.obtain(resultTo));
                if (shell == null) {
                    return 0;
                }
                args[i] = shell;
                return super.call(who, method, args);
            }
        };
        addHook(broadcast);
        addHook(new Hook("broadcastIntentWithFeature", broadcast));
    }

    /** A hook of one activity manager method; built from another, it answers as that one. */
    private static class Hook extends MethodHook {
        private final String methodName;
        private final MethodHook same;

        Hook(String methodName) {
            this(methodName, null);
        }

        Hook(String methodName, MethodHook same) {
            this.methodName = methodName;
            this.same = same;
        }

        @Override
        public String getMethodName() {
            return methodName;
        }

        @Override
        public Object call(Object who, Method method, Object... args) {
            return same != null ? same.call(who, method, args) : super.call(who, method, args);
        }
    }
}
