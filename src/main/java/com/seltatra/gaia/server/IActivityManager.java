package com.seltatra.gaia.server;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.seltatra.gaia.client.stub.IntentReceiverProxy;
import com.seltatra.gaia.client.stub.ServiceConnectionProxy;
import com.seltatra.gaia.os.ParceledListSliceG;
import com.seltatra.gaia.remote.BadgerInfo;
import com.seltatra.gaia.remote.GaiaTaskInfo;
import com.seltatra.gaia.remote.GuestProcessInfo;

import java.util.List;

/**
 * The supervisor's activity manager ("activity" service): guest activities, processes, services,
 * broadcasts, pending intents and badges. Served by server.am.GuestActivityManager, called through
 * client.manager.ActivityManagerProxy.
 */
public interface IActivityManager extends IInterface {

    GuestProcessInfo getProcessInfo(int vpid) throws RemoteException;

    int startActivityInternal(Intent intent, IBinder callerToken, IBinder resultTo, Bundle options, int userId) throws RemoteException;

    int startActivityWithType(Intent intent, IBinder callerToken, String resolvedType, int requestCode, Bundle options, int userId) throws RemoteException;

    int startActivities(Intent[] intents, String[] resolvedTypes, IBinder callerToken, Bundle options, int userId) throws RemoteException;

    String getPackageForIntentSender(IBinder token) throws RemoteException;

    int getUidForIntentSender(IBinder token) throws RemoteException;

    PendingIntent getPendingIntent(int type, int vuid, String packageName, String tag, int requestCode, Intent[] intents, String[] resolvedTypes, int flags, Bundle options) throws RemoteException;

    void sendIntentSender(IBinder token, Intent intent, String resolvedType, IBinder whiteListToken, String finishedReceiver, int requestCode, int flagsMask, int flagsValues, Bundle options) throws RemoteException;

    void removePendingIntent(IBinder token) throws RemoteException;

    boolean isIntentSenderTargetedToPackage(IBinder token) throws RemoteException;

    void addActivity(String packageName, IBinder token, int taskId, Intent intent) throws RemoteException;

    void activityCreated(int vuserId, IBinder token) throws RemoteException;

    void activityResumed(int vuserId, IBinder token) throws RemoteException;

    void activityFinished(int vuserId, IBinder token) throws RemoteException;

    boolean removeActivity(int vuserId, IBinder token) throws RemoteException;

    int getTaskIdForToken(IBinder token) throws RemoteException;

    GaiaTaskInfo getTaskInfo(int taskId) throws RemoteException;

    String getActivityPackageName(int vuserId, IBinder token) throws RemoteException;

    ComponentName getActivityComponent(int vuserId, IBinder token) throws RemoteException;

    String getCallingPackage(int vuserId, IBinder token) throws RemoteException;

    ComponentName getCallingComponent(int vuserId, IBinder token) throws RemoteException;

    IBinder getProviderBinder(int userId, ProviderInfo info) throws RemoteException;

    boolean isServiceToken(IBinder token) throws RemoteException;

    Intent getServiceShellIntent(Intent intent, int userId) throws RemoteException;

    ComponentName startService(IBinder caller, Intent service, int userId) throws RemoteException;

    int stopService(IBinder caller, Intent service, int userId) throws RemoteException;

    boolean stopServiceToken(ComponentName service, IBinder token, int vpid, int startId) throws RemoteException;

    int bindService(IBinder caller, IBinder activityToken, Intent service, ServiceConnectionProxy connection, int flags, int userId) throws RemoteException;

    boolean unbindService(ServiceConnectionProxy connection) throws RemoteException;

    void unbindFinished(IBinder token, Intent intent, boolean doRebind) throws RemoteException;

    void serviceDoneExecuting(IBinder token, int type, int startId, int res) throws RemoteException;

    void publishService(IBinder token, Intent intent, IBinder service) throws RemoteException;

    IBinder peekService(Intent intent, int userId) throws RemoteException;

    ParceledListSliceG getRunningServices(int maxNum, int flags, int userId) throws RemoteException;

    void setServiceForeground(ComponentName component, IBinder token, int id, Notification notification, boolean removeNotification, int userId) throws RemoteException;

