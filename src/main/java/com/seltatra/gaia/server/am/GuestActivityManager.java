/*
 * Runs the activity-manager side for guest apps hosted in this process: it tracks guest processes,
 * activities, services, bindings and pending intents in a shared RunningData store and answers
 * binder calls from guest clients. Activity launches are handed to ActivityStarter under this
 * instance's lock. A service goes through a bring-up and bring-down cycle: its ServiceRecord is
 * found or created, its process is started through a stub content provider, and create, bind and
 * start calls are then scheduled on the guest's GuestProcessHandler. Pending intents are wrapped
 * in intents aimed at host shell components, tagged with a UUID and kept in PendingIntentRegistry
 * so later sends can be traced back. Broadcasts are checked against protected actions, rewritten
 * by IntentRedirector and sent through the host Context, and a binder death link on each guest
 * client clears that process's connections, services and activities.
 */
package com.seltatra.gaia.server.am;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;

import com.seltatra.commons.provider.ProviderCaller;
import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.ProgressTracker;
import com.seltatra.gaia.client.BadgerChangeListener;
import com.seltatra.gaia.client.GuestProcessHandler;
import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.client.policy.ActionFilter;
import com.seltatra.gaia.client.stub.IntentReceiverProxy;
import com.seltatra.gaia.client.stub.ServiceConnectionProxy;
import com.seltatra.gaia.client.manager.ErrorReporter;
import com.seltatra.gaia.client.support.NotificationHelper;
import com.seltatra.gaia.helper.collection.KeyedMap;
import com.seltatra.gaia.helper.collection.MultiMap;
import com.seltatra.gaia.helper.compat.ApplicationThreadHelper;
import com.seltatra.gaia.helper.compat.BundleHelper;
import com.seltatra.gaia.helper.compat.DeviceInfo;
import com.seltatra.gaia.helper.compat.bit32bit64.RunningProcessCompat;
import com.seltatra.gaia.helper.utils.ComponentUtils;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.naked.compat.android.app.PendingIntentCompat2;
import com.seltatra.gaia.naked.metadata.android.app.ActivityThreadCAG;
import com.seltatra.gaia.naked.metadata.android.content.pm.ApplicationInfoCAG;
import com.seltatra.gaia.os.CallerIdentity;
import com.seltatra.gaia.os.GaiaUserHandle;
import com.seltatra.gaia.os.ParceledListSliceG;
import com.seltatra.gaia.redirect.IntentRedirector;
import com.seltatra.gaia.redirect.ServiceShellHelper;
import com.seltatra.gaia.remote.BadgerInfo;
import com.seltatra.gaia.remote.GaiaTaskInfo;
import com.seltatra.gaia.remote.GuestProcessInfo;
import com.seltatra.gaia.remote.PendingIntentData;
import com.seltatra.gaia.remote.PendingResultData;
import com.seltatra.gaia.server.GuestClientChecker;
import com.seltatra.gaia.server.IActivityManager;
import com.seltatra.gaia.server.pm.GaiaPackageStore;
import com.seltatra.gaia.server.pm.GaiaUserManagerService;
import com.seltatra.gaia.server.pm.PackageRegistry;
import com.seltatra.gaia.server.pm.PackageSettingG;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Singleton binder stub. The service, process and activity-start entry points synchronize on this
 * instance, and helpers whose names end in "Locked" are reached only from inside such a block or
 * from methods that callers invoke while holding it.
 */
public class GuestActivityManager extends IActivityManager.Stub {

    private static final String TAG = ClassTags.tagOf(GuestActivityManager.class);
    /**
     * Created eagerly when the class loads, so the field initializers below call
     * ClientCore.get().getContext() at that moment; ClientCore must already be usable before this
     * class is first touched.
     */
    private static final GuestActivityManager INSTANCE = new GuestActivityManager();
    private static final boolean DEBUG = true;

    private final ActivityStarter activityStarter = new ActivityStarter(this);
    private final MultiMap<KeyedMap<String, ArrayList<Intent>>> pendingIntentsByPackage = new MultiMap<KeyedMap<String, ArrayList<Intent>>>();
    /**
     * Shared store of processes, activities, tasks, services and connections. Every lookup by
     * vpid, binder, token or process name in this class goes through it.
     */
    private final RunningData runningData = RunningData.getInstance();
    /**
     * Holds the records built in getPendingIntent and the send parameters from sendIntentSender,
     * reachable both by the PendingIntent's target binder and by UUID.
     */
    private final PendingIntentRegistry pendingIntentRegistry = new PendingIntentRegistry();
    private ActivityManager activityManager = (ActivityManager) ClientCore.get().getContext().getSystemService(Context.ACTIVITY_SERVICE);
    private NotificationManager notificationManager = (NotificationManager) ClientCore.get().getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    private PackageRegistry packageRegistry = PackageRegistry.getInstance();
    /**
     * One entry per package name. The first BadgerInfo seen for a package is stored, and later
     * ones only update its count.
     */
    private HashMap<String, BadgerInfo> badgerInfos = new HashMap<String, BadgerInfo>();
    private BadgerChangeListener badgerListener = null;
    /**
     * Returned by getCurrentUserId; nothing in this class assigns it after construction.
     */
    private int guestUserId = 0; // we by default init guest user as user 0

    public static GuestActivityManager getInstance() {
        return INSTANCE;
    }

    /**
     * Must run before guest calls arrive. It seeds RunningData and registers the host's own
     * process, so lookups for the host's vpid resolve to a record.
     */
    public static void init(Context context) {
        getInstance().initialize(context);
    }

    private void initialize(Context context) {
        // RunningData is initialized before the self record is added, so the record lands in a
        // ready store.
        runningData.init();
        runningData.addProcess(createSelfProcessRecord());
    }

    @Override
    public int startActivityInternal(Intent intent, IBinder callerActivityToken, IBinder resultToToken, Bundle options, int userId) {
        synchronized (this) {
            // Holding the lock serializes activity starts with the process and service changes
            // made elsewhere in this class.
            return activityStarter.forwardStartActivity(userId, intent, callerActivityToken, resultToToken, options);
        }
    }

    @Override
    public GuestProcessInfo getProcessInfo(int pid) {
        return runningData.getGuestProcessInfo(pid);
    }

    @Override
    public int startActivityWithType(Intent intent, IBinder callerActivityToken, String resolvedType, int requestCode, Bundle options, int userId) {
        synchronized (this) {
            Logger.error(TAG, new Object[]{"startGuestActivity  ==========================="});
            return activityStarter.startActivity(userId, intent, callerActivityToken, resolvedType, requestCode, options);
        }
    }

    @Override
    public int startActivities(Intent[] intents, String[] resolvedTypes, IBinder callerActivityToken, Bundle options, int userId) {
        synchronized (this) {
            Logger.debug(TAG, "startGuestActivities: " + intents.length);
            return activityStarter.startActivities(userId, intents, resolvedTypes, callerActivityToken, options);
        }
    }

    /**
     * Returns package name for the PendingIntent
     */
    @Override
    public String getPackageForIntentSender(IBinder token) {
        // Returns null when the token has no registered record.
        PendingIntentRecord pendingIntentRecord = pendingIntentRegistry.getRecord(token);
        if (pendingIntentRecord != null) {
            return pendingIntentRecord.getPackageName();
        }
        return null;
    }

    /**
     * Returns package uid for the PendingIntent
     */
    @Override
    public int getUidForIntentSender(IBinder token) {
        // Returns -1 when the token is unknown; otherwise the uid comes from the package store by
        // package name, whatever vuid the record was created with.
        PendingIntentRecord pendingIntentRecord = pendingIntentRegistry.getRecord(token);
        if (pendingIntentRecord != null) {
            return GaiaPackageStore.getInstance().getPackageUid(pendingIntentRecord.getPackageName(), 0);
        }
        return -1;
    }

