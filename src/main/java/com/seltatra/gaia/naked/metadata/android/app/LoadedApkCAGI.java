package com.seltatra.gaia.naked.metadata.android.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import java.lang.ref.WeakReference;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedMethodNamed;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedObject;

/**
 * Hidden members of android.app.LoadedApk.
 */
@CompatMarker
@InheritedTypeMarker
public final class LoadedApkCAGI {

    public interface G {
        @NakedImpl
        @InheritedNamedType(name = "android.app.LoadedApk$ReceiverDispatcher")
        interface ReceiverDispatcher extends ClassAccessor {
            @InheritedMethodNamed(value = "mContext")
            NakedObject<Context> mContext();

            @InheritedMethodNamed(value = "mActivityThread")
            NakedObject<Handler> mActivityThread();

            @InheritedMethodNamed(value = "mReceiver")
            NakedObject<BroadcastReceiver> mReceiver();

            @NakedImpl
            @InheritedNamedType(name = "android.app.LoadedApk$ReceiverDispatcher$InnerReceiver")
            interface InnerReceiver extends ClassAccessor {
                @InheritedMethodNamed(value = "mDispatcher")
                NakedObject<WeakReference<?>> mDispatcher();
            }
        }

        @NakedImpl
        @InheritedNamedType(name = "android.app.LoadedApk$ServiceDispatcher")
        interface ServiceDispatcher extends ClassAccessor {
            @InheritedMethodNamed(value = "mConnection")
            NakedObject<ServiceConnection> mConnection();

            @NakedImpl
            @InheritedNamedType(name = "android.app.LoadedApk$ServiceDispatcher$InnerConnection")
            interface InnerConnection extends ClassAccessor {
                @InheritedMethodNamed(value = "mDispatcher")
                NakedObject<WeakReference<?>> mDispatcher();
            }
        }
    }
}
