package com.seltatra.gaia.naked.metadata.android.app;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import com.seltatra.gaia.annotation.ClassArrayAnnotation;
import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.InheritedMethodFlag;
import com.seltatra.gaia.annotation.InheritedMethodId;
import com.seltatra.gaia.annotation.InheritedMethodLabel;
import com.seltatra.gaia.annotation.InheritedMethodNamed;
import com.seltatra.gaia.annotation.InheritedMethodTag;
import com.seltatra.gaia.annotation.InheritedNamedType;
import com.seltatra.gaia.annotation.InheritedTypeMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.annotation.StringArrayAnnotation;
import com.seltatra.gaia.naked.core.ClassAccessor;
import com.seltatra.gaia.naked.entity.NakedBoolean;
import com.seltatra.gaia.naked.entity.NakedConstructor;
import com.seltatra.gaia.naked.entity.NakedInt;
import com.seltatra.gaia.naked.entity.NakedMethod;
import com.seltatra.gaia.naked.entity.NakedObject;
import com.seltatra.gaia.naked.entity.NakedStaticInt;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;
import com.seltatra.gaia.naked.entity.NakedStaticObject;

/**
 * The hidden members {@link ActivityThreadCAG} resolves.
 */
@CompatMarker
@InheritedTypeMarker
public final class ActivityThreadCAGI {

    public interface P28 {
        @NakedImpl
        @InheritedNamedType(name = "android.app.ActivityThread$ActivityClientRecord")
        interface ActivityClientRecord extends ClassAccessor {
            @InheritedMethodFlag
            @StringArrayAnnotation(value = {"android.os.IBinder", "android.content.Intent", "int", "android.content.pm.ActivityInfo", "android.content.res.Configuration", "android.content.res.CompatibilityInfo", "java.lang.String", "com.android.internal.app.IVoiceInteractor", "android.os.Bundle", "android.os.PersistableBundle", "java.util.List", "java.util.List", "boolean", "android.app.ProfilerInfo", "android.app.ClientTransactionHandler"})
            NakedConstructor<Object> ctor();
        }
    }

    public interface J16 {
        @NakedImpl
        @InheritedNamedType(name = "android.app.ActivityThread$ProviderClientRecord")
        interface ProviderClientRecord extends ClassAccessor {
            @InheritedMethodNamed(value = "mHolder")
            NakedObject<Object> mHolder();

            @InheritedMethodNamed(value = "mProvider")
            NakedObject<IInterface> mProvider();
        }
    }

    public interface J17 {
        @NakedImpl
        @InheritedNamedType(name = "android.app.ActivityThread$ProviderKey")
        interface ProviderKey extends ClassAccessor {
            @InheritedMethodFlag
            @ClassArrayAnnotation(classes = {String.class, int.class})
            NakedConstructor<?> ctor();
        }
    }

    @NakedImpl
    @InheritedNamedType(name = "android.app.ActivityThread")
    public interface C extends ClassAccessor {
        @InheritedMethodNamed(value = "mAllApplications")
        NakedObject<Object> mAllApplications();

        @InheritedMethodLabel(value = "performNewIntents")
        @ClassArrayAnnotation(classes = {IBinder.class, List.class})
        NakedMethod<Void> performNewIntents();

        @NakedImpl
        @InheritedNamedType(name = "android.app.ActivityThread$H")
        interface H extends ClassAccessor {
            @InheritedMethodTag(value = "LAUNCH_ACTIVITY")
            NakedStaticInt LAUNCH_ACTIVITY();

            @InheritedMethodTag(value = "PAUSE_ACTIVITY")
            NakedStaticInt PAUSE_ACTIVITY();

            @InheritedMethodTag(value = "PAUSE_ACTIVITY_FINISHING")
            NakedStaticInt PAUSE_ACTIVITY_FINISHING();

            @InheritedMethodTag(value = "STOP_ACTIVITY_SHOW")
            NakedStaticInt STOP_ACTIVITY_SHOW();

            @InheritedMethodTag(value = "STOP_ACTIVITY_HIDE")
            NakedStaticInt STOP_ACTIVITY_HIDE();

            @InheritedMethodTag(value = "SHOW_WINDOW")
            NakedStaticInt SHOW_WINDOW();

            @InheritedMethodTag(value = "HIDE_WINDOW")
            NakedStaticInt HIDE_WINDOW();

