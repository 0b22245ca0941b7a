package com.seltatra.gaia.client.manager;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.client.GuestClient;
import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.client.hook.MethodHook;
import com.seltatra.gaia.client.policy.ActionFilter;
import com.seltatra.gaia.client.stub.HostSupervisorDaemonService;
import com.seltatra.gaia.client.stub.IntentReceiverProxy;
import com.seltatra.gaia.client.stub.ServiceConnectionProxy;
import com.seltatra.gaia.redirect.ServiceShellHelper;
import com.seltatra.gaia.helper.compat.ActivityManagerHelper;
import com.seltatra.gaia.helper.compat.BundleHelper;
import com.seltatra.gaia.helper.compat.DeviceInfo;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.naked.compat.android.app.ActivityThreadCompat2;
import com.seltatra.gaia.naked.compat.android.app.ServiceCompat2;
import com.seltatra.gaia.naked.compat.android.content.res.CompatibilityInfoCompat2;
import com.seltatra.gaia.naked.metadata.android.app.ActivityCAG;
import com.seltatra.gaia.naked.metadata.android.app.ActivityThreadCAG;
import com.seltatra.gaia.naked.metadata.android.content.ContentProviderNativeCAG;
import com.seltatra.gaia.os.GaiaUserHandle;
import com.seltatra.gaia.os.ParceledListSliceG;
import com.seltatra.gaia.remote.BadgerInfo;
import com.seltatra.gaia.remote.GaiaTaskInfo;
import com.seltatra.gaia.remote.GuestProcessInfo;
import com.seltatra.gaia.server.IActivityManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * process call activity manager service
 */
public class ActivityManagerProxy {

    private static final String logTag = ClassTags.tagOf(ActivityManagerProxy.class);

    private static final ActivityManagerProxy instance = new ActivityManagerProxy();

    // activity
    private final Map<IBinder, ActivityRecord> activityRecords = new HashMap<>(6);

    // service
    private Service service;
    private IBinder serviceToken;
    private final Map<IBinder, Service> stubServices = new HashMap<>();

    public static ActivityManagerProxy getInstance() {
        return instance;
    }

    private ServiceFetcher<IActivityManager> activityFetcher = new ServiceFetcher<IActivityManager>("activity",
            IActivityManager.class,
            new ServiceFetcher.InterfaceCaster() {
                @Override
                public IInterface asInterface(IBinder binder) {
                    return asActivityManager(binder);
                }

                public IActivityManager asActivityManager(IBinder binder) {
                    return IActivityManager.Stub.asInterface(binder);
                }
            });

    private IActivityManager getActivityService() {
        return activityFetcher.get();
    }


    public GuestProcessInfo getProcessInfo(int vpid) {
        try {
            return getActivityService().getProcessInfo(vpid);
        } catch (RemoteException e) {
            return ClientCore.reportError(e);
        }
    }

    /**
     * start guest activity form host
     *
     * @return start activity result
     */
    public int startActivityInternal(Intent intent, IBinder callerToken,
                                     IBinder resultTo, Bundle options, int userId) {
        try {
            return getActivityService().startActivityInternal(intent, callerToken, resultTo, options, userId);
        } catch (RemoteException e) {
            return ClientCore.reportError(e);
        }
    }

    /**
     * start activity from caller
     *
     * @return start activity result
     */
    public int startActivityWithType(Intent intent, IBinder resultTo, String resolvedType,
                                     int requestCode, Bundle options, int userId) {
        try {
            return getActivityService().startActivityWithType(intent, resultTo, resolvedType, requestCode, options, userId);
        } catch (RemoteException e) {
            return ClientCore.reportError(e);
        }
    }

    /**
     * start multiple activity from caller
     *
     * @return start activity result
     */
    public int startActivities(Intent[] intents, String[] resolvedTypes,
                               IBinder resultTo, Bundle options, int userId) {
        try {
            return getActivityService().startActivities(intents, resolvedTypes, resultTo, options, userId);
        } catch (RemoteException e) {
            return ClientCore.reportError(e);
        }
    }

