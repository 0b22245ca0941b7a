package com.seltatra.gaia.naked.metadata.android.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import java.lang.ref.WeakReference;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedObject;

/**
 * Lazily resolved reflection handles for the members {@link LoadedApkCAGI} declares.
 */
@CompatMarker
public final class LoadedApkCAG {

    public static Impl_G G = new Impl_G();

    public static final class Impl_G implements LoadedApkCAGI.G {
        public Impl_ReceiverDispatcher ReceiverDispatcher = new Impl_ReceiverDispatcher();

        public Impl_ServiceDispatcher ServiceDispatcher = new Impl_ServiceDispatcher();

        @NakedImpl
        public static final class Impl_ReceiverDispatcher implements LoadedApkCAGI.G.ReceiverDispatcher {
            private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.LoadedApk$ReceiverDispatcher");

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }

            public Impl_InnerReceiver InnerReceiver = new Impl_InnerReceiver();

            private InitOnce<NakedObject<Context>> __mContext = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mContext"));

            @Override
            public NakedObject<Context> mContext() {
                return __mContext.get();
            }

            private InitOnce<NakedObject<Handler>> __mActivityThread = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mActivityThread"));

            @Override
            public NakedObject<Handler> mActivityThread() {
                return __mActivityThread.get();
            }

            private InitOnce<NakedObject<BroadcastReceiver>> __mReceiver = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mReceiver"));

            @Override
            public NakedObject<BroadcastReceiver> mReceiver() {
                return __mReceiver.get();
            }

            @NakedImpl
            public static final class Impl_InnerReceiver implements LoadedApkCAGI.G.ReceiverDispatcher.InnerReceiver {
                private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.LoadedApk$ReceiverDispatcher$InnerReceiver");

                @Override
                public Class ORG_CLASS() {
                    return (Class) __ORG_CLASS.get();
                }

                private InitOnce<NakedObject<WeakReference<?>>> __mDispatcher = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mDispatcher"));

                @Override
                public NakedObject<WeakReference<?>> mDispatcher() {
                    return __mDispatcher.get();
                }
            }
        }

        @NakedImpl
        public static final class Impl_ServiceDispatcher implements LoadedApkCAGI.G.ServiceDispatcher {
            private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.LoadedApk$ServiceDispatcher");

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }

            public Impl_InnerConnection InnerConnection = new Impl_InnerConnection();

            private InitOnce<NakedObject<ServiceConnection>> __mConnection = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mConnection"));

            @Override
            public NakedObject<ServiceConnection> mConnection() {
                return __mConnection.get();
            }

            @NakedImpl
            public static final class Impl_InnerConnection implements LoadedApkCAGI.G.ServiceDispatcher.InnerConnection {
                private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.LoadedApk$ServiceDispatcher$InnerConnection");

                @Override
                public Class ORG_CLASS() {
                    return (Class) __ORG_CLASS.get();
                }

                private InitOnce<NakedObject<WeakReference<?>>> __mDispatcher = new InitOnce<>(() -> new NakedObject<>(ORG_CLASS(), "mDispatcher"));

                @Override
                public NakedObject<WeakReference<?>> mDispatcher() {
                    return __mDispatcher.get();
                }
            }
        }
    }
}