            @InheritedMethodTag(value = "RESUME_ACTIVITY")
            NakedStaticInt RESUME_ACTIVITY();

            @InheritedMethodTag(value = "SEND_RESULT")
            NakedStaticInt SEND_RESULT();

            @InheritedMethodTag(value = "DESTROY_ACTIVITY")
            NakedStaticInt DESTROY_ACTIVITY();

            @InheritedMethodTag(value = "BIND_APPLICATION")
            NakedStaticInt BIND_APPLICATION();

            @InheritedMethodTag(value = "EXIT_APPLICATION")
            NakedStaticInt EXIT_APPLICATION();

            @InheritedMethodTag(value = "NEW_INTENT")
            NakedStaticInt NEW_INTENT();

            @InheritedMethodTag(value = "RECEIVER")
            NakedStaticInt RECEIVER();

            @InheritedMethodTag(value = "CREATE_SERVICE")
            NakedStaticInt CREATE_SERVICE();

            @InheritedMethodTag(value = "SERVICE_ARGS")
            NakedStaticInt SERVICE_ARGS();

            @InheritedMethodTag(value = "STOP_SERVICE")
            NakedStaticInt STOP_SERVICE();

            @InheritedMethodTag(value = "CONFIGURATION_CHANGED")
            NakedStaticInt CONFIGURATION_CHANGED();

            @InheritedMethodTag(value = "CLEAN_UP_CONTEXT")
            NakedStaticInt CLEAN_UP_CONTEXT();

            @InheritedMethodTag(value = "GC_WHEN_IDLE")
            NakedStaticInt GC_WHEN_IDLE();

            @InheritedMethodTag(value = "BIND_SERVICE")
            NakedStaticInt BIND_SERVICE();

            @InheritedMethodTag(value = "UNBIND_SERVICE")
            NakedStaticInt UNBIND_SERVICE();

            @InheritedMethodTag(value = "DUMP_SERVICE")
            NakedStaticInt DUMP_SERVICE();

            @InheritedMethodTag(value = "LOW_MEMORY")
            NakedStaticInt LOW_MEMORY();

            @InheritedMethodTag(value = "PROFILER_CONTROL")
            NakedStaticInt PROFILER_CONTROL();

            @InheritedMethodTag(value = "CREATE_BACKUP_AGENT")
            NakedStaticInt CREATE_BACKUP_AGENT();

            @InheritedMethodTag(value = "DESTROY_BACKUP_AGENT")
            NakedStaticInt DESTROY_BACKUP_AGENT();

            @InheritedMethodTag(value = "SUICIDE")
            NakedStaticInt SUICIDE();

            @InheritedMethodTag(value = "REMOVE_PROVIDER")
            NakedStaticInt REMOVE_PROVIDER();

            @InheritedMethodTag(value = "ENABLE_JIT")
            NakedStaticInt ENABLE_JIT();

            @InheritedMethodTag(value = "DISPATCH_PACKAGE_BROADCAST")
            NakedStaticInt DISPATCH_PACKAGE_BROADCAST();

            @InheritedMethodTag(value = "SCHEDULE_CRASH")
            NakedStaticInt SCHEDULE_CRASH();

            @InheritedMethodTag(value = "DUMP_HEAP")
            NakedStaticInt DUMP_HEAP();

            @InheritedMethodTag(value = "DUMP_ACTIVITY")
            NakedStaticInt DUMP_ACTIVITY();

            @InheritedMethodTag(value = "SLEEPING")
            NakedStaticInt SLEEPING();

            @InheritedMethodTag(value = "SET_CORE_SETTINGS")
            NakedStaticInt SET_CORE_SETTINGS();

            @InheritedMethodTag(value = "UPDATE_PACKAGE_COMPATIBILITY_INFO")
            NakedStaticInt UPDATE_PACKAGE_COMPATIBILITY_INFO();

            @InheritedMethodTag(value = "DUMP_PROVIDER")
            NakedStaticInt DUMP_PROVIDER();

            @InheritedMethodTag(value = "UNSTABLE_PROVIDER_DIED")
            NakedStaticInt UNSTABLE_PROVIDER_DIED();

            @InheritedMethodTag(value = "REQUEST_ASSIST_CONTEXT_EXTRAS")
            NakedStaticInt REQUEST_ASSIST_CONTEXT_EXTRAS();

            @InheritedMethodTag(value = "TRANSLUCENT_CONVERSION_COMPLETE")
            NakedStaticInt TRANSLUCENT_CONVERSION_COMPLETE();