    /**
     * Creates a PendingIntent that targets one of the host's shell components.
     */
    @Override
    public PendingIntent getPendingIntent(int type, int vuid, String packageName, String tag, int requestCode, Intent[] intents, String[] resolvedTypes, int pendingIntFlags, Bundle options) {
        // The registry record is created before anything else; a null record ends the call before
        // any shell intent is built.
        PendingIntentRecord pendingIntentRecord = pendingIntentRegistry.createRecord(type, vuid, packageName, tag, requestCode, intents, resolvedTypes, pendingIntFlags);
        if (pendingIntentRecord == null)
            return null;

        if (intents == null || intents.length == 0)
            return null;

        // Only the last intent of a multi-intent request is wrapped into the shell intent; the
        // full array stays in the record.
        Context context = ClientCore.get().getContext();
        // we use last one is enough
        Intent intent = intents[intents.length - 1];
        // resolvedTypes is indexed by its own last element, independently of how many intents were
        // passed.
        String resolvedType = (resolvedTypes == null) ? null : resolvedTypes[resolvedTypes.length - 1];
        String uuid = pendingIntentRecord.getUuid();
        PendingIntent pendingIntent;

        // Each branch builds an explicit intent to a host shell component and uses the record's
        // UUID as the action. Because PendingIntent identity compares actions, two records with
        // the same request code still get distinct PendingIntents.
        switch (type) {
            case 1: {// android.app.ActivityManager.INTENT_SENDER_BROADCAST
                Intent shellBroadcast = new Intent();
                shellBroadcast.setPackage("com.app.hider.master.vault.dialer");
                shellBroadcast.setClassName("com.app.hider.master.vault.dialer", ClassTags.RECEIVER_SHELL_CLASS);
                shellBroadcast.setAction(uuid);

                // PendingIntentData writes the guest intent, a foreground flag (false here) and
                // the vuid into the shell intent, so the receiving shell can rebuild and dispatch
                // the original.
                new PendingIntentData(uuid, intent, false, vuid).writeTo(shellBroadcast);
                pendingIntent = PendingIntent.getBroadcast(context, requestCode, shellBroadcast, pendingIntFlags);
            }
            break;

            case 2: {// android.app.ActivityManager.INTENT_SENDER_ACTIVITY
                Intent shellActivity = new Intent();
                shellActivity.setPackage("com.app.hider.master.vault.dialer");
                shellActivity.setClassName("com.app.hider.master.vault.dialer", ClassTags.ACTIVITY_SHELL_CLASS);
                shellActivity.setAction(uuid);

                new PendingIntentData(uuid, intent, false, vuid).writeTo(shellActivity);
                // The overload that accepts the options Bundle is used only when DeviceInfo
                // reports JB MR1 or later; on older releases the options are dropped.
                if (DeviceInfo.isJellyBeanMr1OrLater()) {
                    pendingIntent = PendingIntent.getActivity(context, requestCode, shellActivity, pendingIntFlags, options);
                } else {
                    pendingIntent = PendingIntent.getActivity(context, requestCode, shellActivity, pendingIntFlags);
                }
            }
            break;

            // Foreground service (5) and plain service (4) share one path. The only difference is
            // the foreground flag passed to PendingIntentData, which is true only for type 5.
            case 5:// android.app.ActivityManager.INTENT_SENDER_FOREGROUND_SERVICE
            case 4: {// android.app.ActivityManager.INTENT_SENDER_SERVICE
                // Applies the resolved type to the guest intent while keeping its data; a null
                // resolvedType clears any type the intent already had.
                intent.setDataAndType(intent.getData(), resolvedType);
                Intent shellService = new Intent();
                shellService.setPackage("com.app.hider.master.vault.dialer");
                shellService.setClassName("com.app.hider.master.vault.dialer", ClassTags.SERVICE_SHELL_CLASS);
                shellService.setAction(uuid);

                new PendingIntentData(uuid, intent, (type == 5), vuid).writeTo(shellService);
                pendingIntent = PendingIntent.getService(context, requestCode, shellService, pendingIntFlags);
            }
            break;

            // Any other sender type is logged, reported through ErrorReporter, and produces a null
            // PendingIntent.
            default: {
                String errMsg = "redirectIntentSender could not handle this type: "
                        + type;
                Logger.error(TAG, errMsg);
                ErrorReporter.getInstance().report(new RuntimeException(errMsg), "HookedGetIntentSender", null);
                return null;
            }
        }

        if (pendingIntent != null) {
            // The PendingIntent's target binder is read through the compat helper and stored with
            // the UUID, so later calls that pass that binder as a token (getRecord, removeRecord,
            // getSender) can find this record.
            IInterface target = PendingIntentCompat2.Util.getMTarget(pendingIntent);
            IBinder whokey = target == null ? null : target.asBinder();
            Logger.verbose(TAG, "addPendingIntent: uuid=%s, pkgName=%s, binder=%s", uuid, packageName, whokey);
            pendingIntentRegistry.addPendingIntent(uuid, packageName, whokey, pendingIntent);
        }

        return pendingIntent;
    }

    @Override
    public void sendIntentSender(IBinder token, Intent intent, String resolvedType, IBinder whiteListToken, String finishedReceiver, int requestCode, int flagsMask, int flagsValues, Bundle bOptions) {
        Logger.verbose(TAG, "addPendingIntentSend: binder=%s, fillIntent=%s, resolvedType=%s, resultTo=%s, resultWho=%s, resultCode=%s, flagsMask=%s, flagsValues=%s, options=%s",
                token, intent, resolvedType, whiteListToken, finishedReceiver, requestCode, flagsMask, flagsValues, bOptions);
        // Only records the send parameters against the token; nothing is dispatched here. They can
        // be read back through getPendingIntentSender or getPendingIntentSenderByUuid.
        pendingIntentRegistry.addPendingIntentSend(token, intent, resolvedType, whiteListToken, finishedReceiver, requestCode, flagsMask, flagsValues, bOptions);
    }

    @Override
    public void removePendingIntent(IBinder binder) {
        pendingIntentRegistry.removeRecord(binder);
    }

    @Override
    public boolean isIntentSenderTargetedToPackage(IBinder token) {
        // Returns true only when a record exists, has an intent array, and none of its intents
        // names both a package and a component. For example [{package=a, component=a/.X}] gives
        // false, while [{package=a, no component}] gives true.
        PendingIntentRecord pendingIntentRecord = pendingIntentRegistry.getRecord(token);
        if (pendingIntentRecord == null) {
            return false;
        }

        Intent[] intents = pendingIntentRecord.getIntents();
        if (intents == null) {
            return false;
        }

        for (Intent intent : intents) {
            if (intent.getPackage() != null && intent.getComponent() != null) {
                return false;
            }
        }
        return true;
    }

    public PendingIntentRecord getPendingIntentRecord(IBinder token) {
        return pendingIntentRegistry.getRecord(token);
    }

    public PendingIntentRecord getPendingIntentRecordByUuid(String uuid) {
        return pendingIntentRegistry.getRecordByUuid(uuid);
    }

    public PendingIntentRecord.PendingIntentSender getPendingIntentSender(IBinder token) {
        return pendingIntentRegistry.getSender(token);
    }

    public PendingIntentRecord.PendingIntentSender getPendingIntentSenderByUuid(String uuid) {
        Logger.verbose(TAG, "getPendingIntentSend by uuid=%s", uuid);
        return pendingIntentRegistry.getSenderByUuid(uuid);
    }

    @Override
    public void addActivity(String packageName, IBinder shellToken, int taskId, Intent resultData) {
        // The activity lifecycle callbacks from shell activities are forwarded to ActivityStarter
        // without taking this instance's lock.
        activityStarter.onActivityCreating(packageName, shellToken, taskId, resultData);
    }

    @Override
    public void activityCreated(int vuserId, IBinder shellToken) {
        activityStarter.onActivityCreated(vuserId, shellToken);
    }

    @Override
    public void activityResumed(int vuserId, IBinder shellToken) {
        activityStarter.onActivityResumed(vuserId, shellToken);
    }

    @Override
    public void activityFinished(int vuserId, IBinder shellToken) {
        activityStarter.onActivityFinished(vuserId, shellToken);
    }

    @Override
    public boolean removeActivity(int vuserId, IBinder shellToken) {
        // True only when the starter found and destroyed a record for the token.
        return activityStarter.onActivityDestroyed(vuserId, shellToken) != null;
    }

    @Override
    public int getTaskIdForToken(IBinder shellToken) {
        // Returns -1 both for an unknown token and for a record not yet placed in a task.
        ActivityRecordG record = runningData.getActivityByToken(shellToken);
        if (record == null) {
            return -1;
        }
        if (record.task == null) {
            Logger.debug(TAG, "getTaskIdForActivity null task: %s", record);
            return -1;
        }
        return record.task.taskId;
    }

    @Override
    public GaiaTaskInfo getTaskInfo(int taskId) {
        return runningData.getTaskInfo(taskId);
    }

    @Override
    public String getActivityPackageName(int vuserId, IBinder shellToken) {
        return activityStarter.getPackageName(vuserId, shellToken);
    }

    @Override
    public ComponentName getActivityComponent(int vuserId, IBinder shellToken) {
        return activityStarter.getComponentName(vuserId, shellToken);
    }

    @Override
    public String getCallingPackage(int vuserId, IBinder shellToken) {
        return activityStarter.getCallerPackageName(vuserId, shellToken);
    }

    @Override
    public ComponentName getCallingComponent(int vuserId, IBinder shellToken) {
        return activityStarter.getCallerComponent(vuserId, shellToken);
    }

    /**
     * Lets the call through if the calling pid is registered as a guest vpid, or if it belongs to
     * a host process whose ClientCore process type is 110 or 300. Any other caller gets a
     * SecurityException.
     */
    private void enforceGuestCaller() {
        int pid = CallerIdentity.getCallingPid();

        if (runningData.getProcessByVpid(pid) != null) {
            return;
        }

        // some host process types are allowed as well
        for (ActivityManager.RunningAppProcessInfo processInfo : RunningProcessCompat.mergeRunningProcesses()) {
            if (pid == processInfo.pid) {
                int type = ClientCore.getProcessType(processInfo.processName);
                if (type == 110 || type == 300) {
                    return;
                }
            }
        }

        Logger.error(TAG, "acquireProviderClient who you are by callingPid(%s)", new Object[]{pid});
        throw new SecurityException("Who are you?");
    }

    @Override
    public IBinder getProviderBinder(int userId, ProviderInfo info) {
        Logger.verbose(TAG, "acquireProviderClient info: %s", info);
        // The caller check runs before the lock is taken, so rejected callers never contend for
        // it.
        enforceGuestCaller();
        ProcessRecordG r;
        // Only the process start runs under the lock; the remote call that fetches the provider
        // binder below runs after the lock is released.
        synchronized (this) {
            r = startProcessForComponent(info, userId);
        }

        // The process may have failed to start or died between the start and this check; either
        // case returns null.
        if (r == null || !GuestClientChecker.isAlive(r.getProcessHandler())) {
            Logger.debug(TAG, "acquireProviderClient process dead so quickly or start process unsuccessful return null");
            return null;
        }

        Logger.debug(TAG, "acquireProviderClient call guest");

        try {
            // The provider binder comes from the hosting guest process. A RemoteException is
            // logged and turned into a null result.
            IBinder pbinder = r.getProcessHandler().getProviderBinder(info);
            Logger.debug(TAG, "acquireProviderClient " + pbinder);
            Logger.error(TAG, new Object[]{"acquireProviderClient  return to guest （", pbinder, ") from another guest:"});
            return pbinder;
        } catch (RemoteException e) {
            Logger.error(TAG, e);
        }

        return null;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        try {
            return super.onTransact(code, data, reply, flags);
        } catch (Throwable e) {
            e.printStackTrace();
            throw e;
        }
    }