    Intent getIntentForSender(Intent intent, IntentReceiverProxy receiver, int vuid, int callingPid, String callingPackage) throws RemoteException;

    boolean isProcessAlive(int vpid) throws RemoteException;

    int getVuidForPid(int vpid) throws RemoteException;

    String getPackageNameForPid(int vpid) throws RemoteException;

    String getProcessName(int vpid) throws RemoteException;

    List<String> getPackageList(int vpid) throws RemoteException;

    int getFreeStubCount(boolean mirror) throws RemoteException;

    int initGuestProcess(String packageName, String processName, int userId) throws RemoteException;

    int ensureGuestProcessAttached(Bundle info) throws RemoteException;

    void killBackgroundApp(String packageName, int vuserId) throws RemoteException;

    void forceStopPackage(String packageName, int vuserId) throws RemoteException;

    void dispatchOpIntent(IBinder token, Intent intent) throws RemoteException;

    void registerBadgerListener(IBinder listener) throws RemoteException;

    void setBadgerInfo(BadgerInfo info) throws RemoteException;

    void resetState() throws RemoteException;

    void clearAllData() throws RemoteException;

    void killGuestProcess(int vpid) throws RemoteException;

    int getCurrentUserId() throws RemoteException;

    abstract class Stub extends Binder implements IActivityManager {
        private static final String DESCRIPTOR = "com.seltatra.gaia.server.IActivityManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IActivityManager asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IActivityManager)
                return (IActivityManager) local;
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        static void writeParcelable(Parcel p, Parcelable value) {
            if (value != null) {
                p.writeInt(1);
                value.writeToParcel(p, 0);
            } else {
                p.writeInt(0);
            }
        }

        static <T> T readParcelable(Parcel p, Parcelable.Creator<T> creator) {
            return p.readInt() != 0 ? creator.createFromParcel(p) : null;
        }