            @InheritedMethodTag(value = "INSTALL_PROVIDER")
            NakedStaticInt INSTALL_PROVIDER();

            @InheritedMethodTag(value = "ON_NEW_ACTIVITY_OPTIONS")
            NakedStaticInt ON_NEW_ACTIVITY_OPTIONS();

            @InheritedMethodTag(value = "ENTER_ANIMATION_COMPLETE")
            NakedStaticInt ENTER_ANIMATION_COMPLETE();

            @InheritedMethodTag(value = "START_BINDER_TRACKING")
            NakedStaticInt START_BINDER_TRACKING();

            @InheritedMethodTag(value = "STOP_BINDER_TRACKING_AND_DUMP")
            NakedStaticInt STOP_BINDER_TRACKING_AND_DUMP();

            @InheritedMethodTag(value = "LOCAL_VOICE_INTERACTION_STARTED")
            NakedStaticInt LOCAL_VOICE_INTERACTION_STARTED();

            @InheritedMethodTag(value = "ATTACH_AGENT")
            NakedStaticInt ATTACH_AGENT();

            @InheritedMethodTag(value = "APPLICATION_INFO_CHANGED")
            NakedStaticInt APPLICATION_INFO_CHANGED();

            @InheritedMethodTag(value = "RUN_ISOLATED_ENTRY_POINT")
            NakedStaticInt RUN_ISOLATED_ENTRY_POINT();

            @InheritedMethodTag(value = "EXECUTE_TRANSACTION")
            NakedStaticInt EXECUTE_TRANSACTION();

            @InheritedMethodTag(value = "RELAUNCH_ACTIVITY")
            NakedStaticInt RELAUNCH_ACTIVITY();
        }

        @NakedImpl
        @InheritedNamedType(name = "android.app.ActivityThread$ResultData")
        interface ResultData extends ClassAccessor {
            @InheritedMethodNamed(value = "token")
            NakedObject<IBinder> token();

            @InheritedMethodNamed(value = "results")
            NakedObject<Object> results();
        }
    }

    @NakedImpl
    @InheritedNamedType(name = "android.app.ActivityThread")
    public interface G extends ClassAccessor {
        @InheritedMethodId(value = "currentActivityThread")
        NakedStaticMethod currentActivityThread();

        @InheritedMethodLabel(value = "getProcessName")
        NakedMethod<String> getProcessName();

        @InheritedMethodLabel(value = "getHandler")
        NakedMethod<Handler> getHandler();

        @InheritedMethodLabel(value = "installProvider")
        NakedMethod<Object> installProvider();

        @InheritedMethodLabel(value = "handleCreateService")
        NakedMethod<Void> handleCreateService();

        @InheritedMethodLabel(value = "handleServiceArgs")
        NakedMethod<Void> handleServiceArgs();

        @InheritedMethodLabel(value = "handleBindService")
        NakedMethod<Void> handleBindService();

        @InheritedMethodLabel(value = "handleUnbindService")
        NakedMethod<Void> handleUnbindService();

        @InheritedMethodLabel(value = "handleStopService")
        NakedMethod<Void> handleStopService();

        @InheritedMethodLabel(value = "getPackageInfoNoCheck")
        @StringArrayAnnotation(value = {"android.content.pm.ApplicationInfo", "android.content.res.CompatibilityInfo"})
        NakedMethod<Object> getPackageInfoNoCheck();

        @InheritedMethodNamed(value = "mBoundApplication")
        NakedObject<Object> mBoundApplication();

        @InheritedMethodNamed(value = "mH")
        NakedObject<Handler> mH();

        @InheritedMethodNamed(value = "mInitialApplication")
        NakedObject<Application> mInitialApplication();

        @InheritedMethodNamed(value = "mInstrumentation")
        NakedObject<Instrumentation> mInstrumentation();

        @InheritedMethodNamed(value = "mPackages")
        NakedObject<Map<String, WeakReference<?>>> mPackages();

        @InheritedMethodNamed(value = "mServices")
        NakedObject<Map<IBinder, Service>> mServices();

        @InheritedMethodNamed(value = "mProviderMap")
        NakedObject<Map> mProviderMap();

        @InheritedMethodTag(value = "sPackageManager")
        NakedStaticObject<IInterface> sPackageManager();