    public int startGuestActivity(Intent intent, int userId) {
        if (userId < 0)
            return ActivityManagerHelper.START_NOT_CURRENT_USER_ACTIVITY;

        final ActivityInfo info = MethodHook.resolveActivityInfo(intent, userId);
        Logger.debug(logTag, "startGuestActivity ", info);
        if (info == null) {
            return ActivityManagerHelper.START_INTENT_NOT_RESOLVED;
        } else {
            return startActivityWithType(intent, null, null, -1, null, userId);
        }
    }

    public ActivityRecord getActivityRecord(IBinder activityToken) {
        synchronized (activityRecords) {
            return activityToken == null ? null : activityRecords.get(activityToken);
        }
    }

    public void addActivityRecord(String callerPkg, IBinder activityToken,
                                  int initTaskId, Intent intent, ActivityInfo info) {

        final ActivityRecord record = new ActivityRecord();
        record.info = info;

        synchronized (activityRecords) {
            activityRecords.put(activityToken, record);
        }

        try {
            getActivityService().addActivity(callerPkg, activityToken, initTaskId, intent);
        } catch (RemoteException e) {
            Logger.logException(logTag, e);
        }
    }

    public void activityCreated(IBinder token) {
        try {
            getActivityService().activityCreated(GaiaUserHandle.myVuserId(), token);
        } catch (RemoteException e) {
            Logger.logException(logTag, e);
        }
    }

    public void activityResumed(IBinder token) {
        try {
            getActivityService().activityResumed(GaiaUserHandle.myVuserId(), token);
        } catch (RemoteException e) {
            Logger.logException(logTag, e);
        }
    }

    public void activityFinished(IBinder token) {
        try {
            getActivityService().activityFinished(GaiaUserHandle.myVuserId(), token);
        } catch (RemoteException e) {
            Logger.logException(logTag, e);
        }
    }

    public boolean removeActivityRecord(IBinder activityToken) {
        synchronized (activityRecords) {
            activityRecords.remove(activityToken);
        }
        try {
            return getActivityService().removeActivity(GaiaUserHandle.myVuserId(), activityToken);
        } catch (RemoteException e) {
            Logger.logException(logTag, e);
            return false;
        }
    }

    public int getTaskIdForToken(IBinder token) {
        try {
            return getActivityService().getTaskIdForToken(token);
        } catch (RemoteException e) {
            return ClientCore.reportError(e);
        }
    }

    public GaiaTaskInfo getTaskInfo(int taskId) {
        try {
            return getActivityService().getTaskInfo(taskId);
        } catch (RemoteException e) {
            return ClientCore.reportError(e);
        }
    }

    public String getActivityPackageName(IBinder token) {
        try {
            return getActivityService().getActivityPackageName(GaiaUserHandle.myVuserId(), token);
        } catch (RemoteException e) {
            return ClientCore.reportError(e);
        }
    }

    public ComponentName getActivityComponent(IBinder token) {
        try {
            return getActivityService().getActivityComponent(GaiaUserHandle.myVuserId(), token);
        } catch (RemoteException e) {
            return ClientCore.reportError(e);
        }
    }

    public String getCallingPackage(IBinder token) {
        try {
            return getActivityService().getCallingPackage(GaiaUserHandle.myVuserId(), token);
        } catch (RemoteException e) {
            return ClientCore.reportError(e);
        }
    }

    public ComponentName getCallingComponent(IBinder token) {
        try {
            return getActivityService().getCallingComponent(GaiaUserHandle.myVuserId(), token);
        } catch (RemoteException e) {
            return ClientCore.reportError(e);
        }
    }

    public boolean isIntentSenderTargetedToPackage(IBinder token) {
        try {
            return getActivityService().isIntentSenderTargetedToPackage(token);
        } catch (RemoteException e) {
            return ClientCore.reportError(e);
        }
    }