    // ==========================SERVICE===================================

    @Override
    public boolean isServiceToken(IBinder binder) {
        // ServiceRecord instances are themselves binders handed to guests as service tokens, so a
        // token check is just an instanceof test.
        return (binder instanceof ServiceRecord);
    }

    private ServiceRecord asServiceRecord(IBinder binder) {
        return (binder instanceof ServiceRecord) ? (ServiceRecord) binder : null;
    }

    @Override
    public Intent getServiceShellIntent(Intent intent, int userId) {
        // Passes create=true, so a record and a vpid are allocated even before the service is
        // started. The shell intent carries the record itself as its token.
        ServiceRecord serviceRecord = retrieveServiceRecord(intent, userId, "retrieveServiceShellIntent", true);
        if (serviceRecord == null) {
            return null;
        }

        return ServiceShellHelper.createShellIntent(intent, intent.getType(), serviceRecord.serviceInfo, serviceRecord.vpid, serviceRecord);
    }

    /**
     * Resolves ServiceInfo from the guest package store and looks for a running record. A new
     * record is allocated and registered only when create is true. Returns null when the intent
     * doesn't resolve, when create is false and no record exists, or when vpid allocation returns
     * a negative value.
     */
    private ServiceRecord retrieveServiceRecord(Intent intent, int userId, String forAction, boolean create) {
        ServiceInfo serviceInfo = resolveServiceInfo(intent, userId);
        if (serviceInfo == null) {
            Logger.debug(TAG, "%s serviceInfo not resolved for intent: %s", forAction, intent);
            return null;
        }

        ServiceRecord serviceRecord = runningData.getServiceRecord(serviceInfo, false);
        if (serviceRecord != null) {
            Logger.verbose(TAG, "%s resolved service record: %s", forAction, serviceRecord);
        } else if (create) {
            int vpid = getVpidForComponent(serviceInfo, userId);
            if (vpid < 0) {
                Logger.debug(TAG, "%s vpid fetch failed: %s", forAction, intent);
                return null;
            }

            serviceRecord = new ServiceRecord(serviceInfo, vpid);
            runningData.addService(serviceRecord);
            Logger.verbose(TAG, "%s create new record: %s", forAction, serviceRecord);
        }

        return serviceRecord;
    }

    /**
     * Ensures the hosting process, creates the service if needed, merges the start request, queues
     * pending bindings, then optionally delivers start arguments. Returns the service's
     * ComponentName on success and null on the first failure.
     */
    private ComponentName bringUpServiceLocked(ServiceRecord record, Intent service, int vuserId, boolean start) {
        ProcessRecordG p = startProcessForComponent(record.serviceInfo, vuserId);
        if (p == null) {
            Logger.error(TAG, "bringUpServiceLocked unable to ensure process for record: %s", new Object[]{record});
            return null;
        }

        // Creation is needed when no process is attached or createdAt is not positive. createdAt
        // is reset to 0 on process death and on forced stops, so either case triggers a fresh
        // create.
        boolean creating = (record.process == null || record.createdAt <= 0L);
        if (creating) {
            if (!record.attachProcess(p)) {
                Logger.error(TAG, "bringUpServiceLocked attach process failed: %s", new Object[]{record});
                return null;
            }

            Logger.verbose(TAG, "bringUpServiceLocked scheduleCreateService for record: %s", record);
            try {
                record.process.getProcessHandler().scheduleCreateService(record, record.serviceInfo);
                // createdAt is set only after scheduleCreateService succeeds. Other code treats
                // createdAt > 0 as meaning the service has been created.
                record.createdAt = SystemClock.elapsedRealtime();
            } catch (Exception e) {
                Logger.warn(TAG, "bringUpServiceLocked scheduleCreateService failed: " + e.getMessage(), e);
                return null;
            }
        }

        // startRequested is sticky: a bind-only bring-up (start=false) never clears it. Only
        // stopService and stopServiceToken reset it.
        record.startRequested = record.startRequested || start;
        record.lastActivityTime = SystemClock.uptimeMillis();
        // Now that the service exists, bindings requested before creation are scheduled; the loop
        // stops at the first binding that fails.
        requestServiceBindings(record);

        if (start) {
            // Each start gets a start id from the record; the id and the caller's intent are what
            // the guest receives.
            ServiceRecord.ServiceStartArgs args = new ServiceRecord.ServiceStartArgs(record.getStartId(), record, service, vuserId);
            Logger.verbose(TAG, "bringUpServiceLocked scheduleServiceArgs: %s", args);
            try {
                record.process.getProcessHandler().startService(record, record.serviceInfo, args.startId, 0, args.intent);
            } catch (Exception e) {
                Logger.warn(TAG, "bringUpServiceLocked scheduleServiceArgs failed: " + e.getMessage(), e);
                return null;
            }
        }

        return ComponentUtils.toComponentName(record.serviceInfo);
    }

    private boolean bringDownServiceLocked(ServiceRecord record) {
        // Declines to stop while the service is explicitly started or still has bound clients, and
        // returns false leaving all state intact.
        if (isServiceStarted(record)) {
            return false;
        }

        Logger.verbose(TAG, "bringDownServiceLocked real stop for serviceRecord: %s", record);
        ComponentName component = ComponentUtils.toComponentName(record.serviceInfo);

        // Tear down any ConnectionRecord's this Service's process may
        // be holding.
        for (int i = record.connections.size() - 1; i >= 0; i--) {
            ArrayList<ConnectionRecord> c = record.connections.valueAt(i);
            for (int j = 0; j < c.size(); j++) {
                ConnectionRecord cr = c.get(j);
                cr.dead = true;

                Logger.verbose(TAG, "disconnect conn(%s) for compName(%s)", cr.connection, component);
                connectService(cr.connection, component, null, true);
            }
        }

        // Unbind and detach are sent only when the service has a live app thread and was actually
        // created. Otherwise the method falls through to clearing bindings.
        if (record.process != null && record.process.getAppThread() != null && record.createdAt > 0L) {
            for (int i = record.intentBindings.size() - 1; i >= 0; i--) {
                IntentBindingRecord b = record.intentBindings.valueAt(i);
                // Only bindings that had a bind scheduled get an unbind. A failed remote call
                // force-resets the record instead of aborting the loop.
                if (b.bindRequested) {
                    b.bindRequested = false;
                    b.bound = false;

                    Intent service = b.filter.getIntent();
                    Logger.verbose(TAG, "bringDownServiceLocked scheduleUnbindService for record: %s, intent: %s", record, service);
                    try {
                        record.process.getProcessHandler().stopService(record, service);
                    } catch (Exception e) {
                        Logger.info(TAG, "bringDownServiceLocked scheduleUnbindService exception: ", e);
                        forceStopServiceRecord(record);
                    }
                }
            }

            // The record leaves RunningData before the detach call, so a later start or bind for
            // the same service creates a fresh record.
            runningData.removeService(record);
            record.foregroundId = 0;
            Logger.verbose(TAG, "bringDownServiceLocked scheduleStopService for record: %s", record);
            try {
                // stopping is set before detachClient. When the guest later reports done-executing
                // with type 2, serviceDoneExecuting uses it to reset the record's bindings and
                // process.
                record.stopping = true;
                record.process.getProcessHandler().detachClient(record);
            } catch (Exception e) {
                Logger.info(TAG, "bringDownServiceLocked scheduleStopService exception: ", e);
                forceStopServiceRecord(record);
            }
        }

        // Bindings are cleared on every path that reaches here, including the one where the
        // process was never created.
        record.intentBindings.clear();

        return true;
    }

    @Override
    public ComponentName startService(IBinder shellToken, Intent service, int userId) {
        synchronized (this) {
            ServiceRecord record = retrieveServiceRecord(service, userId, "startGuestService", true);
            if (record == null) {
                return null;
            }
            return bringUpServiceLocked(record, service, userId, true);
        }
    }


    @Override
    public int stopService(IBinder shellToken, Intent service, int userId) {
        synchronized (this) {
            // create=false: stopping a service that has no record returns 0 without allocating
            // anything.
            ServiceRecord record = retrieveServiceRecord(service, userId, "stopGuestService", false);
            if (record == null)
                return 0;

            record.startRequested = false;
            // Returns 1 when the service was actually brought down, and 0 when it is still bound.
            return bringDownServiceLocked(record) ? 1 : 0;
        }
    }

    @Override
    public boolean stopServiceToken(ComponentName service, IBinder serviceBinder, int pid, int startId) {
        synchronized (this) {
            ServiceRecord record = asServiceRecord(serviceBinder);
            Logger.verbose(TAG, "stopGuestServiceToken resolved serviceRecord: %s", record);

            // A pid of -1 acts as a wildcard; any other pid must equal the record's vpid. With a
            // record on vpid 5, pid 5 or -1 proceeds and pid 7 returns false.
            if (record == null || record.getVpid() != pid && pid != -1) {
                return false;
            }

            record.startRequested = false;
            return bringDownServiceLocked(record);
        }
    }