        @Override
        protected boolean onTransact(int code, Parcel p, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < FIRST_CALL_TRANSACTION || code > FIRST_CALL_TRANSACTION + 52) {
                return super.onTransact(code, p, reply, flags);
            }
            p.enforceInterface(DESCRIPTOR);
            switch (code - FIRST_CALL_TRANSACTION) {
                case 0: {
                    GuestProcessInfo result = getProcessInfo(p.readInt());
                    reply.writeNoException();
                    writeParcelable(reply, result);
                    return true;
                }
                case 1: {
                    int result = startActivityInternal(readParcelable(p, Intent.CREATOR), p.readStrongBinder(), p.readStrongBinder(), readParcelable(p, Bundle.CREATOR), p.readInt());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case 2: {
                    int result = startActivityWithType(readParcelable(p, Intent.CREATOR), p.readStrongBinder(), p.readString(), p.readInt(), readParcelable(p, Bundle.CREATOR), p.readInt());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case 3: {
                    int result = startActivities(p.createTypedArray(Intent.CREATOR), p.createStringArray(), p.readStrongBinder(), readParcelable(p, Bundle.CREATOR), p.readInt());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case 4: {
                    String result = getPackageForIntentSender(p.readStrongBinder());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case 5: {
                    int result = getUidForIntentSender(p.readStrongBinder());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case 6: {
                    PendingIntent result = getPendingIntent(p.readInt(), p.readInt(), p.readString(), p.readString(), p.readInt(), p.createTypedArray(Intent.CREATOR), p.createStringArray(), p.readInt(), readParcelable(p, Bundle.CREATOR));
                    reply.writeNoException();
                    writeParcelable(reply, result);
                    return true;
                }
                case 7: {
                    sendIntentSender(p.readStrongBinder(), readParcelable(p, Intent.CREATOR), p.readString(), p.readStrongBinder(), p.readString(), p.readInt(), p.readInt(), p.readInt(), readParcelable(p, Bundle.CREATOR));
                    reply.writeNoException();
                    return true;
                }
                case 8: {
                    removePendingIntent(p.readStrongBinder());
                    reply.writeNoException();
                    return true;
                }
                case 9: {
                    boolean result = isIntentSenderTargetedToPackage(p.readStrongBinder());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 10: {
                    addActivity(p.readString(), p.readStrongBinder(), p.readInt(), readParcelable(p, Intent.CREATOR));
                    reply.writeNoException();
                    return true;
                }
                case 11: {
                    activityCreated(p.readInt(), p.readStrongBinder());
                    reply.writeNoException();
                    return true;
                }
                case 12: {
                    activityResumed(p.readInt(), p.readStrongBinder());
                    reply.writeNoException();
                    return true;
                }
                case 13: {
                    activityFinished(p.readInt(), p.readStrongBinder());
                    reply.writeNoException();
                    return true;
                }
                case 14: {
                    boolean result = removeActivity(p.readInt(), p.readStrongBinder());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 15: {
                    int result = getTaskIdForToken(p.readStrongBinder());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case 16: {
                    GaiaTaskInfo result = getTaskInfo(p.readInt());
                    reply.writeNoException();
                    writeParcelable(reply, result);
                    return true;
                }
                case 17: {
                    String result = getActivityPackageName(p.readInt(), p.readStrongBinder());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case 18: {
                    ComponentName result = getActivityComponent(p.readInt(), p.readStrongBinder());
                    reply.writeNoException();
                    writeParcelable(reply, result);
                    return true;
                }
                case 19: {
                    String result = getCallingPackage(p.readInt(), p.readStrongBinder());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case 20: {
                    ComponentName result = getCallingComponent(p.readInt(), p.readStrongBinder());
                    reply.writeNoException();
                    writeParcelable(reply, result);
                    return true;
                }
                case 21: {
                    IBinder result = getProviderBinder(p.readInt(), readParcelable(p, ProviderInfo.CREATOR));
                    reply.writeNoException();
                    reply.writeStrongBinder(result);
                    return true;
                }
                case 22: {
                    boolean result = isServiceToken(p.readStrongBinder());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 23: {
                    Intent result = getServiceShellIntent(readParcelable(p, Intent.CREATOR), p.readInt());
                    reply.writeNoException();
                    writeParcelable(reply, result);
                    return true;
                }
                case 24: {
                    ComponentName result = startService(p.readStrongBinder(), readParcelable(p, Intent.CREATOR), p.readInt());
                    reply.writeNoException();
                    writeParcelable(reply, result);
                    return true;
                }
                case 25: {
                    int result = stopService(p.readStrongBinder(), readParcelable(p, Intent.CREATOR), p.readInt());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case 26: {
                    boolean result = stopServiceToken(readParcelable(p, ComponentName.CREATOR), p.readStrongBinder(), p.readInt(), p.readInt());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 27: {
                    int result = bindService(p.readStrongBinder(), p.readStrongBinder(), readParcelable(p, Intent.CREATOR), ServiceConnectionProxy.ServiceConnectionProxyStub.asInterface(p.readStrongBinder()), p.readInt(), p.readInt());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case 28: {
                    boolean result = unbindService(ServiceConnectionProxy.ServiceConnectionProxyStub.asInterface(p.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 29: {
                    unbindFinished(p.readStrongBinder(), readParcelable(p, Intent.CREATOR), p.readInt() != 0);
                    reply.writeNoException();
                    return true;
                }
                case 30: {
                    serviceDoneExecuting(p.readStrongBinder(), p.readInt(), p.readInt(), p.readInt());
                    reply.writeNoException();
                    return true;
                }
                case 31: {
                    publishService(p.readStrongBinder(), readParcelable(p, Intent.CREATOR), p.readStrongBinder());
                    reply.writeNoException();
                    return true;
                }
                case 32: {
                    IBinder result = peekService(readParcelable(p, Intent.CREATOR), p.readInt());
                    reply.writeNoException();
                    reply.writeStrongBinder(result);
                    return true;
                }
                case 33: {
                    ParceledListSliceG result = getRunningServices(p.readInt(), p.readInt(), p.readInt());
                    reply.writeNoException();
                    writeParcelable(reply, result);
                    return true;
                }
                case 34: {
                    setServiceForeground(readParcelable(p, ComponentName.CREATOR), p.readStrongBinder(), p.readInt(), readParcelable(p, Notification.CREATOR), p.readInt() != 0, p.readInt());
                    reply.writeNoException();
                    return true;
                }
                case 35: {
                    Intent result = getIntentForSender(readParcelable(p, Intent.CREATOR), IntentReceiverProxy.IntentReceiverProxyStub.asInterface(p.readStrongBinder()), p.readInt(), p.readInt(), p.readString());
                    reply.writeNoException();
                    writeParcelable(reply, result);
                    return true;
                }
                case 36: {
                    boolean result = isProcessAlive(p.readInt());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 37: {
                    int result = getVuidForPid(p.readInt());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case 38: {
                    String result = getPackageNameForPid(p.readInt());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case 39: {
                    String result = getProcessName(p.readInt());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case 40: {
                    List<String> result = getPackageList(p.readInt());
                    reply.writeNoException();
                    reply.writeStringList(result);
                    return true;
                }
                case 41: {
                    int result = getFreeStubCount(p.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case 42: {
                    int result = initGuestProcess(p.readString(), p.readString(), p.readInt());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case 43: {
                    int result = ensureGuestProcessAttached(readParcelable(p, Bundle.CREATOR));
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case 44: {
                    killBackgroundApp(p.readString(), p.readInt());
                    reply.writeNoException();
                    return true;
                }
                case 45: {
                    forceStopPackage(p.readString(), p.readInt());
                    reply.writeNoException();
                    return true;
                }
                case 46: {
                    dispatchOpIntent(p.readStrongBinder(), readParcelable(p, Intent.CREATOR));
                    reply.writeNoException();
                    return true;
                }
                case 47: {
                    registerBadgerListener(p.readStrongBinder());
                    reply.writeNoException();
                    return true;
                }
                case 48: {
                    setBadgerInfo(readParcelable(p, BadgerInfo.CREATOR));
                    reply.writeNoException();
                    return true;
                }
                case 49: {
                    resetState();
                    reply.writeNoException();
                    return true;
                }
                case 50: {
                    clearAllData();
                    reply.writeNoException();
                    return true;
                }
                case 51: {
                    killGuestProcess(p.readInt());
                    reply.writeNoException();
                    return true;
                }
                case 52: {
                    int result = getCurrentUserId();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
            }
            return super.onTransact(code, p, reply, flags);
        }

        private static class Proxy implements IActivityManager {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private Parcel call(int index, Parcel p) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(FIRST_CALL_TRANSACTION + index, p, reply, 0);
                    reply.readException();
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    p.recycle();
                }
                return reply;
            }

            private static Parcel obtain() {
                Parcel p = Parcel.obtain();
                p.writeInterfaceToken(DESCRIPTOR);
                return p;
            }

            @Override
            public GuestProcessInfo getProcessInfo(int vpid) throws RemoteException {
                Parcel p = obtain();
                p.writeInt(vpid);
                Parcel reply = call(0, p);
                try {
                    return readParcelable(reply, GuestProcessInfo.CREATOR);
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int startActivityInternal(Intent intent, IBinder callerToken, IBinder resultTo, Bundle options, int userId) throws RemoteException {
                Parcel p = obtain();
                writeParcelable(p, intent);
                p.writeStrongBinder(callerToken);
                p.writeStrongBinder(resultTo);
                writeParcelable(p, options);
                p.writeInt(userId);
                Parcel reply = call(1, p);
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int startActivityWithType(Intent intent, IBinder callerToken, String resolvedType, int requestCode, Bundle options, int userId) throws RemoteException {
                Parcel p = obtain();
                writeParcelable(p, intent);
                p.writeStrongBinder(callerToken);
                p.writeString(resolvedType);
                p.writeInt(requestCode);
                writeParcelable(p, options);
                p.writeInt(userId);
                Parcel reply = call(2, p);
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int startActivities(Intent[] intents, String[] resolvedTypes, IBinder callerToken, Bundle options, int userId) throws RemoteException {
                Parcel p = obtain();
                p.writeTypedArray(intents, 0);
                p.writeStringArray(resolvedTypes);
                p.writeStrongBinder(callerToken);
                writeParcelable(p, options);
                p.writeInt(userId);
                Parcel reply = call(3, p);
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public String getPackageForIntentSender(IBinder token) throws RemoteException {
                Parcel p = obtain();
                p.writeStrongBinder(token);
                Parcel reply = call(4, p);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int getUidForIntentSender(IBinder token) throws RemoteException {
                Parcel p = obtain();
                p.writeStrongBinder(token);
                Parcel reply = call(5, p);
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public PendingIntent getPendingIntent(int type, int vuid, String packageName, String tag, int requestCode, Intent[] intents, String[] resolvedTypes, int flags, Bundle options) throws RemoteException {
                Parcel p = obtain();
                p.writeInt(type);
                p.writeInt(vuid);
                p.writeString(packageName);
                p.writeString(tag);
                p.writeInt(requestCode);
                p.writeTypedArray(intents, 0);
                p.writeStringArray(resolvedTypes);
                p.writeInt(flags);
                writeParcelable(p, options);
                Parcel reply = call(6, p);
                try {
                    return readParcelable(reply, PendingIntent.CREATOR);
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void sendIntentSender(IBinder token, Intent intent, String resolvedType, IBinder whiteListToken, String finishedReceiver, int requestCode, int flagsMask, int flagsValues, Bundle options) throws RemoteException {
                Parcel p = obtain();
                p.writeStrongBinder(token);
                writeParcelable(p, intent);
                p.writeString(resolvedType);
                p.writeStrongBinder(whiteListToken);
                p.writeString(finishedReceiver);
                p.writeInt(requestCode);
                p.writeInt(flagsMask);
                p.writeInt(flagsValues);
                writeParcelable(p, options);
                call(7, p).recycle();
            }

            @Override
            public void removePendingIntent(IBinder token) throws RemoteException {
                Parcel p = obtain();
                p.writeStrongBinder(token);
                call(8, p).recycle();
            }

            @Override
            public boolean isIntentSenderTargetedToPackage(IBinder token) throws RemoteException {
                Parcel p = obtain();
                p.writeStrongBinder(token);
                Parcel reply = call(9, p);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void addActivity(String packageName, IBinder token, int taskId, Intent intent) throws RemoteException {
                Parcel p = obtain();
                p.writeString(packageName);
                p.writeStrongBinder(token);
                p.writeInt(taskId);
                writeParcelable(p, intent);
                call(10, p).recycle();
            }

            @Override
            public void activityCreated(int vuserId, IBinder token) throws RemoteException {
                Parcel p = obtain();
                p.writeInt(vuserId);
                p.writeStrongBinder(token);
                call(11, p).recycle();
            }

            @Override
            public void activityResumed(int vuserId, IBinder token) throws RemoteException {
                Parcel p = obtain();
                p.writeInt(vuserId);
                p.writeStrongBinder(token);
                call(12, p).recycle();
            }

            @Override
            public void activityFinished(int vuserId, IBinder token) throws RemoteException {
                Parcel p = obtain();
                p.writeInt(vuserId);
                p.writeStrongBinder(token);
                call(13, p).recycle();
            }

            @Override
            public boolean removeActivity(int vuserId, IBinder token) throws RemoteException {
                Parcel p = obtain();
                p.writeInt(vuserId);
                p.writeStrongBinder(token);
                Parcel reply = call(14, p);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int getTaskIdForToken(IBinder token) throws RemoteException {
                Parcel p = obtain();
                p.writeStrongBinder(token);
                Parcel reply = call(15, p);
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public GaiaTaskInfo getTaskInfo(int taskId) throws RemoteException {
                Parcel p = obtain();
                p.writeInt(taskId);
                Parcel reply = call(16, p);
                try {
                    return readParcelable(reply, GaiaTaskInfo.CREATOR);
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public String getActivityPackageName(int vuserId, IBinder token) throws RemoteException {
                Parcel p = obtain();
                p.writeInt(vuserId);
                p.writeStrongBinder(token);
                Parcel reply = call(17, p);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public ComponentName getActivityComponent(int vuserId, IBinder token) throws RemoteException {
                Parcel p = obtain();
                p.writeInt(vuserId);
                p.writeStrongBinder(token);
                Parcel reply = call(18, p);
                try {
                    return readParcelable(reply, ComponentName.CREATOR);
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public String getCallingPackage(int vuserId, IBinder token) throws RemoteException {
                Parcel p = obtain();
                p.writeInt(vuserId);
                p.writeStrongBinder(token);
                Parcel reply = call(19, p);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public ComponentName getCallingComponent(int vuserId, IBinder token) throws RemoteException {
                Parcel p = obtain();
                p.writeInt(vuserId);
                p.writeStrongBinder(token);
                Parcel reply = call(20, p);
                try {
                    return readParcelable(reply, ComponentName.CREATOR);
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public IBinder getProviderBinder(int userId, ProviderInfo info) throws RemoteException {
                Parcel p = obtain();
                p.writeInt(userId);
                writeParcelable(p, info);
                Parcel reply = call(21, p);
                try {
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public boolean isServiceToken(IBinder token) throws RemoteException {
                Parcel p = obtain();
                p.writeStrongBinder(token);
                Parcel reply = call(22, p);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public Intent getServiceShellIntent(Intent intent, int userId) throws RemoteException {
                Parcel p = obtain();
                writeParcelable(p, intent);
                p.writeInt(userId);
                Parcel reply = call(23, p);
                try {
                    return readParcelable(reply, Intent.CREATOR);
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public ComponentName startService(IBinder caller, Intent service, int userId) throws RemoteException {
                Parcel p = obtain();
                p.writeStrongBinder(caller);
                writeParcelable(p, service);
                p.writeInt(userId);
                Parcel reply = call(24, p);
                try {
                    return readParcelable(reply, ComponentName.CREATOR);
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int stopService(IBinder caller, Intent service, int userId) throws RemoteException {
                Parcel p = obtain();
                p.writeStrongBinder(caller);
                writeParcelable(p, service);
                p.writeInt(userId);
                Parcel reply = call(25, p);
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public boolean stopServiceToken(ComponentName service, IBinder token, int vpid, int startId) throws RemoteException {
                Parcel p = obtain();
                writeParcelable(p, service);
                p.writeStrongBinder(token);
                p.writeInt(vpid);
                p.writeInt(startId);
                Parcel reply = call(26, p);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int bindService(IBinder caller, IBinder activityToken, Intent service, ServiceConnectionProxy connection, int flags, int userId) throws RemoteException {
                Parcel p = obtain();
                p.writeStrongBinder(caller);
                p.writeStrongBinder(activityToken);
                writeParcelable(p, service);
                p.writeStrongBinder(connection != null ? connection.asBinder() : null);
                p.writeInt(flags);
                p.writeInt(userId);
                Parcel reply = call(27, p);
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public boolean unbindService(ServiceConnectionProxy connection) throws RemoteException {
                Parcel p = obtain();
                p.writeStrongBinder(connection != null ? connection.asBinder() : null);
                Parcel reply = call(28, p);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void unbindFinished(IBinder token, Intent intent, boolean doRebind) throws RemoteException {
                Parcel p = obtain();
                p.writeStrongBinder(token);
                writeParcelable(p, intent);
                p.writeInt(doRebind ? 1 : 0);
                call(29, p).recycle();
            }

            @Override
            public void serviceDoneExecuting(IBinder token, int type, int startId, int res) throws RemoteException {
                Parcel p = obtain();
                p.writeStrongBinder(token);
                p.writeInt(type);
                p.writeInt(startId);
                p.writeInt(res);
                call(30, p).recycle();
            }

            @Override
            public void publishService(IBinder token, Intent intent, IBinder service) throws RemoteException {
                Parcel p = obtain();
                p.writeStrongBinder(token);
                writeParcelable(p, intent);
                p.writeStrongBinder(service);
                call(31, p).recycle();
            }

            @Override
            public IBinder peekService(Intent intent, int userId) throws RemoteException {
                Parcel p = obtain();
                writeParcelable(p, intent);
                p.writeInt(userId);
                Parcel reply = call(32, p);
                try {
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public ParceledListSliceG getRunningServices(int maxNum, int flags, int userId) throws RemoteException {
                Parcel p = obtain();
                p.writeInt(maxNum);
                p.writeInt(flags);
                p.writeInt(userId);
                Parcel reply = call(33, p);
                try {
                    return readParcelable(reply, ParceledListSliceG.CREATOR);
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void setServiceForeground(ComponentName component, IBinder token, int id, Notification notification, boolean removeNotification, int userId) throws RemoteException {
                Parcel p = obtain();
                writeParcelable(p, component);
                p.writeStrongBinder(token);
                p.writeInt(id);
                writeParcelable(p, notification);
                p.writeInt(removeNotification ? 1 : 0);
                p.writeInt(userId);
                call(34, p).recycle();
            }

            @Override
            public Intent getIntentForSender(Intent intent, IntentReceiverProxy receiver, int vuid, int callingPid, String callingPackage) throws RemoteException {
                Parcel p = obtain();
                writeParcelable(p, intent);
                p.writeStrongBinder(receiver != null ? receiver.asBinder() : null);
                p.writeInt(vuid);
                p.writeInt(callingPid);
                p.writeString(callingPackage);
                Parcel reply = call(35, p);
                try {
                    return readParcelable(reply, Intent.CREATOR);
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public boolean isProcessAlive(int vpid) throws RemoteException {
                Parcel p = obtain();
                p.writeInt(vpid);
                Parcel reply = call(36, p);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int getVuidForPid(int vpid) throws RemoteException {
                Parcel p = obtain();
                p.writeInt(vpid);
                Parcel reply = call(37, p);
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public String getPackageNameForPid(int vpid) throws RemoteException {
                Parcel p = obtain();
                p.writeInt(vpid);
                Parcel reply = call(38, p);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public String getProcessName(int vpid) throws RemoteException {
                Parcel p = obtain();
                p.writeInt(vpid);
                Parcel reply = call(39, p);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public List<String> getPackageList(int vpid) throws RemoteException {
                Parcel p = obtain();
                p.writeInt(vpid);
                Parcel reply = call(40, p);
                try {
                    return reply.createStringArrayList();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int getFreeStubCount(boolean mirror) throws RemoteException {
                Parcel p = obtain();
                p.writeInt(mirror ? 1 : 0);
                Parcel reply = call(41, p);
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int initGuestProcess(String packageName, String processName, int userId) throws RemoteException {
                Parcel p = obtain();
                p.writeString(packageName);
                p.writeString(processName);
                p.writeInt(userId);
                Parcel reply = call(42, p);
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int ensureGuestProcessAttached(Bundle info) throws RemoteException {
                Parcel p = obtain();
                writeParcelable(p, info);
                Parcel reply = call(43, p);
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void killBackgroundApp(String packageName, int vuserId) throws RemoteException {
                Parcel p = obtain();
                p.writeString(packageName);
                p.writeInt(vuserId);
                call(44, p).recycle();
            }

            @Override
            public void forceStopPackage(String packageName, int vuserId) throws RemoteException {
                Parcel p = obtain();
                p.writeString(packageName);
                p.writeInt(vuserId);
                call(45, p).recycle();
            }

            @Override
            public void dispatchOpIntent(IBinder token, Intent intent) throws RemoteException {
                Parcel p = obtain();
                p.writeStrongBinder(token);
                writeParcelable(p, intent);
                call(46, p).recycle();
            }

            @Override
            public void registerBadgerListener(IBinder listener) throws RemoteException {
                Parcel p = obtain();
                p.writeStrongBinder(listener);
                call(47, p).recycle();
            }

            @Override
            public void setBadgerInfo(BadgerInfo info) throws RemoteException {
                Parcel p = obtain();
                writeParcelable(p, info);
                call(48, p).recycle();
            }

            @Override
            public void resetState() throws RemoteException {
                Parcel p = obtain();
                call(49, p).recycle();
            }

            @Override
            public void clearAllData() throws RemoteException {
                Parcel p = obtain();
                call(50, p).recycle();
            }

            @Override
            public void killGuestProcess(int vpid) throws RemoteException {
                Parcel p = obtain();
                p.writeInt(vpid);
                call(51, p).recycle();
            }

            @Override
            public int getCurrentUserId() throws RemoteException {
                Parcel p = obtain();
                Parcel reply = call(52, p);
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }
        }
    }
}