    public Intent getServiceShellIntent(Intent base, int userId) {
        try {
            return getActivityService().getServiceShellIntent(base, userId);
        } catch (RemoteException e) {
            return ClientCore.reportError(e);
        }
    }

    public ComponentName startService(IInterface caller,
                                          Intent intent, int userId) {
        try {
            IBinder resolver = caller != null ? caller.asBinder() : null;
            return getActivityService().startService(resolver, intent, userId);
        } catch (RemoteException e) {
            return ClientCore.reportError(e);
        }
    }

    public int stopService(IInterface caller, Intent intent) {
        try {
            IBinder resolver = caller != null ? caller.asBinder() : null;
            return getActivityService().stopService(resolver, intent, GaiaUserHandle.myVuserId());
        } catch (RemoteException e) {
            return ClientCore.reportError(e);
        }
    }

    public boolean stopServiceToken(ComponentName component, IBinder activityToken, int callerUser) {
        try {
            return getActivityService().stopServiceToken(component, activityToken, callerUser, GaiaUserHandle.myVuserId());
        } catch (RemoteException e) {
            return ClientCore.reportError(e);
        }
    }

    // service
    public int bindService(IBinder activityToken,
                                    IBinder serviceToken, Intent intent, ServiceConnectionProxy conn,
                                    int flags, int userId) {
        try {
            return getActivityService().bindService(activityToken, serviceToken, intent, conn, flags, userId);
        } catch (RemoteException e) {
            return ClientCore.reportError(e);
        }
    }

    public boolean unbindService(ServiceConnectionProxy stub) {
        try {
            return getActivityService().unbindService(stub);
        } catch (RemoteException e) {
            return ClientCore.reportError(e);
        }
    }

    public void unbindFinished(IBinder serviceToken, Intent intent, boolean doRebind) {
        try {
            getActivityService().unbindFinished(serviceToken, intent, doRebind);
        } catch (RemoteException e) {
            ClientCore.reportError(e);
        }
    }