        @InheritedMethodLabel(value = "sendActivityResult")
        @ClassArrayAnnotation(classes = {IBinder.class, String.class, int.class, int.class, Intent.class})
        NakedMethod<Void> sendActivityResult();

        @InheritedMethodLabel(value = "getApplicationThread")
        NakedMethod<Binder> getApplicationThread();

        @NakedImpl
        @InheritedNamedType(name = "android.app.ActivityThread$ActivityClientRecord")
        interface ActivityClientRecord extends ClassAccessor {
            @InheritedMethodNamed(value = "activity")
            NakedObject<Activity> activity();

            @InheritedMethodNamed(value = "activityInfo")
            NakedObject<ActivityInfo> activityInfo();

            @InheritedMethodNamed(value = "intent")
            NakedObject<Intent> intent();

            @InheritedMethodNamed(value = "token")
            NakedObject<IBinder> token();
        }

        @NakedImpl
        @InheritedNamedType(name = "android.app.ActivityThread$AppBindData")
        interface AppBindData extends ClassAccessor {
            @InheritedMethodNamed(value = "appInfo")
            NakedObject<ApplicationInfo> appInfo();

            @InheritedMethodNamed(value = "info")
            NakedObject<Object> info();

            @InheritedMethodNamed(value = "processName")
            NakedObject<String> processName();

            @InheritedMethodNamed(value = "instrumentationName")
            NakedObject<ComponentName> instrumentationName();

            @InheritedMethodNamed(value = "providers")
            NakedObject<List<ProviderInfo>> providers();
        }

        @NakedImpl
        @InheritedNamedType(name = "android.app.ActivityThread$BindServiceData")
        interface BindServiceData extends ClassAccessor {
            @InheritedMethodFlag
            NakedConstructor<Object> ctor();

            @InheritedMethodNamed(value = "token")
            NakedObject<IBinder> token();

            @InheritedMethodNamed(value = "intent")
            NakedObject<Intent> intent();

            @InheritedMethodNamed(value = "rebind")
            NakedBoolean rebind();
        }

        @NakedImpl
        @InheritedNamedType(name = "android.app.ActivityThread$CreateServiceData")
        interface CreateServiceData extends ClassAccessor {
            @InheritedMethodFlag
            NakedConstructor<Object> ctor();

            @InheritedMethodNamed(value = "token")
            NakedObject<IBinder> token();

            @InheritedMethodNamed(value = "info")
            NakedObject<ServiceInfo> info();

            @InheritedMethodNamed(value = "compatInfo")
            NakedObject<Object> compatInfo();
        }

        @NakedImpl
        @InheritedNamedType(name = "android.app.ActivityThread$NewIntentData")
        interface NewIntentData extends ClassAccessor {
            @InheritedMethodNamed(value = "intents")
            NakedObject<Object> intents();
        }

        @NakedImpl
        @InheritedNamedType(name = "android.app.ActivityThread$ProviderClientRecord")
        interface ProviderClientRecord extends ClassAccessor {
            @InheritedMethodFlag
            @StringArrayAnnotation(value = {"android.app.ActivityThread", "java.lang.String", "android.content.IContentProvider", "android.content.ContentProvider"})
            NakedConstructor<?> ctor();

            @InheritedMethodNamed(value = "mName")
            NakedObject<String> mName();

            @InheritedMethodNamed(value = "mProvider")
            NakedObject<IInterface> mProvider();
        }

        @NakedImpl
        @InheritedNamedType(name = "android.app.ActivityThread$ServiceArgsData")
        interface ServiceArgsData extends ClassAccessor {
            @InheritedMethodFlag
            NakedConstructor<Object> ctor();

            @InheritedMethodNamed(value = "token")
            NakedObject<IBinder> token();

            @InheritedMethodNamed(value = "startId")
            NakedInt startId();

            @InheritedMethodNamed(value = "flags")
            NakedInt flags();

            @InheritedMethodNamed(value = "taskRemoved")
            NakedBoolean taskRemoved();

            @InheritedMethodNamed(value = "args")
            NakedObject<Intent> args();
        }
    }

    @NakedImpl
    @InheritedNamedType(name = "android.app.ActivityThread")
    public interface N24 extends ClassAccessor {
        @InheritedMethodLabel(value = "performNewIntents")
        @ClassArrayAnnotation(classes = {IBinder.class, List.class, boolean.class})
        NakedMethod<Void> performNewIntents();
    }
}
