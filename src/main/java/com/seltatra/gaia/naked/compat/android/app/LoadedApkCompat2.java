package com.seltatra.gaia.naked.compat.android.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IInterface;

import com.seltatra.gaia.naked.entity.NakedObject;
import com.seltatra.gaia.naked.metadata.android.app.LoadedApkCAG;

import java.lang.ref.WeakReference;

/**
 * Helpers over {@link LoadedApkCAG}: what stands behind the binder of a receiver or a service connection
 * an app registered (LoadedApk's InnerReceiver / InnerConnection and their dispatchers). Null when absent.
 */
public final class LoadedApkCompat2 {

    public static final class Util {

        public static ServiceConnection getConnFromDispatcher(IInterface connection) {
            Object dispatcher = dispatcher(connection, LoadedApkCAG.G.ServiceDispatcher.InnerConnection.mDispatcher());
            return NakedObject.getSafe(dispatcher, LoadedApkCAG.G.ServiceDispatcher.mConnection());
        }

        public static Context getContextFromDispatcher(IInterface receiver) {
            return NakedObject.getSafe(receiverDispatcher(receiver), LoadedApkCAG.G.ReceiverDispatcher.mContext());
        }

        public static Handler getHandlerFromDispatcher(IInterface receiver) {
            return NakedObject.getSafe(receiverDispatcher(receiver), LoadedApkCAG.G.ReceiverDispatcher.mActivityThread());
        }

        public static BroadcastReceiver getReceiverFromDispatcher(IInterface receiver) {
            return NakedObject.getSafe(receiverDispatcher(receiver), LoadedApkCAG.G.ReceiverDispatcher.mReceiver());
        }

        private static Object receiverDispatcher(IInterface receiver) {
            return dispatcher(receiver, LoadedApkCAG.G.ReceiverDispatcher.InnerReceiver.mDispatcher());
        }

        private static Object dispatcher(IInterface inner, NakedObject<WeakReference<?>> field) {
            WeakReference<?> ref = NakedObject.getSafe(inner, field);
            return ref == null ? null : ref.get();
        }
    }
}