    @Override
    public int bindService(IBinder callerBinder, IBinder shellToken, Intent service, ServiceConnectionProxy connection, int flags, int userId) {
        Logger.verbose(TAG, "bindGuestService: %s", service);
        Logger.verbose(TAG, "bindGuestService callingUid=%d callingPid=%d", Binder.getCallingUid(), Binder.getCallingPid());
        synchronized (this) {
            // Result codes: -1 when the calling process is unknown; 0 when the caller's activity
            // token, the service, or auto-create bring-up fails; 1 once the connection is
            // registered.
            ProcessRecordG clientP = runningData.getProcessByBinder(callerBinder);
            if (clientP == null) {
                Logger.debug(TAG, "bindGuestService callerApp record not found: %s", callerBinder);
                return -1;
            }

            ActivityRecordG callerActivity = null;
            if (shellToken != null) {
                callerActivity = runningData.getActivityByToken(shellToken);
                if (callerActivity == null) {
                    Logger.debug(TAG, "bindGuestService callerActivity record not found: %s", shellToken);
                    return 0;
                }
            }

            ServiceRecord record = retrieveServiceRecord(service, userId, "bindGuestService", true);
            if (record == null) {
                return 0;
            }

            ComponentName component = ComponentUtils.toComponentName(record.serviceInfo);
            // The binding is fetched or created per intent and client process on the record.
            ServiceBinding binding = record.getBinding(service, clientP);

            ConnectionRecord c = new ConnectionRecord(binding, callerActivity, connection, flags);

            // The connection is registered before any bring-up. requestServiceBindingLocked
            // schedules a bind only when the binding's connection list is non-empty.
            runningData.addConnection(c);

            // Without BIND_AUTO_CREATE the service is not created here; the connection waits until
            // a start or another auto-create bind brings it up.
            if ((flags & Context.BIND_AUTO_CREATE) != 0
                    && bringUpServiceLocked(record, service, userId, false) == null) {
                return 0;
            }

            // If the service already published a binder for this intent, the client gets it right
            // away. When this is the first connection and unbindFinished asked for a rebind,
            // onRebind is scheduled too. Otherwise a bind is requested, which does nothing until
            // the service is created.
            if (record.process != null && record.createdAt > 0L
                    && binding.intentBinding.published) {
                connectService(c.connection, component, binding.intentBinding.binder, false);
                if (binding.intentBinding.connections.size() == 1 && binding.intentBinding.rebind) {
                    requestServiceBindingLocked(record, binding.intentBinding, true);
                }
            } else if (!binding.intentBinding.bound) {
                requestServiceBindingLocked(record, binding.intentBinding, false);
            }

            return 1;
        }
    }

    @Override
    public boolean unbindService(ServiceConnectionProxy connection) {
        synchronized (this) {
            // Holds every ConnectionRecord registered for this client proxy; each one goes through
            // removeConnectionLocked in turn.
            ArrayList<ConnectionRecord> connections = runningData.getConnections(connection);
            if (connections == null) {
                Logger.info(TAG, "unbindGuestService connections not found for: %s", connection.asBinder());
                return false;
            }

            Logger.verbose(TAG, "unbindGuestService unbind conn(%s) for records: %s", connection.asBinder(), connections.size());
            while (connections.size() > 0) {
                ConnectionRecord r = connections.get(0);
                removeConnectionLocked(r, null, null);
                // If removeConnectionLocked left the head entry in this list, it is dropped here.
                // Without this the while loop would see the same record forever.
                if (connections.size() > 0 && connections.get(0) == r) {
                    // the record was not removed, so remove it here
                    Logger.info(TAG, "unbindGuestService %s not remove for binder(%s)", r, connection.asBinder());
                    connections.remove(0);
                }
            }

            return true;
        }
    }

    @Override
    public void unbindFinished(IBinder serviceToken, Intent intent, boolean doRebind) {
        synchronized (this) {
            ServiceRecord r = asServiceRecord(serviceToken);
            if (r == null) {
                Logger.info(TAG, "unbindFinished call with unknown service token(%s) for intent: %s", serviceToken, intent);
                return;
            }

            // Bindings are keyed by Intent.FilterComparison, so intents that differ only in extras
            // share one binding record.
            Intent.FilterComparison filter = new Intent.FilterComparison(intent);
            IntentBindingRecord b = r.intentBindings.get(filter);
            if (b != null) {
                // With clients still bound, a rebind is scheduled now. Otherwise rebind is
                // remembered, and bindService checks it when the next first connection appears.
                if (b.connections.size() > 0) {
                    requestServiceBindingLocked(r, b, true);
                } else {
                    b.rebind = true;
                }
            }
        }
    }

    @Override
    public void serviceDoneExecuting(IBinder token, int type, int startId, int res) {
        synchronized (this) {
            ServiceRecord r = asServiceRecord(token);
            if (r == null) {
                Logger.info(TAG, "serviceDoneExecuting(%d) for token(%s) found empty record", type, token);
                return;
            }

            Logger.verbose(TAG, "serviceDoneExecuting(%d) for record: %s", type, r);

            // Type 1 (start) only validates the result code and reports unknown ones. Type 2
            // resets the record when it was stopping. Other types are ignored.
            if (1 == type) {
                switch (res) {
                    case Service.START_STICKY_COMPATIBILITY:
                    case Service.START_STICKY:
                    case Service.START_NOT_STICKY:
                    case Service.START_REDELIVER_INTENT:
                        break;
                    default:
                        ErrorReporter.getInstance().report(new RuntimeException(
                                "Unknown service start result: " + res), "SERVICE_DONE_EXECUTING", null);
                        break;
                }
            } else if (2 == type) {
                // With stopping true, both bindings and process are reset. With stopping false,
                // both flags are false and nothing changes.
                resetServiceRecord(r, r.stopping, r.stopping);
            }
        }
    }

    /**
     * forceBindings clears the stopping flag and all bindings. forceProcess detaches the process
     * and zeroes createdAt, so the next bring-up creates the service again.
     */
    private void resetServiceRecord(ServiceRecord r, boolean forceBindings, boolean forceProcess) {
        if (forceBindings) {
            r.stopping = false;
            r.intentBindings.clear();
        }

        if (forceProcess) {
            r.process = null;
            r.createdAt = 0L;
        }
    }

    private void forceStopServiceRecord(ServiceRecord record) {
        resetServiceRecord(record, true, true);
    }

    @Override
    public void publishService(IBinder serviceToken, Intent intent, IBinder service) {
        synchronized (this) {
            // Unknown tokens and intents with no matching binding are ignored silently.
            ServiceRecord r = asServiceRecord(serviceToken);
            if (r != null) {
                Intent.FilterComparison filter = new Intent.FilterComparison(intent);
                IntentBindingRecord b = r.intentBindings.get(filter);
                ComponentName component = ComponentUtils.toComponentName(r.serviceInfo);
                if (b != null) {
                    // The binder is cached, so later bindService calls and peekService can use it
                    // without asking the guest again.
                    b.binder = service;
                    b.bound = true;
                    b.published = true;
                    for (int conni = r.connections.size() - 1; conni >= 0; conni--) {
                        ArrayList<ConnectionRecord> clist = r.connections.valueAt(conni);
                        for (int i = 0; i < clist.size(); i++) {
                            ConnectionRecord c = clist.get(i);
                            // Only connections whose binding matches this intent's filter receive
                            // the new binder; connections to other intents of the same service are
                            // left alone.
                            if (filter.equals(c.binding.intentBinding.filter)) {
                                connectService(c.connection, component, service, false);
                            }
                        }
                    }
                }
            }

        }

    }

    @Override
    public IBinder peekService(Intent intent, int userId) {
        // Never creates a record or starts anything; it only returns an already published binder.
        // It returns null when the intent doesn't resolve, no record exists, or no binding matches
        // the filter.
        synchronized (this) {
            ServiceInfo serviceInfo = resolveServiceInfo(intent, userId);
            if (serviceInfo == null) {
                Logger.info(TAG, "peekService serviceInfo not resolved for intent: %s", intent);
                return null;
            }

            Logger.verbose(TAG, "peekService resolved serviceInfo: %s", serviceInfo);


            ServiceRecord serviceRecord = runningData.getServiceRecord(serviceInfo, false);
            if (serviceRecord == null) {
                Logger.info(TAG, "peekService service record not found for serviceInfo: %s", serviceInfo);
                return null;
            }

            IntentBindingRecord b = serviceRecord.intentBindings.get(new Intent.FilterComparison(intent));
            return b != null ? b.binder : null;
        }
    }

    /**
     * A service counts as started when a start was requested or any client is bound.
     * bringDownServiceLocked stops nothing while this is true.
     */
    private boolean isServiceStarted(ServiceRecord record) {
        if (record.startRequested)
            return true;

        if (record.isBound())
            return true;

        return false;
    }

    /**
     * skipApp and skipAct are passed to RunningData so that a process or activity whose connection
     * list the caller is already clearing can be skipped. cleanupProcessRecord passes the dying
     * process for this reason.
     */
    private void removeConnectionLocked(ConnectionRecord c, ProcessRecordG skipApp,
                                        ActivityRecordG skipAct) {
        runningData.removeConnection(c, skipApp, skipAct);

        // Connections marked dead by bringDownServiceLocked skip both the unbind and the
        // bring-down, since that service is already being torn down.
        if (!c.dead) {
            ServiceBinding b = c.binding;
            ServiceRecord service = b.service;

            // An unbind is scheduled only when the last connection for this intent binding has
            // gone, a bind was actually requested, and the service is running.
            if (service.process != null && service.process.getAppThread() != null
                    && service.createdAt > 0L
                    && b.intentBinding.connections.size() == 0
                    && b.intentBinding.bindRequested) {
                b.intentBinding.bindRequested = false;
                b.intentBinding.rebind = false;

                Intent intent = b.intentBinding.filter.getIntent();
                Logger.verbose(TAG, "removeConnectionLocked scheduleUnbindService for record: %s, intent: %s", service, intent);
                try {
                    service.process.getProcessHandler().stopService(service, intent);
                } catch (Exception e) {
                    Logger.info(TAG, "removeConnectionLocked scheduleUnbindService exception: ", e);
                    forceStopServiceRecord(service);
                }
            }

            // Only auto-create connections try to stop the service, and bringDownServiceLocked
            // still declines while the service is started or bound.
            if ((c.flags & Context.BIND_AUTO_CREATE) != 0) {
                bringDownServiceLocked(service);
            }
        }
    }