    public void serviceDoneExecuting(IBinder token, int type, int startId, int res) {
        try {
            getActivityService().serviceDoneExecuting(token, type, startId, res);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void publishService(IBinder token, Intent intent, IBinder service) {
        try {
            getActivityService().publishService(token, intent, service);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public IBinder peekService(Intent intent, int userId) {
        try {
            return getActivityService().peekService(intent, userId);
        } catch (RemoteException e) {
            return ClientCore.reportError(e);
        }
    }

    public ParceledListSliceG getRunningServices(int max, int flag, int userId) {
        try {
            return getActivityService().getRunningServices(max, flag, userId);
        } catch (RemoteException e) {
            return ClientCore.reportError(e);
        }
    }

    public void setServiceForeground(ComponentName className, IBinder token,
                                     int id, Notification notification, boolean removeNotification, int userId) {
        try {
            getActivityService().setServiceForeground(className, token, id, notification, removeNotification, userId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * from host service
     */
    public void attachService(Service service) {

        synchronized (stubServices) {
            this.service = service;
            serviceToken = ServiceCompat2.Util.getToken(this.service);

            final String currProcessName = ClientCore.get().getProcessName();
            if (ActionFilter.isPrivilegedProcess(currProcessName)) {
                Logger.info(logTag, "process(%s) privilege foreground create", currProcessName);
                promoteCurrentService();
            }
        }
    }


    public void detachService(Service service) {

        synchronized (stubServices) {

            // clear all stub services
            for (IBinder token : stubServices.keySet()) {
                ActivityThreadCompat2.Util.handleStopService(ClientCore.get().getMainThread(), token);
            }
            stubServices.clear();

            final Intent shellServiceIntent = ServiceShellHelper.getShellServiceIntent();
            if (shellServiceIntent != null) {
                ClientCore.get().getContext().stopService(shellServiceIntent);
            }

            final String processName = ClientCore.get().getProcessName();
            if (ActionFilter.isPrivilegedProcess(processName)) {
                Logger.info(logTag, "process(%s) privilege foreground destroy", processName);
                demoteCurrentService();
            }

            this.service = null;
            serviceToken = null;
        }
    }

    public void startForegroundService(Context context, Intent intent) {
        try {
            Logger.verbose(logTag, "startForegroundCompat: %s", intent);
            if (DeviceInfo.isOreoOrLater()) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Throwable e) {
            final String msg = "startForegroundService failed with intent: " + intent;
            Logger.error(logTag, msg, e);
            ErrorReporter.getInstance().report(new RuntimeException(msg, e), "SERVICE_FOREGROUND", null);
        }
    }

    public void promoteToForeground(Service service) {
        HostSupervisorDaemonService.startForegroundCompat(service);
    }

    public void demoteFromForeground(Service service) {
        HostSupervisorDaemonService.stopForegroundCompat(service);
    }

    public void promoteCurrentService() {
        synchronized (stubServices) {
            if (service != null) {
                promoteToForeground(service);
            }
        }
    }

    public void demoteCurrentService() {
        synchronized (stubServices) {
            if (service != null) {
                demoteFromForeground(service);
            }
        }
    }

    /**
     * get stub service binder for guest intent
     */
    public IBinder getBinderForIntent(Intent intent) {
        return ServiceShellHelper.getStubRecord(intent).binder;
    }

    public IBinder getToken() {
        return serviceToken;
    }

    /**
     * create host service
     */
    public Service createStubService(IBinder token, ServiceInfo serviceInfo) {

        synchronized (stubServices) {
            final Object thread = ClientCore.get().getMainThread();
            final Object/*ActivityThread.CreateServiceData*/ data =
                    ActivityThreadCompat2.Util.ctorCreateServiceData(token, serviceInfo,
                            CompatibilityInfoCompat2.Util.DEFAULT_COMPATIBILITY_INFO);

            Logger.verbose(logTag, "stub handleCreateService: %s", data);
            ActivityThreadCompat2.Util.handleCreateService(thread, data);

            Service svc = ActivityThreadCompat2.Util.getServiceByToken(thread, token);
            stubServices.put(token, svc);
            return svc;
        }
    }

    /**
     * destroy host service
     */
    public void stopStubService(IBinder token) {
        synchronized (stubServices) {
            Logger.verbose(logTag, "stub handleStopService: %s", token);
            ActivityThreadCompat2.Util.handleStopService(ClientCore.get().getMainThread(), token);
            stubServices.remove(token);

            // can stop shell service
            if (stubServices.size() == 0) {
                final Intent shellServiceIntent = ServiceShellHelper.getShellServiceIntent();
                ClientCore.get().getContext().stopService(shellServiceIntent);
            }
        }
    }

    /**
     * start host service
     */
    public void handleServiceArgs(IBinder token, ServiceInfo serviceInfo,
                                  int startId, int flags, Intent args) {
        final Object thread = ClientCore.get().getMainThread();
        final Object/*ActivityThread.ServiceArgsData*/ data =
                ActivityThreadCompat2.Util.ctorServiceArgsData(token,
                        (serviceInfo.applicationInfo != null)
                                && (serviceInfo.applicationInfo.targetSdkVersion < Build.VERSION_CODES.ECLAIR),
                        startId, flags, args);

        Logger.verbose(logTag, "stub handleServiceArgs: %s", data);
        ActivityThreadCompat2.Util.handleServiceArgs(thread, data);
    }

    /**
     * bind host service
     */
    public void bindStubService(IBinder token, Intent intent, boolean rebind) {
        final Object thread = ClientCore.get().getMainThread();
        final Object/*ActivityThread.BindServiceData*/ data =
                ActivityThreadCompat2.Util.ctorBindServiceData(token, intent, rebind);
        Logger.verbose(logTag, "stub handleBindService: %s", data);
        ActivityThreadCompat2.Util.handleBindService(thread, data);
    }

    /**
     * unbind host service
     */
    public void unbindStubService(IBinder token, Intent intent) {
        final Object thread = ClientCore.get().getMainThread();
        final Object/*ActivityThread.BindServiceData*/ data =
                ActivityThreadCompat2.Util.ctorBindServiceData(token, intent, false);
        Logger.verbose(logTag, "stub handleUnbindService: %s", data);
        ActivityThreadCompat2.Util.handleUnbindService(thread, data);
    }

    /**
     * get intent
     */
    public Intent getIntentForSender(Intent stub, IntentReceiverProxy receiver) {

        final ClientCore vcc = ClientCore.get();

        try {
            return getActivityService().getIntentForSender(stub, receiver,
                    vcc.getVuid(),
                    vcc.getPid(),
                    vcc.getPackageName());
        } catch (RemoteException e) {
            return ClientCore.reportError(e);
        }
    }

    public String getPackageNameForPid(int vpid) {
        try {
            return getActivityService().getPackageNameForPid(vpid);
        } catch (RemoteException e) {
            return ClientCore.reportError(e);
        }
    }

    public String getProcessName(int pid) {
        try {
            return getActivityService().getProcessName(pid);
        } catch (RemoteException e) {
            return ClientCore.reportError(e);
        }
    }


    public void killBackgroundApp(String packageName, int state) {
        try {
            getActivityService().killBackgroundApp(packageName, state);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void forceStopPackage(String packageName, int state) {
        try {
            getActivityService().forceStopPackage(packageName, state);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void sendInvalidIntent(String callerPkg) {
        final Intent failedIntent = buildErrorIntent(null, callerPkg);
        dispatchIntent(failedIntent);
    }

    public void dispatchIntent(Intent intent) {
        dispatchOpIntent(intent);
    }

    public Intent buildErrorIntent(IBinder target, String pkg) {
        final Bundle data = new Bundle();
        data.putInt("opType", 1);
        data.putInt("opCode", 1);
        if (target != null) {
            BundleHelper.putBinder(data, "opTarget", target);
        }
        data.putString("msg", pkg);


        final Intent failedIntent = new Intent();
        failedIntent.setPackage("com.seltatra.internal.invalid");
        failedIntent.putExtras(data);

        return failedIntent;
    }

    public void dispatchOpIntent(Intent intent) {
        final Bundle data = intent.getExtras();

        final IBinder target = BundleHelper.getBinder(data, "opTarget");
        if (target == null) {
            GuestClient.getInstance().handleOpIntent(intent);
        } else {
            try {
                getActivityService().dispatchOpIntent(target, intent);
            } catch (RemoteException e) {
                Logger.logException(logTag, e);
            }
        }
    }

    public void clearAllData() {
        try {
            getActivityService().clearAllData();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public List<String> getRunningPackages(int userId) {
        try {
            return getActivityService().getPackageList(userId);
        } catch (RemoteException e) {
            return ClientCore.reportError(e);
        }
    }

    public boolean isProcessAlive(int vpid) {
        try {
            return getActivityService().isProcessAlive(vpid);
        } catch (RemoteException e) {
            return ClientCore.reportError(e);
        }
    }

    public int getVuidForPid(int vpid) {
        try {
            return getActivityService().getVuidForPid(vpid);
        } catch (RemoteException e) {
            return ClientCore.reportError(e);
        }
    }

    public void sendActivityResult(IBinder target, String who, int requestCode) {
        final ActivityRecord record = activityRecords.get(target);
        if (record != null && record.activity != null) {
            final Object thread = ClientCore.get().getMainThread();
            ActivityThreadCAG.G.sendActivityResult().call(thread, target, who, requestCode, 0, null);
        }
    }

    public IInterface getProviderInterface(int userId, ProviderInfo info) throws RemoteException {
        final IBinder providerBinder = getActivityService().getProviderBinder(userId, info);
        return ContentProviderNativeCAG.G.asInterface().call(providerBinder);
    }

    public PendingIntent getPendingIntent(int type, int uid, String callerPackageName,
                                          String toPackage, int requestCode, Intent[] intents,
                                          String[] resolvedTypes, int flags, Bundle options) {
        try {
            return getActivityService().getPendingIntent(type, uid, callerPackageName, toPackage, requestCode, intents,
                    resolvedTypes, flags, options);
        } catch (RemoteException e) {
            return ClientCore.reportError(e);
        }
    }

    public void sendIntentSender(IBinder target, Intent intent, String resolvedType,
                                      IBinder result, String resultWho,
                                      int requestCode, int flags, int userId, Bundle options) {
        try {
            getActivityService().sendIntentSender(target, intent, resolvedType, result, resultWho,
                    requestCode, flags, userId, options);
        } catch (RemoteException e) {
            ClientCore.reportError(e);
        }
    }

    public void removePendingIntent(IBinder token) {
        try {
            getActivityService().removePendingIntent(token);
        } catch (RemoteException e) {
        }
    }

    public boolean isServiceToken(IBinder token) {
        try {
            return getActivityService().isServiceToken(token);
        } catch (RemoteException e) {
            return ClientCore.reportError(e);
        }
    }

    public void finishParentActivities(IBinder token) {
        final ActivityRecord record = getActivityRecord(token);
        if (record != null) {
            Activity pa = record.activity;
            while (true) {
                final Activity parent = ActivityCAG.G.mParent().get(pa);
                if (parent == null) {
                    break;
                } else {
                    pa = parent;
                }
            }

            if (!ActivityCAG.G.mFinished().get(pa)) {
                ActivityManagerHelper.finishActivity(token,
                        ActivityCAG.G.mResultCode().get(pa),
                        ActivityCAG.G.mResultData().get(pa));
                ActivityCAG.G.mFinished().set(pa, true);
            }
        }
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        return 2;
    }

    public void onRebind(Intent intent) {
    }

    public boolean onUnbind(Intent intent) {
        return false;
    }

    public int initGuestProcess(String packageName, String processName, int userId) {
        try {
            return getActivityService().initGuestProcess(packageName, processName, userId);
        } catch (RemoteException e) {
            return ClientCore.reportError(e);
        }
    }

    public int ensureGuestProcessAttached(Bundle data) {
        try {
            return getActivityService().ensureGuestProcessAttached(data);
        } catch (RemoteException e) {
            return ClientCore.reportError(e);
        }
    }

    public String getPackageForIntentSender(IBinder token) {
        try {
            return getActivityService().getPackageForIntentSender(token);
        } catch (RemoteException e) {
            return ClientCore.reportError(e);
        }
    }

    public int getUidForIntentSender(IBinder token) {
        try {
            return getActivityService().getUidForIntentSender(token);
        } catch (RemoteException e) {
            return ClientCore.reportError(e);
        }
    }

    public void setBadgerInfo(BadgerInfo info) {
        try {
            getActivityService().setBadgerInfo(info);
        } catch (RemoteException e) {
            ClientCore.reportError(e);
        }
    }

    public void registerBadgerListener(IBinder token) {
        try {
            getActivityService().registerBadgerListener(token);
        } catch (RemoteException e) {
            ClientCore.reportError(e);
        }
    }

    public int getCurrentUserId() {
        try {
            return getActivityService().getCurrentUserId();
        } catch (RemoteException e) {
            return ClientCore.reportError(e);
        }
    }

    public void killGuestProcess(int pid) {
        try {
            getActivityService().killGuestProcess(pid);
        } catch (RemoteException e) {
            ClientCore.reportError(e);
        }
    }
}