    /**
     * Drops an activity's bindings under the lock using the same rules as unbindService.
     */
    public void removeActivityConnections(ActivityRecordG activityRecord) {
        synchronized (this) {
            for (ConnectionRecord record : activityRecord.connections) {
                removeConnectionLocked(record, null, null);
            }
        }
    }

    /**
     * Stops at the first binding that can't be requested; requestServiceBindingLocked returns
     * false when the service isn't created yet or the remote call fails.
     */
    private void requestServiceBindings(ServiceRecord r) {
        for (IntentBindingRecord binding : r.intentBindings.values()) {
            if (!requestServiceBindingLocked(r, binding, false)) {
                break;
            }
        }
    }

    /**
     * Returns false when the service has not been created or scheduleBindService throws, and true
     * otherwise, including when no bind was needed. A bind is sent only when the binding is
     * unbound or a rebind is forced, and only if it has connections. A rebind leaves bound
     * unchanged.
     */
    private boolean requestServiceBindingLocked(ServiceRecord r, IntentBindingRecord binding, boolean rebind) {
        if (r.process == null || r.createdAt <= 0L) {
            return false;
        }

        if (!binding.bound || rebind) {
            if (binding.connections.size() > 0) {
                Intent intent = binding.filter.getIntent();
                Logger.verbose(TAG, "requestServiceBindingLocked scheduleBindService for record: %s, intent: %s", r, intent);
                try {
                    r.process.getProcessHandler().scheduleBindService(r, intent, rebind);
                    if (!rebind) {
                        binding.bound = true;
                    }
                    binding.bindRequested = true;
                    binding.rebind = false;
                } catch (RemoteException e) {
                    Logger.warn(TAG, "requestServiceBindingLocked scheduleBindService exception: ", e);
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public ParceledListSliceG<ActivityManager.RunningServiceInfo> getRunningServices(int maxServiceCnt, int flags, int userId) {
        return runningData.getRunningServices(maxServiceCnt, flags, userId);
    }

    @Override
    public void setServiceForeground(ComponentName component, IBinder serviceToken, int serviceId, Notification notification, boolean removeNotification, int pid) {
        // The token is cast directly to ServiceRecord, so a non-null token must be a ServiceRecord
        // handed out by this class.
        ServiceRecord r = (ServiceRecord) serviceToken;
        Logger.verbose(TAG, "setServiceForeground: id=%s, remove=%s, notification=%s, record=%s", serviceId, removeNotification, notification, r);
        if (r != null) {
            // A nonzero id makes the service foreground and requires a notification. Switching ids
            // cancels the old one first: foregroundId 3 followed by a call with 7 cancels 3 and
            // posts 7. An id of 0 with removeNotification cancels the current notification and
            // clears both fields.
            if (serviceId != 0) {
                if (notification == null) {
                    throw new IllegalArgumentException("null notification");
                }
                if (r.foregroundId != serviceId) {
                    if (r.foregroundId != 0) {
                        cancelNotification(pid, r.foregroundId, r.serviceInfo.packageName);
                    }
                    r.foregroundId = serviceId;
                }

                r.foregroundNotification = notification;
                notifyNotification(pid, serviceId, r.serviceInfo.packageName, notification);
            } else if (removeNotification) {
                cancelNotification(pid, r.foregroundId, r.serviceInfo.packageName);
                r.foregroundId = 0;
                r.foregroundNotification = null;
            }
        }
    }

    /**
     * The package name serves as the guest tag. NotificationHelper maps the guest id, tag and pid
     * to the id and tag actually used with the host NotificationManager. The real tag is derived
     * from the real id, so the id must be computed first.
     */
    private void cancelNotification(int pid, int id, String tag) {
        NotificationHelper helper = NotificationHelper.get();

        int realId = helper.getRealId(id, tag, null, pid);
        String realTag = helper.getRealTag(realId, tag, null, pid);

        Logger.verbose(TAG, "cancelNotification: id=%d, tag=%s", realId, realTag);
        notificationManager.cancel(realTag, realId);
    }

    // don't care whether success
    private void notifyNotification(int pid, int id, String tag, Notification notification) {
        NotificationHelper helper = NotificationHelper.get();

        int realId = helper.getRealId(id, tag, null, pid);
        String realTag = helper.getRealTag(realId, tag, null, pid);

        // The mapping is recorded with the helper before posting, so a later cancel for the same
        // guest id and pid resolves to the same host id and tag.
        helper.addNotification(realId, realTag, tag, pid, notification);

        try {
            Logger.verbose(TAG, "notifyNotification: id=%s, tag=%s, notification=%s", realId, realTag, notification);
            notificationManager.notify(realTag, realId, notification);
        } catch (Throwable e) {e.printStackTrace();}
    }

    public boolean bindServiceToGuest(Intent who, ServiceConnection conn, int flags, GaiaUserHandle user) {
        // Works on a copy so the caller's intent is not modified. The guest user id travels as an
        // extra, and the bind goes through the host Context.
        Intent newIntent = new Intent(who);

        if(user != null) {
            newIntent.putExtra("GaiaKey@_vuser_id_", user.getIdentifier());
        }
        return ClientCore.get().getContext().bindService(newIntent, conn, flags);
    }

    private void connectService(ServiceConnectionProxy conn, ComponentName component, IBinder binder, boolean dead) {
        try {
            // Remote failures are only logged, so a dead client does not interrupt loops that
            // notify several connections.
            conn.onServiceConnected(component, binder, dead);
        } catch (RemoteException e) {
            Logger.debug(TAG, "connect service(%s, %s, %s) with IBinder(%s) failed", conn, component, dead, binder);
        }
    }

    // ==========================SERVICE===================================

    @Override
    public Intent getIntentForSender(final Intent intent, final IntentReceiverProxy intentReceiverProxy, final int userId, final int callingPid, final String callingPackage) {

        // Copies the guest broadcast, enforces sender rules for non-system user ids, applies side
        // effects for package actions, drops shortcut actions by returning null, and otherwise
        // returns the intent rewritten by IntentRedirector.
        Logger.verbose(TAG, "broadcastIntentLocked(vuid:%s): %s", userId, intent);

        Intent shellIntent = new Intent(intent);
        // FLAG_RECEIVER_REGISTERED_ONLY limits delivery of the host broadcast to dynamically
        // registered receivers.
        shellIntent.addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY);

        int vuserId = GaiaUserHandle.getVuserId(userId);
        // Only user id 0 is treated as a system sender here.
        boolean isSystem = (userId == 0);

        String action = shellIntent.getAction();
        boolean isProtected = ActionFilter.isProtectedAction(action);

        if (!isSystem) {
            if (isProtected) {
                String msg = "Permission Denial: not allowed to send broadcast " + action + " from pid=" + callingPid + ", uid=" + userId;
                Logger.info(TAG, msg);
                throw new SecurityException(msg);
            } else if (AppWidgetManager.ACTION_APPWIDGET_CONFIGURE.equals(action)
                    || AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {
                if (callingPackage == null) {
                    String msg = "Permission Denial: not allowed to send broadcast " + action + " from unknown caller.";
                    Logger.info(TAG, msg);
                    throw new SecurityException(msg);
                } else if (shellIntent.getComponent() != null) {
                    if (!shellIntent.getComponent().getPackageName().equals(callingPackage)) {
                        String msg = "Permission Denial: not allowed to send broadcast " + action + " to " + shellIntent.getComponent().getPackageName() + " from " + callingPackage;
                        Logger.info(TAG, msg);
                        throw new SecurityException(msg);
                    }
                } else {
                    shellIntent.setPackage(callingPackage);
                }
            }
        }

        if (action != null) {
            switch (action) {
                case Intent.ACTION_UID_REMOVED:
                case Intent.ACTION_PACKAGE_REMOVED:
                case Intent.ACTION_PACKAGE_CHANGED:
                case Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE:
                case Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE:
                case Intent.ACTION_PACKAGES_SUSPENDED:
                case Intent.ACTION_PACKAGES_UNSUSPENDED:
                    // Package-state actions from any non-system sender are rejected before the
                    // side effects below run.
                    if (!isSystem) {
                        String msg = "Permission Denial: " + shellIntent.getAction()
                                + " broadcast from " + callingPackage + " (pid=" + callingPid
                                + ", uid=" + userId + ")"
                                + " requires "
                                + Manifest.permission.BROADCAST_PACKAGE_REMOVED;
                        Logger.info(TAG, msg);
                        throw new SecurityException(msg);
                    }
                    switch (action) {
                        case Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE: {
                            String pkgList[] = shellIntent.getStringArrayExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST);
                            // Every listed package is force-stopped for the guest user before the
                            // change is passed to onPackagesChanged.
                            for (String pkg : pkgList) {
                                forceStopPackage(pkg, vuserId);
                            }
                            onPackagesChanged(1, pkgList, vuserId);
                            break;
                        }
                        case Intent.ACTION_PACKAGE_REMOVED:
                        case Intent.ACTION_PACKAGE_CHANGED: {
                            Uri data = shellIntent.getData();
                            if (data != null) {
                                String pkg = data.getSchemeSpecificPart();
                                // EXTRA_DONT_KILL_APP set to true keeps the package's processes
                                // running.
                                if (pkg != null
                                        && !shellIntent.getBooleanExtra(Intent.EXTRA_DONT_KILL_APP, false)) {
                                    forceStopPackage(pkg, vuserId);
                                }
                            }
                            break;
                        }
                    }
                    break;
                case Intent.ACTION_PACKAGE_REPLACED: {
                    Uri data = shellIntent.getData();
                    if (data != null) {
                        String pkg = data.getSchemeSpecificPart();
                        if (pkg != null) {
                            onPackagesChanged(3, new String[]{pkg}, vuserId);
                        }
                    }
                    break;
                }
                case Intent.ACTION_PACKAGE_ADDED:
                    break;
                case "android.intent.action.PACKAGE_DATA_CLEARED":
                    break;
                case "android.intent.action.TIMEZONE_CHANGED":
                case "android.intent.action.TIME_SET":
                case "android.intent.action.PROXY_CHANGE":
                case "android.security.action.TRUST_STORE_CHANGED":
                    break;
                case "android.hardware.action.NEW_PICTURE":
                case "android.hardware.action.NEW_VIDEO":
                    shellIntent.addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY);
                    break;
                case "com.android.launcher.action.INSTALL_SHORTCUT":
                case "com.android.launcher.action.UNINSTALL_SHORTCUT":
                case Intent.ACTION_CREATE_SHORTCUT:
                    // Shortcut install, uninstall and create broadcasts are dropped: null is
                    // returned and nothing is sent.
                    return null;
            }
        }

        // Every action not returned above reaches the redirector with the guest user id.
        return IntentRedirector.redirect(shellIntent, vuserId);
    }

    /**
     * The guest's original broadcast, if carried under an extra of the wrapper, replaces the
     * wrapper before it is restored and dispatched. The method always returns true.
     */
    boolean handleStaticBroadcast(int vuid, ActivityInfo info, Intent intent, PendingResultData pendingResultData) {
        Intent broadcast = (Intent) intent.getParcelableExtra("GaiaKey@_guest_intent_");

        Logger.error(TAG, new Object[]{"handleStaticBroadcast vuid:", vuid, " real:", broadcast, " info:", info});
        if (broadcast != null) {
            intent = broadcast;
        }

        IntentRedirector.restoreGuestIntent(intent);
        handleStaticBroadcastAsUser(vuid, info, intent, pendingResultData);
        return true;
    }

    private void handleStaticBroadcastAsUser(int userId, ActivityInfo info, Intent broadcast, PendingResultData pendingResultData) {
        synchronized (this) {
            // Looks up an existing process by name under this id first; a new process is started
            // only when none is found.
            ProcessRecordG r = runningData.getProcessByName(info.processName, userId);
            if (r == null) {
                Logger.verbose(TAG, "handleStaticBroadcastAsUser process(%s) newly start process", info.processName);
                r = startProcessForComponent(info, GaiaUserHandle.getVuserId(userId));
            }

            Logger.verbose(TAG, "handleStaticBroadcastAsUser vuid(%s) processRecord(%s) info(%s) for intent: %s", userId, r, info, broadcast);

            // When there is no process or it has no app thread, the pending result is finished so
            // an ordered broadcast is not left waiting.
            if (r == null || r.getAppThread() == null) {
                Logger.info(TAG, "process(%s) inactive for performStaticReceiver", info.processName);
                if (pendingResultData != null) {
                    pendingResultData.finish();
                }
            } else {
                performStaticReceiver(r.getProcessHandler(), info, broadcast, pendingResultData);
            }
        }
    }

    private void performStaticReceiver(GuestProcessHandler handler, ActivityInfo info, Intent intent,
                                       PendingResultData pendingResultData) {
        ComponentName componentName = ComponentUtils.toComponentName(info);
        try {
            handler.scheduleReceiver(info.processName, componentName, intent, pendingResultData);
        } catch (Throwable e) {
            if (pendingResultData != null) {
                pendingResultData.finish();
            }
        }
    }

    public void broadcastIntent(Intent intent) {
        // Sends to every guest user through GaiaUserHandle.VUSER_ALL.
        broadcastIntentAsUser(intent, GaiaUserHandle.VUSER_ALL);
    }

    public void broadcastIntentAsUser(Intent intent, GaiaUserHandle userName) {
        // A null user handle falls back to user 0.
        sendBroadcastLocked(intent, userName == null ? 0 : userName.getIdentifier());
    }

    public void sendBroadcastLocked(Intent intent, int vuserId) {
        // The redirector may return null to cancel a broadcast; in that case nothing is sent.
        Intent shellIntent = IntentRedirector.redirect(intent, vuserId);
        if (shellIntent == null) {
            Logger.verbose(TAG, "broadcast intent was canceled by gaia: %s", shellIntent);
            return;
        }

        ClientCore.get().getContext().sendBroadcast(shellIntent);
    }

    public void sendOrderedBroadcastAsUser(Intent intent, GaiaUserHandle user, String permission,
                                      BroadcastReceiver resultReceiver, Handler scheduler, int initialCode,
                                      String initialData, Bundle initialExtras) {
        // Same redirection as sendBroadcastLocked, but delivered as an ordered broadcast so the
        // result receiver and initial values reach the host call. A null user maps to 0.
        Intent newIntent = IntentRedirector.redirect(intent, user == null ? 0 : user.getIdentifier());
        if (newIntent == null) {
            Logger.verbose(TAG, "broadcast intent was canceled by gaia: %s", newIntent);
            return;
        }

        ClientCore.get().getContext().sendOrderedBroadcast(newIntent, permission, resultReceiver,
                scheduler, initialCode, initialData, initialExtras);
    }

    /**
     * Both package notifications carry the uid and flags as standard extras and go to all guest
     * users through broadcastIntent.
     */
    public void notifyPackageAdded(String packageName, int appId, boolean replacing) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PACKAGE_ADDED);
        intent.setData(buildPackageUri(packageName));
        intent.putExtra(Intent.EXTRA_UID, appId);
        intent.putExtra(Intent.EXTRA_REPLACING, replacing);
        broadcastIntent(intent);
    }

    public void notifyPackageRemoved(String packageName, int appId, boolean dataRemoved, boolean replacing) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PACKAGE_REMOVED);
        intent.setData(buildPackageUri(packageName));
        intent.putExtra(Intent.EXTRA_UID, appId);
        intent.putExtra(Intent.EXTRA_DATA_REMOVED, dataRemoved);
        intent.putExtra(Intent.EXTRA_REPLACING, replacing);
        broadcastIntent(intent);
    }

    private Uri buildPackageUri(String packageName) {
        return new Uri.Builder()
                .scheme("package")
                .appendPath(packageName).build();
    }

    @Override
    public boolean isProcessAlive(int pid) {
        // The pid argument is treated as a guest vpid, here and in the pid lookups that follow.
        return runningData.getProcessByVpid(pid) != null;
    }

    @Override
    public int getVuidForPid(int pid) {
        ProcessRecordG processRecordG = runningData.getProcessByVpid(pid);
        if(processRecordG != null) {
            return processRecordG.vuid;
        }
        // Returns 0 when no guest process has this vpid.
        return 0;
    }

    @Override
    public String getPackageNameForPid(int pid) {
        ProcessRecordG processRecordG = runningData.getProcessByVpid(pid);
        if(processRecordG != null) {
            return processRecordG.applicationInfo.packageName;
        }
        return null;
    }

    @Override
    public String getProcessName(int pid) {
        ProcessRecordG processRecordG = runningData.getProcessByVpid(pid);
        if(processRecordG != null) {
            return processRecordG.processName;
        }
        return null;
    }

    @Override
    public List<String> getPackageList(int pid) {
        ProcessRecordG processRecordG = runningData.getProcessByVpid(pid);
        if(processRecordG != null) {
            // Returns a new list, so callers cannot change the record's package set; unknown vpids
            // give an empty list.
            return new ArrayList<String>(processRecordG.packageNames);
        }
        return Collections.emptyList();
    }

    @Override
    public int getFreeStubCount(boolean inMirror) {
        return runningData.getFreeSlotCount(inMirror);
    }

    /**
     * Returns -1 when the package isn't installed. Otherwise the vuid is built from the user id
     * and the package's appId, and a stub slot is requested in the package's mirror or normal
     * pool.
     */
    private int getVpidForComponent(ComponentInfo info, int userId) {
        String pkgName = info.packageName;
        String processName = ComponentUtils.getProcessName(info);

        PackageSettingG ps = GaiaPackageStore.getInstance().getPackageSetting(pkgName);
        if (ps == null) {
            return -1;
        }

        int vuid = GaiaUserHandle.getVuid(userId, ps.appId);
        return allocateStub(ps.isInstalledInMirror(), vuid, pkgName, processName);
    }

    private int allocateStub(boolean inMirror, int vuid, String pkgName, String processName) {
        // The result is a vpid; -1 means no stub slot was available.
        return runningData.queryGuestProcessVpid(inMirror, vuid, pkgName, processName);
    }

    @Override
    public int initGuestProcess(String pkgName, String procName, int userId) {
        Logger.debug(TAG, "initGuestProcess pkgName:" + pkgName);
        // The tracker logs how long the lock took to acquire and how long the start took.
        ProgressTracker progressTracker = new ProgressTracker("initprocess ");

        progressTracker.start();
        synchronized (this) {
            Logger.error(TAG, "initGuestProcess ", progressTracker.mark("after synchronized").elapsed());
            ProcessRecordG r = startProcessIfNeededLocked(procName, pkgName, userId);
            Logger.error(TAG, "initGuestProcess ", progressTracker.mark("after startProcess").elapsed());
            // Returns the vpid of the started or reused process, or -1 when the start failed.
            return (r == null ? -1 : r.vpid);
        }
    }

    @Override
    public int ensureGuestProcessAttached(Bundle res) {
        Logger.verbose(TAG, "ensureGuestProcessAttached: res=%s", res);

        String procName = res.getString("GaiaKey@_process_name_");
        String pkgName = res.getString("GaiaKey@_package_name_");
        int vpid = res.getInt("GaiaKey@_vpid_");
        int userId = res.getInt("GaiaKey@_vuser_id_");
        ApplicationInfo applicationInfo = GaiaPackageStore.getInstance().getApplicationInfo(pkgName, 0, userId);
        if (applicationInfo == null) {
            Logger.info(TAG, "ensureGuestProcessAttached: app(%s) not installed!", pkgName);
            return -1;
        }
        int vuid = GaiaUserHandle.getVuid(userId, applicationInfo.uid);

        synchronized (this) {
            if (runningData.getProcessByName(procName, vuid) != null) {
                return 0; // already attached
            }

            ProcessRecordG u = new ProcessRecordG(applicationInfo, procName, vuid, vpid);
            if (!attachClientLocked(u, res)) {
                Logger.info(TAG, "ensureGuestProcessAttached: process(%s) newly attached failed", procName);
                return -2;
            }

            return 1;
        }
    }

    /**
     * Takes no lock itself; every caller in this class invokes it inside a synchronized block.
     */
    ProcessRecordG startProcessForComponent(ComponentInfo component, int userId) {
        return startProcessIfNeededLocked(ComponentUtils.getProcessName(component), component.packageName, userId);
    }

    ProcessRecordG startProcessIfNeededLocked(String procName, String pkgName, int userId) {
        PackageSettingG packageSetting = GaiaPackageStore.getInstance().getPackageSetting(pkgName);
        ApplicationInfo applicationInfo = GaiaPackageStore.getInstance().getApplicationInfo(pkgName, 0, userId);
        if (packageSetting == null || applicationInfo == null) {
            Logger.info(TAG, "startProcessIfNeedLocked: app(%s) not installed!", pkgName);
            return null;
        }
        // The first-launch broadcast is sent only for user 0, and only once per package, because
        // the launched flag is set right after.
        if(userId == 0 && !packageSetting.isLaunched(userId)) {
            Logger.info(TAG, "startProcessIfNeedLocked: app(%s) first launch", pkgName);
            sendFirstLaunchBroadcast(packageSetting, userId);
            packageSetting.setLaunched(userId, true);
        }
        int vuid = GaiaUserHandle.getVuid(userId, applicationInfo.uid);
        ProcessRecordG old = runningData.getProcessByName(procName, vuid);
        Logger.verbose(TAG, "startProcessIfNeedLocked find %s vuid(%d)", old, vuid);
        if (old != null) {
            // An existing record is re-initialized through its stub provider and reused if that
            // succeeds. If it fails, the code falls through and allocates a new stub.
            if (startGuestProcess(old)) {
                return old;
            }
            Logger.info(TAG, "startProcessIfNeedLocked process(%s) dead", old);
        } else {
            Logger.info(TAG, "startProcessIfNeedLocked: process(%s) not found", procName);
        }

        boolean inMirror = packageSetting.isInstalledInMirror();
        // With fewer than three free stubs in the package's pool, every guest process is killed
        // before allocating.
        if (getFreeStubCount(inMirror) < 3) {
            Logger.warn(TAG, "startProcessIfNeedLocked: stub count is not enough, begin to kill app!");
            killGuestAppsAll();
        }

        int vpid = allocateStub(inMirror, vuid, pkgName, procName);
        if (vpid == -1) {
            Logger.error(TAG, "startProcessIfNeedLocked: no stub to start process(%s)", new Object[]{procName});
            return null;
        }

        Logger.verbose(TAG, "startProcessIfNeedLocked: process(%s) use free stub vpid: %d", procName, vpid);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Logger.verbose(TAG, "startProcessIfNeedLocked: process(%s) of app(%s) new start primaryCpuAbi: %s", procName, applicationInfo.packageName, ApplicationInfoCAG.L21.primaryCpuAbi().get(applicationInfo));
        } else {
            Logger.verbose(TAG, "startProcessIfNeedLocked: process(%s) of app(%s) new start", procName, applicationInfo.packageName);
        }

        // The new record is not yet in RunningData; attachClientLocked adds it once the stub
        // reports a client binder and app thread.
        ProcessRecordG r = new ProcessRecordG(applicationInfo, procName, vuid, vpid);
        if (!startGuestProcess(r)) {
            Logger.info(TAG, "startProcessIfNeedLocked: newly start failed: %s", r);
            return null;
        }

        // The package name is added only for newly started records; a reused record keeps the set
        // it already had.
        r.packageNames.add(applicationInfo.packageName);
        return r;
    }

    /**
     * Call from binder thread when guest process death were detected
     */
    private void onProcessDead(ProcessRecordG r) {
        // Runs on a binder thread, so the lock is taken before touching shared state. The process
        // is removed first, then its connections and services are cleaned, then its activities are
        // destroyed.
        synchronized (this) {
            Logger.info(TAG, "onProcessDead(receive DeathRecipient): %s", r);
            runningData.removeProcess(r);
            cleanupProcessRecord(r);

            for (ActivityRecordG activity : runningData.removeActivitiesByVpid(r.getPid())) {
                Logger.verbose(TAG, "onProcessDead activity: %s", activity);
                activityStarter.destroyRecord(activity);
            }
        }
    }

    private void cleanupProcessRecord(ProcessRecordG r) {
        // clean up the dead process data
        for (int conni = r.connections.size() - 1; conni >= 0; conni--) {
            ConnectionRecord c = r.connections.valueAt(conni);
            removeConnectionLocked(c, r, null);
        }
        r.connections.clear();

        // Services hosted in the dead process lose their process and createdAt, and every binding
        // is reset. The next start or bind then recreates the service and binds it again.
        for (ServiceRecord serviceRecord : runningData.removeServicesByPid(r.getPid())) {
            Logger.verbose(TAG, "onProcessDead service: %s", serviceRecord);
            serviceRecord.process = null;
            serviceRecord.createdAt = 0L;
            for (int i = serviceRecord.intentBindings.size() - 1; i >= 0; i--) {
                IntentBindingRecord binding = serviceRecord.intentBindings.valueAt(i);
                binding.binder = null;
                binding.bindRequested = false;
                binding.published = false;
                binding.bound = false;
            }
        }
    }

    private boolean startGuestProcess(ProcessRecordG r) {
        Bundle in = new Bundle();
        in.putString("GaiaKey@_process_name_", r.processName);
        in.putString("GaiaKey@_package_name_", r.applicationInfo.packageName);
        in.putInt("GaiaKey@_vuid_", r.vuid);
        in.putInt("GaiaKey@_vpid_", r.vpid);

        // The stub provider's authority is derived from the vpid, so each stub slot answers for
        // its own process. A null reply means the stub did not respond; the process is killed and
        // false returned.
        Bundle res = ProviderCaller.callAuthority(ClassTags.stubAuthority(r.vpid), ClientCore.get().getContext(), "_GAIA|_init_process_", null, in);
        if (res == null) {
            Logger.error(TAG, "call stub provider failed for %s", new Object[]{r});
            killGuestProcess(r);
            return false;
        }

        Logger.verbose(TAG, "call stub provider returned: %s", res);

        return attachClientLocked(r, res);
    }

    private boolean attachClientLocked(ProcessRecordG r, Bundle res) {
        // The guest reports its real pid and its client binder. A missing client or app thread
        // kills that pid and fails the attach.
        final int pid = res.getInt("GaiaKey@_pid_");
        final IBinder handlerBinder = BundleHelper.getBinder(res, "GaiaKey@_guest_client_");

        GuestProcessHandler handler = GuestProcessHandler.GuestProcessHandlerStub.asInterface(handlerBinder);
        if (handler == null) {
            Logger.error(TAG, "attachClientLocked kill app with pid(%d) for no client holds", new Object[]{pid});
            killProcessAndCleanup(pid);
            return false;
        }

        IInterface threadBinder = null;
        try {
            threadBinder = ApplicationThreadHelper.asApplicationThread(handler.getProcessBinder());
        } catch (RemoteException e) {
        }
        if (threadBinder == null) {
            Logger.error(TAG, "attachClientLocked kill app with pid(%d) for no threadBinder", new Object[]{pid});
            killProcessAndCleanup(pid);
            return false;
        }

        // The existing record for the same process name and vuid decides whether this attach
        // reuses a record or registers a new one.
        ProcessRecordG oldProcessRecord = runningData.getProcessByName(r.processName, r.vuid);

        // The recreated flag means the stub reports a process other than the one requested; in
        // that case the method returns false.
        boolean recreated = res.getBoolean("GaiaKey@_guest_process_changed_");
        boolean watchForDeath = false;
        ProcessRecordG u = null;

        // Four cases. No old record and not recreated: r is attached. No old record and recreated:
        // r is dropped and a new record is built from the bundle. Old record and not recreated:
        // the old record is reattached. Old record and recreated: the old record is dropped and
        // nothing is attached.
        if (oldProcessRecord == null) {
            if (recreated) {
                runningData.removeProcess(r);
                r.markDead();

                String procName = res.getString("GaiaKey@_process_name_");
                String pkgName = res.getString("GaiaKey@_package_name_");
                int vuid = res.getInt("GaiaKey@_vuid_");
                int vpid = res.getInt("GaiaKey@_vpid_");

                u = new ProcessRecordG(pkgName, procName, vuid, vpid);
                Logger.info(TAG, "attachClientLocked rebuild processRecord for %s", u);
            } else {
                u = r;
            }
            // A death link is set only when no record existed before; a reattached old record
            // keeps the link it already had.
            watchForDeath = true;
        } else {
            if (recreated) {
                Logger.error(TAG, "NEVER HAPPEN: not start app from old exist ProcessRecord(processName, vuid)", new Object[0]);
                runningData.removeProcess(oldProcessRecord);
                oldProcessRecord.markDead();
            } else {
                u = oldProcessRecord;
            }
        }

        if (u != null) {
            u.attach(pid, handler, threadBinder);
            // Tells RunningData the slot's previous occupant is gone for this vpid and process
            // name before the attached record is added.
            runningData.onProcessGone(u.vpid, u.processName);
            runningData.addProcess(u);
            Logger.verbose(TAG, "attachClientLocked attach %s", u);
        }

        // watch the guest client binder to clean up when the process dies
        if (watchForDeath) {
            try {
                final ProcessRecordG uu = u;
                handlerBinder.linkToDeath(new IBinder.DeathRecipient() {
                    @Override
                    public void binderDied() {
                        try {
                            // Unlinks first, then runs onProcessDead in finally, so cleanup
                            // happens even if unlinking throws.
                            handlerBinder.unlinkToDeath(this, 0);
                        } catch (Throwable tr) {
                            Logger.info(TAG, "%s unlinkToDeath failed: %s", uu, tr.getMessage());
                        } finally {
                            onProcessDead(uu);
                        }
                    }
                }, 0);
            } catch (RemoteException e) {
                Logger.info(TAG, "attachClientLocked unlinkToDeath failed: ", e);
            }
        }

        if (recreated) {
            Logger.info(TAG, "process changed from %s to %s", r, u);
        }

        // Returns false whenever the stub reported a recreated process, even if a rebuilt record
        // was attached; callers treat this as a failed start.
        return !recreated;
    }

    /**
     * Builds the host's own process record. It has no GuestProcessHandler, and its application
     * thread is read from the current ActivityThread.
     */
    private ProcessRecordG createSelfProcessRecord() {
        ApplicationInfo applicationInfo = ClientCore.get().getHostPackageInfo().applicationInfo;
        String processName = ClientCore.get().getProcessName();
        int vuid = ClientCore.get().getVuid();
        int vpid = ClientCore.get().getVpid();

        ProcessRecordG processRecord = new ProcessRecordG(applicationInfo, processName, vuid, vpid);
        processRecord.attach(ClientCore.get().getPid(),
                null, ApplicationThreadHelper.asApplicationThread((IBinder) ActivityThreadCAG.G.getApplicationThread().call(ClientCore.get().getMainThread())));
        return processRecord;
    }

    private void sendFirstLaunchBroadcast(PackageSettingG ps, int vuserId) {
        // Carries the guest uid computed from the user id and appId, plus the user handle, and is
        // addressed to the package alone.
        Intent firstLaunch = new Intent(Intent.ACTION_PACKAGE_FIRST_LAUNCH,
                Uri.fromParts("package", ps.packageName, null));
        firstLaunch.setPackage(ps.packageName);
        firstLaunch.putExtra(Intent.EXTRA_UID, GaiaUserHandle.getVuid(vuserId, ps.appId));
        firstLaunch.putExtra(Intent.EXTRA_USER_HANDLE, vuserId);
        broadcastIntentAsUser(firstLaunch, new GaiaUserHandle(vuserId));
    }

    private static void killProcess(int pid) {
        // Non-positive pids are ignored.
        if (pid <= 0)
            return;

        Logger.info(TAG, "kill process pid: %d", pid);
        android.os.Process.killProcess(pid);
    }

    private void killProcessAndCleanup(int pid) {
        killProcess(pid);
        // The same number serves both as the real pid to kill and as the vpid key for removing the
        // record.
        ProcessRecordG processRecord = runningData.removeProcessByVpid(pid);
        if (processRecord != null) {
            processRecord.markDead();
        }
    }

    private void killGuestProcess(ProcessRecordG r) {
        // Records with a negative vpid are left untouched. Otherwise the real pid is killed, the
        // record removed and marked dead.
        if (r.vpid < 0) {
            return;
        }

        killProcess(r.getPid());
        runningData.removeProcess(r);
        r.markDead();
    }

    private void killGuestAppsAll() {
        Logger.warn(TAG, "killGuestAppsAll() called");

        // Runs through every registered process; called when free stubs run low in
        // startProcessIfNeededLocked.
        for (ProcessRecordG r : runningData.getAllProcesses()) {
            killGuestProcess(r);
        }
    }

    @Override
    public void killBackgroundApp(String pkgName, int vuserId) {
        Logger.info(TAG, "try killGuestAppByProcess(%s) with uid(%d)", pkgName, vuserId);

        // The package name is used as the process name, so only a process whose name equals the
        // package is matched.
        ProcessRecordG r = runningData.getProcessByName(pkgName, vuserId);
        if (r != null) {
            killGuestProcess(r);
        }
    }

    @Override
    public void forceStopPackage(String pkgName, int vuserId) {
        // Kills every process that RunningData lists for this package and user.
        for (ProcessRecordG r : runningData.getProcessesByPackage(pkgName, vuserId)) {
            Logger.info(TAG, "killGuestAppsByPkg pkg=%s vuserId=%s process: %s", pkgName, vuserId, r);
            killGuestProcess(r);
        }
    }

    @Override
    public void dispatchOpIntent(IBinder token, Intent intent) throws RemoteException {
        // Returns quietly when the binder matches no process or the process has no handler; the
        // host's own record has none.
        ProcessRecordG r = runningData.getProcessByBinder(token);
        if (r == null)
            return;

        GuestProcessHandler handler = r.getProcessHandler();
        if (handler == null)
            return;

        handler.sendIntent(intent);
    }

    public int stopUser(int userId, GaiaUserManagerService.UserStopCallback callback) {
        Logger.verbose(TAG, "what? why stop user(%d)", userId);
        // Kills every process whose userId matches, then notifies the callback. Always returns 0.
        for(ProcessRecordG process: runningData.getAllProcesses()) {
            if (process.userId == userId) {
                Logger.verbose(TAG, "Hooked AMS: kill process with uid(%d) pid(%d)", userId, process.getPid());
                killProcessAndCleanup(process.getPid());
            }
        }
        callback.onUserStopped(userId);
        return 0;
    }

    @Override
    public void registerBadgerListener(IBinder binder) {
        // Registering immediately pushes the current badge list, if any, to the new listener.
        badgerListener = BadgerChangeListener.BadgerChangeListenerStub.asInterface(binder);
        notifyBadgerListener();
    }

    @Override
    public void setBadgerInfo(BadgerInfo badgerInfo) {
        if (badgerInfo == null || badgerInfo.packageName == null) {
            return;
        }
        try {
            // The first BadgerInfo for a package is stored as is; later calls copy only the count
            // into it.
            if (!badgerInfos.containsKey(badgerInfo.packageName)) {
                badgerInfos.put(badgerInfo.packageName, badgerInfo);
            } else {
                badgerInfos.get(badgerInfo.packageName).badgerCount = badgerInfo.badgerCount;
            }
            Logger.debug(TAG, "notifyBadgerChange: pkg:" + badgerInfo.packageName + "; count=" + badgerInfo.badgerCount);
            notifyBadgerListener();
        } catch (Exception e) {
        }
    }

    private void notifyBadgerListener() {
        // Nothing is sent when no badges are stored or when the listener's binder is no longer
        // alive.
        if (badgerInfos == null || badgerInfos.isEmpty()) {
            return;
        }
        try {
            if (badgerListener != null && badgerListener.asBinder().isBinderAlive()) {
                ArrayList<BadgerInfo> infos = new ArrayList<BadgerInfo>();
                infos.addAll(badgerInfos.values());
                badgerListener.onBadgerChanged(infos);
            }
        } catch (Exception e) {
            Logger.warn(TAG, "notify badger change exception,", e);
        }
    }

    // ===============static helper====================================

    private static ContentResolver getContentResolver() {
        return ClientCore.get().getContext().getContentResolver();
    }

    /**
     * The MIME type is resolved through the host ContentResolver before matching. Returns null for
     * a null intent or when no activity matches.
     */
    static ActivityInfo resolveActivityInfo(Intent intent, int userId) {
        if (intent == null) {
            return null;
        }

        ResolveInfo resolveInfo = GaiaPackageStore.getInstance().resolveIntent(intent,
                intent.resolveTypeIfNeeded(getContentResolver()), 0, userId);
        if (resolveInfo == null)
            return null;

        return resolveInfo.activityInfo;
    }

    static ServiceInfo resolveServiceInfo(Intent intent, int userId) {
        // Resolves with flags 0.
        return resolveServiceInfoAsUser(intent, 0, userId);
    }

    static ServiceInfo resolveServiceInfoAsUser(Intent intent, int flags, int userId) {
        if (intent == null) {
            return null;
        }

        // Matches on the intent's explicit type only, unlike the activity path, which resolves the
        // type from the data URI.
        ResolveInfo resolveInfo = GaiaPackageStore.getInstance().resolveService(intent, intent.getType(), flags, userId);
        if (resolveInfo == null)
            return null;

        return resolveInfo.serviceInfo;
    }

    @Override
    public void resetState() {
    }

    @Override
    public void clearAllData() {
    }

    @Override
    public void killGuestProcess(int vpid) {
        // Unknown vpids are ignored; a known one goes through the same kill-and-remove path as the
        // other kill methods.
        ProcessRecordG r = runningData.getProcessByVpid(vpid);
        if (r != null) {
            killGuestProcess(r);
        }
    }

    @Override
    public int getCurrentUserId() {
        return guestUserId;
    }

    private void onPackagesChanged(int event ,String[] pkgList, int userId) {

    }
}
