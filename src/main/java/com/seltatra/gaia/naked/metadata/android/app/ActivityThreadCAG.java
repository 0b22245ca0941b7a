/*
 * Builds reflection handles for android.app.ActivityThread and several of its nested classes,
 * grouped into holder objects reached through the static fields below. Each holder names its
 * target class as a string and resolves it through an InitOnceClass. It wraps each field,
 * constructor, method or static constant it exposes in an InitOnce, whose supplier builds a Naked*
 * handle against that class. A caller picks a group, then an accessor such as G.mH() or
 * C.H.LAUNCH_ACTIVITY(), and receives the handle held by that InitOnce. Holders share no state:
 * several of them name the same class, and each keeps its own InitOnceClass for it.
 */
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

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedBoolean;
import com.seltatra.gaia.naked.entity.NakedConstructor;
import com.seltatra.gaia.naked.entity.NakedInt;
import com.seltatra.gaia.naked.entity.NakedMethod;
import com.seltatra.gaia.naked.entity.NakedObject;
import com.seltatra.gaia.naked.entity.NakedStaticInt;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;
import com.seltatra.gaia.naked.entity.NakedStaticObject;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

// Lazily resolved reflection handles for android.app.ActivityThread and its nested classes.
@CompatMarker
public final class ActivityThreadCAG {

    /**
     * General group instance, created when ActivityThreadCAG is initialized. Its constructor
     * creates the seven nested record holders. The reflective lookups sit in the suppliers handed
     * to each holder's InitOnce fields, not in this assignment.
     */
    public static Impl_G G = new Impl_G();
    /**
     * Group with a ProviderClientRecord view limited to mHolder and mProvider. It is kept apart
     * from G, whose ProviderClientRecord exposes a constructor and mName for the same class.
     */
    public static Impl_J16 J16 = new Impl_J16();
    /**
     * Group holding only the ProviderKey constructor handle, which takes a String and an int.
     */
    public static Impl_J17 J17 = new Impl_J17();
    /**
     * Group holding the three-argument performNewIntents handle. C holds the two-argument handle
     * with the same method name, so callers choose the group whose signature matches the running
     * class.
     */
    public static Impl_N24 N24 = new Impl_N24();
    /**
     * Group holding the fifteen-parameter ActivityClientRecord constructor. Field access to that
     * record goes through G.ActivityClientRecord instead.
     */
    public static Impl_P28 P28 = new Impl_P28();
    /**
     * Group holding the two-argument performNewIntents, the mAllApplications field, and the nested
     * H constant and ResultData field holders.
     */
    public static Impl_C C = new Impl_C();

    /**
     * Has no class handle of its own; its only content is the nested ActivityClientRecord holder.
     */
    public static final class Impl_P28 implements ActivityThreadCAGI.P28 {
        /**
         * Assigned by the field initializer, so P28.ActivityClientRecord is set as soon as the
         * group object exists.
         */
        public Impl_ActivityClientRecord ActivityClientRecord = new Impl_ActivityClientRecord();

        /**
         * Targets ActivityThread$ActivityClientRecord only for its constructor. It resolves the
         * class through its own InitOnceClass, independently of G.ActivityClientRecord.
         */
        @NakedImpl
        public static final class Impl_ActivityClientRecord implements ActivityThreadCAGI.P28.ActivityClientRecord {
            /**
             * Declared above every InitOnce field whose supplier calls ORG_CLASS(). Under Java's
             * textual field initialization order, it is therefore assigned before any supplier
             * could run, even if one ran during construction.
             */
            private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.ActivityThread$ActivityClientRecord");

            /**
             * Returns the class resolved from the string name, cast to the raw Class the interface
             * declares. Every handle in this holder is built against this value.
             */
            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }


            /**
             * Returns the constructor handle. Arguments must follow the fifteen-slot order in the
             * supplier below, including both List slots and the trailing handler-type parameter.
             */
            @Override
            public NakedConstructor<Object> ctor() {
                return __ctor.get();
            }

            /**
             * Parameter types are given as class names because several of them, such as
             * CompatibilityInfo, IVoiceInteractor and ClientTransactionHandler, are not imported
             * here and cannot be written as class literals. The list is positional. The two
             * java.util.List entries are separate parameters, and adding, dropping or reordering
             * any entry describes a different signature.
             */
            private InitOnce<NakedConstructor<Object>> __ctor = new InitOnce<>(() ->
                            new NakedConstructor<Object>(ORG_CLASS(),
                                    new String[]{
                                            "android.os.IBinder",
                                            "android.content.Intent",
                                            "int",
                                            "android.content.pm.ActivityInfo",
                                            "android.content.res.Configuration",
                                            "android.content.res.CompatibilityInfo",
                                            "java.lang.String",
                                            "com.android.internal.app.IVoiceInteractor",
                                            "android.os.Bundle",
                                            "android.os.PersistableBundle",
                                            "java.util.List",
                                            "java.util.List",
                                            "boolean",
                                            "android.app.ProfilerInfo",
                                            "android.app.ClientTransactionHandler",
                                    }));

        }
    }

    /**
     * Holds a reduced ProviderClientRecord view; the group exposes no class handle or accessors of
     * its own.
     */
    public static final class Impl_J16 implements ActivityThreadCAGI.J16 {
        /**
         * Created by the field initializer, so J16.ProviderClientRecord is set once the group
         * exists.
         */
        public Impl_ProviderClientRecord ProviderClientRecord = new Impl_ProviderClientRecord();

        /**
         * Reads mHolder and mProvider from ActivityThread$ProviderClientRecord. It resolves that
         * class separately from G.ProviderClientRecord, even though both holders name the same
         * class.
         */
        @NakedImpl
        public static final class Impl_ProviderClientRecord implements ActivityThreadCAGI.J16.ProviderClientRecord {
            /**
             * Must stay above __mHolder and __mProvider, for the same field initialization order
             * reason as in the other holders.
             */
            private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.ActivityThread$ProviderClientRecord");

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }

            /**
             * Typed as Object because the field's real class is not referenced in this file, so
             * callers cast whatever they read.
             */
            @Override
            public NakedObject<Object> mHolder() {
                return __mHolder.get();
            }

            /**
             * Typed as IInterface, so a caller holding the value can reach its binder through
             * asBinder() without knowing the concrete provider interface.
             */
            @Override
            public NakedObject<IInterface> mProvider() {
                return __mProvider.get();
            }

            /**
             * A field handle takes only the declaring class and the field name. Nothing in this
             * call checks the generic argument against the real field's type, because Java erases
             * it at runtime.
             */
            private InitOnce<NakedObject<Object>> __mHolder = new InitOnce(() ->
                    new NakedObject<Object>(ORG_CLASS(),
                            "mHolder"));
            /**
             * The name string, not the Java field name __mProvider, selects the target, and
             * reflective name matching is case-sensitive.
             */
            private InitOnce<NakedObject<IInterface>> __mProvider = new InitOnce(() ->
                    new NakedObject<IInterface>(ORG_CLASS(),
                            "mProvider"));
        }
    }

    /**
     * Group holding only the ProviderKey holder.
     */
    public static final class Impl_J17 implements ActivityThreadCAGI.J17 {
        /**
         * Created by the field initializer, so J17.ProviderKey is set once the group exists.
         */
        public Impl_ProviderKey ProviderKey = new Impl_ProviderKey();

        /**
         * Creates instances of ActivityThread$ProviderKey through its constructor taking a String
         * and an int.
         */
        @NakedImpl
        public static final class Impl_ProviderKey implements ActivityThreadCAGI.J17.ProviderKey {
            /**
             * Declared before __ctor so it is assigned before the constructor supplier could call
             * ORG_CLASS().
             */
            private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.ActivityThread$ProviderKey");


            /**
             * Cast from what InitOnceClass returns to the raw Class the interface declares.
             */
            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }

            /**
             * Typed with a wildcard, so the constructed key reaches callers as an unspecified type
             * they treat as opaque or cast themselves.
             */
            @Override
            public NakedConstructor<?> ctor() {
                return __ctor.get();
            }

            /**
             * Both parameter types are public, so they are passed as Class literals rather than
             * names. The order, String then int, must match the real constructor's parameter
             * order.
             */
            private InitOnce<NakedConstructor<?>> __ctor = new InitOnce<>(() ->
                    new NakedConstructor<>(ORG_CLASS(),
                            new Class[]{String.class, int.class}));
        }
    }

    /**
     * Handles on ActivityThread itself, plus the nested H and ResultData holders.
     */
    @NakedImpl
    public static final class Impl_C implements ActivityThreadCAGI.C {
        /**
         * Names the same class as Impl_G and Impl_N24, but each of the three holders keeps its own
         * InitOnceClass for it.
         */
        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.ActivityThread");
        /**
         * Left unassigned by a field initializer and set in the constructor body. That body runs
         * after initializers such as __ORG_CLASS and the InitOnce fields have run.
         */
        public Impl_H H;
        public Impl_ResultData ResultData;

        /**
         * Creates both nested holders so C.H and C.ResultData are non-null as soon as the group
         * object is constructed.
         */
        public Impl_C() {
            H = new Impl_H();
            ResultData = new Impl_ResultData();
        }

        /**
         * Every handle in Impl_C, including the two below, is built against this class.
         */
        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        /**
         * Typed as Object, so the caller casts the value to the collection type it expects after
         * reading it from an ActivityThread.
         */
        @Override
        public NakedObject<Object> mAllApplications() {
            return __mAllApplications.get();
        }

        /**
         * Returns the overload taking an IBinder and a List. N24 holds the variant with an extra
         * boolean, and callers use whichever group matches the class they run against.
         */
        @Override
        public NakedMethod<Void> performNewIntents() {
            return __performNewIntents.get();
        }

        /**
         * Looked up by name only, through the same ORG_CLASS() result as the method handle below.
         */
        private InitOnce<NakedObject<Object>> __mAllApplications = new InitOnce(() ->
                        new NakedObject<Object>(ORG_CLASS(),
                                "mAllApplications"));

        /**
         * Parameter types are fixed Class literals, so the lookup targets exactly the two-argument
         * overload. A method with an additional trailing boolean is not this signature.
         */
        private InitOnce<NakedMethod<Void>> __performNewIntents = new InitOnce(() ->
                        new NakedMethod<Void>(ORG_CLASS(),
                                "performNewIntents", new Class[]{IBinder.class, List.class}));


        /**
         * Fields of ActivityThread$ResultData: the IBinder token and the results payload.
         */
        @NakedImpl
        public static final class Impl_ResultData implements ActivityThreadCAGI.C.ResultData {
            /**
             * Declared before __token and __results so it is set before either supplier could call
             * ORG_CLASS().
             */
            private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.ActivityThread$ResultData");

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }

            /**
             * Only the position of these InitOnce fields relative to __ORG_CLASS matters. Their
             * position relative to the accessor methods below has no effect.
             */
            private InitOnce<NakedObject<IBinder>> __token = new InitOnce(() ->
                    new NakedObject<IBinder>(ORG_CLASS(),
                            "token"));
            /**
             * results is exposed as Object, so its element type is left for the caller to cast.
             */
            private InitOnce<NakedObject<Object>> __results = new InitOnce(() ->
                    new NakedObject<Object>(ORG_CLASS(),
                            "results"));

            /**
             * Returns the token handle, which needs a ResultData instance to read from or write
             * to.
             */
            @Override
            public NakedObject<IBinder> token() {
                return __token.get();
            }

            @Override
            public NakedObject<Object> results() {
                return __results.get();
            }
        }

        /**
         * Resolves ActivityThread$H and exposes its static int message constants, each behind its
         * own accessor and holder.
         */
        @NakedImpl
        public static final class Impl_H implements ActivityThreadCAGI.C.H {
            /**
             * Every constant holder in Impl_H builds its NakedStaticInt against the class returned
             * here.
             */
            private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.ActivityThread$H");

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }


            /**
             * Each accessor returns a NakedStaticInt. Because it reads a static constant, it needs
             * no H or ActivityThread instance to produce a value.
             */
            @Override
            public NakedStaticInt LAUNCH_ACTIVITY() {
                return __LAUNCH_ACTIVITY.get();
            }

            @Override
            public NakedStaticInt PAUSE_ACTIVITY() {
                return __PAUSE_ACTIVITY.get();
            }

            @Override
            public NakedStaticInt PAUSE_ACTIVITY_FINISHING() {
                return __PAUSE_ACTIVITY_FINISHING.get();
            }

            @Override
            public NakedStaticInt STOP_ACTIVITY_SHOW() {
                return __STOP_ACTIVITY_SHOW.get();
            }

            @Override
            public NakedStaticInt STOP_ACTIVITY_HIDE() {
                return __STOP_ACTIVITY_HIDE.get();
            }

            @Override
            public NakedStaticInt SHOW_WINDOW() {
                return __SHOW_WINDOW.get();
            }

            @Override
            public NakedStaticInt HIDE_WINDOW() {
                return __HIDE_WINDOW.get();
            }

            @Override
            public NakedStaticInt RESUME_ACTIVITY() {
                return __RESUME_ACTIVITY.get();
            }

            @Override
            public NakedStaticInt SEND_RESULT() {
                return __SEND_RESULT.get();
            }

            @Override
            public NakedStaticInt DESTROY_ACTIVITY() {
                return __DESTROY_ACTIVITY.get();
            }

            /**
             * Same shape as the accessors above. The accessor name, the holder name and the string
             * in the supplier all spell the same constant.
             */
            @Override
            public NakedStaticInt BIND_APPLICATION() {
                return __BIND_APPLICATION.get();
            }

            @Override
            public NakedStaticInt EXIT_APPLICATION() {
                return __EXIT_APPLICATION.get();
            }

            @Override
            public NakedStaticInt NEW_INTENT() {
                return __NEW_INTENT.get();
            }

            @Override
            public NakedStaticInt RECEIVER() {
                return __RECEIVER.get();
            }

            @Override
            public NakedStaticInt CREATE_SERVICE() {
                return __CREATE_SERVICE.get();
            }

            @Override
            public NakedStaticInt SERVICE_ARGS() {
                return __SERVICE_ARGS.get();
            }

            @Override
            public NakedStaticInt STOP_SERVICE() {
                return __STOP_SERVICE.get();
            }

            @Override
            public NakedStaticInt CONFIGURATION_CHANGED() {
                return __CONFIGURATION_CHANGED.get();
            }

            @Override
            public NakedStaticInt CLEAN_UP_CONTEXT() {
                return __CLEAN_UP_CONTEXT.get();
            }

            @Override
            public NakedStaticInt GC_WHEN_IDLE() {
                return __GC_WHEN_IDLE.get();
            }

            @Override
            public NakedStaticInt BIND_SERVICE() {
                return __BIND_SERVICE.get();
            }

            @Override
            public NakedStaticInt UNBIND_SERVICE() {
                return __UNBIND_SERVICE.get();
            }

            @Override
            public NakedStaticInt DUMP_SERVICE() {
                return __DUMP_SERVICE.get();
            }

            @Override
            public NakedStaticInt LOW_MEMORY() {
                return __LOW_MEMORY.get();
            }

            @Override
            public NakedStaticInt PROFILER_CONTROL() {
                return __PROFILER_CONTROL.get();
            }

            @Override
            public NakedStaticInt CREATE_BACKUP_AGENT() {
                return __CREATE_BACKUP_AGENT.get();
            }

            @Override
            public NakedStaticInt DESTROY_BACKUP_AGENT() {
                return __DESTROY_BACKUP_AGENT.get();
            }

            /**
             * The constant is reached by the exact string in its supplier, so renaming this
             * accessor alone does not change what is looked up.
             */
            @Override
            public NakedStaticInt SUICIDE() {
                return __SUICIDE.get();
            }

            @Override
            public NakedStaticInt REMOVE_PROVIDER() {
                return __REMOVE_PROVIDER.get();
            }

            @Override
            public NakedStaticInt ENABLE_JIT() {
                return __ENABLE_JIT.get();
            }

            @Override
            public NakedStaticInt DISPATCH_PACKAGE_BROADCAST() {
                return __DISPATCH_PACKAGE_BROADCAST.get();
            }

            @Override
            public NakedStaticInt SCHEDULE_CRASH() {
                return __SCHEDULE_CRASH.get();
            }

            @Override
            public NakedStaticInt DUMP_HEAP() {
                return __DUMP_HEAP.get();
            }

            @Override
            public NakedStaticInt DUMP_ACTIVITY() {
                return __DUMP_ACTIVITY.get();
            }

            @Override
            public NakedStaticInt SLEEPING() {
                return __SLEEPING.get();
            }

            @Override
            public NakedStaticInt SET_CORE_SETTINGS() {
                return __SET_CORE_SETTINGS.get();
            }

            @Override
            public NakedStaticInt UPDATE_PACKAGE_COMPATIBILITY_INFO() {
                return __UPDATE_PACKAGE_COMPATIBILITY_INFO.get();
            }

            @Override
            public NakedStaticInt DUMP_PROVIDER() {
                return __DUMP_PROVIDER.get();
            }

            @Override
            public NakedStaticInt UNSTABLE_PROVIDER_DIED() {
                return __UNSTABLE_PROVIDER_DIED.get();
            }

            @Override
            public NakedStaticInt REQUEST_ASSIST_CONTEXT_EXTRAS() {
                return __REQUEST_ASSIST_CONTEXT_EXTRAS.get();
            }

            @Override
            public NakedStaticInt TRANSLUCENT_CONVERSION_COMPLETE() {
                return __TRANSLUCENT_CONVERSION_COMPLETE.get();
            }

            @Override
            public NakedStaticInt INSTALL_PROVIDER() {
                return __INSTALL_PROVIDER.get();
            }

            @Override
            public NakedStaticInt ON_NEW_ACTIVITY_OPTIONS() {
                return __ON_NEW_ACTIVITY_OPTIONS.get();
            }

            @Override
            public NakedStaticInt ENTER_ANIMATION_COMPLETE() {
                return __ENTER_ANIMATION_COMPLETE.get();
            }

            @Override
            public NakedStaticInt START_BINDER_TRACKING() {
                return __START_BINDER_TRACKING.get();
            }

            @Override
            public NakedStaticInt STOP_BINDER_TRACKING_AND_DUMP() {
                return __STOP_BINDER_TRACKING_AND_DUMP.get();
            }

            @Override
            public NakedStaticInt LOCAL_VOICE_INTERACTION_STARTED() {
                return __LOCAL_VOICE_INTERACTION_STARTED.get();
            }

            @Override
            public NakedStaticInt ATTACH_AGENT() {
                return __ATTACH_AGENT.get();
            }

            @Override
            public NakedStaticInt APPLICATION_INFO_CHANGED() {
                return __APPLICATION_INFO_CHANGED.get();
            }

            @Override
            public NakedStaticInt RUN_ISOLATED_ENTRY_POINT() {
                return __RUN_ISOLATED_ENTRY_POINT.get();
            }

            /**
             * Each constant has its own InitOnce, so a lookup for one name does not involve any of
             * the others.
             */
            @Override
            public NakedStaticInt EXECUTE_TRANSACTION() {
                return __EXECUTE_TRANSACTION.get();
            }

            /**
             * Last accessor in the H holder. A new constant needs an accessor here, a matching
             * holder below, and a declaration in ActivityThreadCAGI.C.H, which this class
             * implements.
             */
            @Override
            public NakedStaticInt RELAUNCH_ACTIVITY() {
                return __RELAUNCH_ACTIVITY.get();
            }

            /**
             * Every holder below repeats one pattern: a supplier that builds a NakedStaticInt from
             * ORG_CLASS() and the constant's exact name.
             */
            private InitOnce<NakedStaticInt> __LAUNCH_ACTIVITY = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "LAUNCH_ACTIVITY"));
            private InitOnce<NakedStaticInt> __PAUSE_ACTIVITY = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "PAUSE_ACTIVITY"));
            private InitOnce<NakedStaticInt> __PAUSE_ACTIVITY_FINISHING = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "PAUSE_ACTIVITY_FINISHING"));
            private InitOnce<NakedStaticInt> __STOP_ACTIVITY_SHOW = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "STOP_ACTIVITY_SHOW"));
            private InitOnce<NakedStaticInt> __STOP_ACTIVITY_HIDE = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "STOP_ACTIVITY_HIDE"));
            private InitOnce<NakedStaticInt> __SHOW_WINDOW = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "SHOW_WINDOW"));
            private InitOnce<NakedStaticInt> __HIDE_WINDOW = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "HIDE_WINDOW"));
            private InitOnce<NakedStaticInt> __RESUME_ACTIVITY = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "RESUME_ACTIVITY"));
            private InitOnce<NakedStaticInt> __SEND_RESULT = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "SEND_RESULT"));
            private InitOnce<NakedStaticInt> __DESTROY_ACTIVITY = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "DESTROY_ACTIVITY"));
            private InitOnce<NakedStaticInt> __BIND_APPLICATION = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "BIND_APPLICATION"));
            private InitOnce<NakedStaticInt> __EXIT_APPLICATION = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "EXIT_APPLICATION"));
            private InitOnce<NakedStaticInt> __NEW_INTENT = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "NEW_INTENT"));
            private InitOnce<NakedStaticInt> __RECEIVER = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "RECEIVER"));
            private InitOnce<NakedStaticInt> __CREATE_SERVICE = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "CREATE_SERVICE"));
            private InitOnce<NakedStaticInt> __SERVICE_ARGS = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "SERVICE_ARGS"));
            private InitOnce<NakedStaticInt> __STOP_SERVICE = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "STOP_SERVICE"));
            private InitOnce<NakedStaticInt> __CONFIGURATION_CHANGED = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "CONFIGURATION_CHANGED"));
            private InitOnce<NakedStaticInt> __CLEAN_UP_CONTEXT = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "CLEAN_UP_CONTEXT"));
            private InitOnce<NakedStaticInt> __GC_WHEN_IDLE = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "GC_WHEN_IDLE"));
            private InitOnce<NakedStaticInt> __BIND_SERVICE = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "BIND_SERVICE"));
            private InitOnce<NakedStaticInt> __UNBIND_SERVICE = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "UNBIND_SERVICE"));
            private InitOnce<NakedStaticInt> __DUMP_SERVICE = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "DUMP_SERVICE"));
            private InitOnce<NakedStaticInt> __LOW_MEMORY = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "LOW_MEMORY"));
            private InitOnce<NakedStaticInt> __PROFILER_CONTROL = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "PROFILER_CONTROL"));
            private InitOnce<NakedStaticInt> __CREATE_BACKUP_AGENT = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "CREATE_BACKUP_AGENT"));
            private InitOnce<NakedStaticInt> __DESTROY_BACKUP_AGENT = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "DESTROY_BACKUP_AGENT"));
            /**
             * The string passed here is what is looked up; the field name __SUICIDE only organizes
             * this holder.
             */
            private InitOnce<NakedStaticInt> __SUICIDE = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "SUICIDE"));
            private InitOnce<NakedStaticInt> __REMOVE_PROVIDER = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "REMOVE_PROVIDER"));
            private InitOnce<NakedStaticInt> __ENABLE_JIT = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "ENABLE_JIT"));
            private InitOnce<NakedStaticInt> __DISPATCH_PACKAGE_BROADCAST = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "DISPATCH_PACKAGE_BROADCAST"));
            private InitOnce<NakedStaticInt> __SCHEDULE_CRASH = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "SCHEDULE_CRASH"));
            private InitOnce<NakedStaticInt> __DUMP_HEAP = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "DUMP_HEAP"));
            private InitOnce<NakedStaticInt> __DUMP_ACTIVITY = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "DUMP_ACTIVITY"));
            private InitOnce<NakedStaticInt> __SLEEPING = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "SLEEPING"));
            private InitOnce<NakedStaticInt> __SET_CORE_SETTINGS = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "SET_CORE_SETTINGS"));
            private InitOnce<NakedStaticInt> __UPDATE_PACKAGE_COMPATIBILITY_INFO = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "UPDATE_PACKAGE_COMPATIBILITY_INFO"));
            private InitOnce<NakedStaticInt> __DUMP_PROVIDER = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "DUMP_PROVIDER"));
            private InitOnce<NakedStaticInt> __UNSTABLE_PROVIDER_DIED = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "UNSTABLE_PROVIDER_DIED"));
            private InitOnce<NakedStaticInt> __REQUEST_ASSIST_CONTEXT_EXTRAS = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "REQUEST_ASSIST_CONTEXT_EXTRAS"));
            private InitOnce<NakedStaticInt> __TRANSLUCENT_CONVERSION_COMPLETE = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "TRANSLUCENT_CONVERSION_COMPLETE"));
            private InitOnce<NakedStaticInt> __INSTALL_PROVIDER = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "INSTALL_PROVIDER"));
            private InitOnce<NakedStaticInt> __ON_NEW_ACTIVITY_OPTIONS = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "ON_NEW_ACTIVITY_OPTIONS"));
            private InitOnce<NakedStaticInt> __ENTER_ANIMATION_COMPLETE = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "ENTER_ANIMATION_COMPLETE"));
            private InitOnce<NakedStaticInt> __START_BINDER_TRACKING = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "START_BINDER_TRACKING"));
            private InitOnce<NakedStaticInt> __STOP_BINDER_TRACKING_AND_DUMP = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "STOP_BINDER_TRACKING_AND_DUMP"));
            private InitOnce<NakedStaticInt> __LOCAL_VOICE_INTERACTION_STARTED = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "LOCAL_VOICE_INTERACTION_STARTED"));
            private InitOnce<NakedStaticInt> __ATTACH_AGENT = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "ATTACH_AGENT"));
            private InitOnce<NakedStaticInt> __APPLICATION_INFO_CHANGED = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "APPLICATION_INFO_CHANGED"));
            private InitOnce<NakedStaticInt> __RUN_ISOLATED_ENTRY_POINT = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "RUN_ISOLATED_ENTRY_POINT"));
            /**
             * Same name-only pattern as the holders above; the constant string must match the real
             * field name exactly.
             */
            private InitOnce<NakedStaticInt> __EXECUTE_TRANSACTION = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "EXECUTE_TRANSACTION"));
            /**
             * Final constant holder, backing RELAUNCH_ACTIVITY() above.
             */
            private InitOnce<NakedStaticInt> __RELAUNCH_ACTIVITY = new InitOnce(() ->
                    new NakedStaticInt(ORG_CLASS(),
                            "RELAUNCH_ACTIVITY"));
        }
    }

    /**
     * General handles on ActivityThread: a static accessor method, instance methods for services,
     * providers and results, several instance fields, one static field, and seven nested record
     * holders.
     */
    @NakedImpl
    public static final class Impl_G implements ActivityThreadCAGI.G {
        /**
         * All handles in Impl_G are built against this class. Impl_C and Impl_N24 each keep a
         * separate InitOnceClass for the same name.
         */
        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.ActivityThread");
        /**
         * The record holders are public fields reached as G.ActivityClientRecord, G.AppBindData
         * and so on. They are assigned in the constructor below.
         */
        public Impl_ActivityClientRecord ActivityClientRecord;
        public Impl_ProviderClientRecord ProviderClientRecord;
        public Impl_CreateServiceData CreateServiceData;
        public Impl_ServiceArgsData ServiceArgsData;
        public Impl_BindServiceData BindServiceData;
        public Impl_AppBindData AppBindData;
        public Impl_NewIntentData NewIntentData;

        /**
         * Assigns the seven holders after field initializers such as __ORG_CLASS have already run.
         */
        public Impl_G() {
            ActivityClientRecord = new Impl_ActivityClientRecord();
            ProviderClientRecord = new Impl_ProviderClientRecord();
            CreateServiceData = new Impl_CreateServiceData();
            ServiceArgsData = new Impl_ServiceArgsData();
            BindServiceData = new Impl_BindServiceData();
            AppBindData = new Impl_AppBindData();
            NewIntentData = new Impl_NewIntentData();
        }

        /**
         * Cast from what InitOnceClass returns to the raw Class the interface declares.
         */
        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        /**
         * Static-method handle. It is invoked without a receiver and yields the current
         * ActivityThread, which the instance-level handles in this group can be applied to.
         */
        @Override
        public NakedStaticMethod currentActivityThread() {
            return __currentActivityThread.get();
        }

        /**
         * Instance-method handle typed to return a String when invoked on an ActivityThread.
         */
        @Override
        public NakedMethod<String> getProcessName() {
            return __getProcessName.get();
        }

        /**
         * Method route to the thread's Handler; mH below offers a field route to a Handler on the
         * same object.
         */
        @Override
        public NakedMethod<Handler> getHandler() {
            return __getHandler.get();
        }

        /**
         * Result typed as Object because the method's real return type is not referenced in this
         * file.
         */
        @Override
        public NakedMethod<Object> installProvider() {
            return __installProvider.get();
        }

        /**
         * The service handlers from here to handleStopService are resolved by name alone. The
         * arguments a caller passes must fit whichever method of that name the lookup finds.
         */
        @Override
        public NakedMethod<Void> handleCreateService() {
            return __handleCreateService.get();
        }

        @Override
        public NakedMethod<Void> handleServiceArgs() {
            return __handleServiceArgs.get();
        }

        @Override
        public NakedMethod<Void> handleBindService() {
            return __handleBindService.get();
        }

        @Override
        public NakedMethod<Void> handleUnbindService() {
            return __handleUnbindService.get();
        }

        @Override
        public NakedMethod<Void> handleStopService() {
            return __handleStopService.get();
        }

        /**
         * Returns an Object because the method's real return type is not referenced here. The
         * lookup uses the two parameter types given in its supplier.
         */
        @Override
        public NakedMethod<Object> getPackageInfoNoCheck() {
            return __getPackageInfoNoCheck.get();
        }

        /**
         * Typed as Object. Its fields can be read through G.AppBindData's handles when the stored
         * value is an instance of that nested class.
         */
        @Override
        public NakedObject<Object> mBoundApplication() {
            return __mBoundApplication.get();
        }

        /**
         * Typed as Handler; the handle itself does not check that the stored value is one.
         */
        @Override
        public NakedObject<Handler> mH() {
            return __mH.get();
        }

        @Override
        public NakedObject<Application> mInitialApplication() {
            return __mInitialApplication.get();
        }

        /**
         * Typed as Instrumentation; callers read or write the instance held by an ActivityThread.
         */
        @Override
        public NakedObject<Instrumentation> mInstrumentation() {
            return __mInstrumentation.get();
        }

        /**
         * The declared Map<String, WeakReference<?>> is only a compile-time view. Generic erasure
         * means the real value is not checked against it.
         */
        @Override
        public NakedObject<Map<String, WeakReference<?>>> mPackages() {
            return __mPackages.get();
        }

        /**
         * Typed as a map from IBinder to Service, so its keys are binder tokens that callers
         * compare by identity or equality, as Map lookups do.
         */
        @Override
        public NakedObject<Map<IBinder, Service>> mServices() {
            return __mServices.get();
        }

        /**
         * Left as a raw Map because its key and value types are not referenced in this file;
         * callers cast entries themselves.
         */
        @Override
        public NakedObject<Map> mProviderMap() {
            return __mProviderMap.get();
        }

        /**
         * Static-field handle, read without an ActivityThread instance, unlike the NakedObject
         * handles in this group.
         */
        @Override
        public NakedStaticObject<IInterface> sPackageManager() {
            return __sPackageManager.get();
        }

        /**
         * Five-argument method. Callers pass IBinder, String, int, int and Intent in that order.
         */
        @Override
        public NakedMethod<Void> sendActivityResult() {
            return __sendActivityResult.get();
        }

        /**
         * Typed as Binder; the value comes from invoking getApplicationThread on an
         * ActivityThread.
         */
        @Override
        public NakedMethod<Binder> getApplicationThread() {
            return __getApplicationThread.get();
        }

        /**
         * No parameter types are given, so the static method is selected by name alone.
         */
        private InitOnce<NakedStaticMethod> __currentActivityThread = new InitOnce(() ->
                        new NakedStaticMethod(ORG_CLASS(),
                                "currentActivityThread"));
        private InitOnce<NakedMethod<String>> __getProcessName = new InitOnce(() ->
                        new NakedMethod<String>(ORG_CLASS(),
                                "getProcessName"));
        private InitOnce<NakedMethod<Handler>> __getHandler = new InitOnce(() ->
                        new NakedMethod<Handler>(ORG_CLASS(),
                                "getHandler"));
        /**
         * Matched by name alone. If the class declares more than one installProvider, which one is
         * picked depends on NakedMethod, not on this call.
         */
        private InitOnce<NakedMethod<Object>> __installProvider = new InitOnce(() ->
                        new NakedMethod<Object>(ORG_CLASS(),
                                "installProvider"));
        /**
         * Same name-only lookup as installProvider; the same applies to the four service handlers
         * that follow.
         */
        private InitOnce<NakedMethod<Void>> __handleCreateService = new InitOnce(() ->
                        new NakedMethod<Void>(ORG_CLASS(),
                                "handleCreateService"));
        private InitOnce<NakedMethod<Void>> __handleServiceArgs = new InitOnce(() ->
                        new NakedMethod<Void>(ORG_CLASS(),
                                "handleServiceArgs"));
        private InitOnce<NakedMethod<Void>> __handleBindService = new InitOnce(() ->
                        new NakedMethod<Void>(ORG_CLASS(),
                                "handleBindService"));
        private InitOnce<NakedMethod<Void>> __handleUnbindService = new InitOnce(() ->
                        new NakedMethod<Void>(ORG_CLASS(),
                                "handleUnbindService"));
        private InitOnce<NakedMethod<Void>> __handleStopService = new InitOnce(() ->
                        new NakedMethod<Void>(ORG_CLASS(),
                                "handleStopService"));
        /**
         * Parameter types are passed as names in one String[], since CompatibilityInfo is not
         * imported here. The order must be ApplicationInfo, then CompatibilityInfo.
         */
        private InitOnce<NakedMethod<Object>> __getPackageInfoNoCheck = new InitOnce(() ->
                        new NakedMethod<Object>(ORG_CLASS(),
                                "getPackageInfoNoCheck", new String[]{"android.content.pm.ApplicationInfo", "android.content.res.CompatibilityInfo"}));
        /**
         * Name-only field lookup; the holder's type argument Object imposes no check on the stored
         * value.
         */
        private InitOnce<NakedObject<Object>> __mBoundApplication = new InitOnce(() ->
                        new NakedObject<Object>(ORG_CLASS(),
                                "mBoundApplication"));
        private InitOnce<NakedObject<Handler>> __mH = new InitOnce(() ->
                        new NakedObject<Handler>(ORG_CLASS(),
                                "mH"));
        private InitOnce<NakedObject<Application>> __mInitialApplication = new InitOnce(() ->
                        new NakedObject<Application>(ORG_CLASS(),
                                "mInitialApplication"));
        private InitOnce<NakedObject<Instrumentation>> __mInstrumentation = new InitOnce(() ->
                        new NakedObject<Instrumentation>(ORG_CLASS(),
                                "mInstrumentation"));
        /**
         * The long generic type is repeated on both sides because the raw InitOnce constructor
         * gives no inference. Only the field name string takes part in the lookup.
         */
        private InitOnce<NakedObject<Map<String, WeakReference<?>>>> __mPackages = new InitOnce(() ->
                        new NakedObject<Map<String, WeakReference<?>>>(ORG_CLASS(),
                                "mPackages"));
        private InitOnce<NakedObject<Map<IBinder, Service>>> __mServices = new InitOnce(() ->
                        new NakedObject<Map<IBinder, Service>>(ORG_CLASS(),
                                "mServices"));
        /**
         * Raw Map type argument, matching the raw accessor above.
         */
        private InitOnce<NakedObject<Map>> __mProviderMap = new InitOnce(() ->
                        new NakedObject<Map>(ORG_CLASS(),
                                "mProviderMap"));
        /**
         * Built as NakedStaticObject so the field is accessed on the class rather than on an
         * ActivityThread instance.
         */
        private InitOnce<NakedStaticObject<IInterface>> __sPackageManager = new InitOnce(() ->
                        new NakedStaticObject<IInterface>(ORG_CLASS(),
                                "sPackageManager"));
        /**
         * All five parameter types are public and imported, so Class literals pin the exact
         * overload. Their order matches the arguments callers must pass.
         */
        private InitOnce<NakedMethod<Void>> __sendActivityResult = new InitOnce(() ->
                        new NakedMethod<Void>(ORG_CLASS(),
                                "sendActivityResult",
                                new Class[]{IBinder.class, String.class, int.class, int.class, Intent.class}));
        /**
         * Name-only lookup for a method taking no arguments in normal use; the result is typed as
         * Binder.
         */
        private InitOnce<NakedMethod<Binder>> __getApplicationThread = new InitOnce(() ->
                        new NakedMethod<Binder>(ORG_CLASS(),
                                "getApplicationThread"));

        /**
         * Field-level view of ActivityThread$ActivityClientRecord: the Activity, its ActivityInfo,
         * the Intent and the IBinder token.
         */
        @NakedImpl
        public static final class Impl_ActivityClientRecord implements ActivityThreadCAGI.G.ActivityClientRecord {
            /**
             * Declared before the four field holders, which call ORG_CLASS() in their suppliers.
             */
            private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.ActivityThread$ActivityClientRecord");

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }


            /**
             * Each accessor in this holder returns a handle that needs an ActivityClientRecord
             * instance to read from or write to.
             */
            @Override
            public NakedObject<Activity> activity() {
                return __activity.get();
            }

            @Override
            public NakedObject<ActivityInfo> activityInfo() {
                return __activityInfo.get();
            }

            @Override
            public NakedObject<Intent> intent() {
                return __intent.get();
            }

            @Override
            public NakedObject<IBinder> token() {
                return __token.get();
            }

            // Field: Activity activity
            private InitOnce<NakedObject<Activity>> __activity = new InitOnce(() ->
                            new NakedObject<Activity>(ORG_CLASS(),
                                    "activity"));
            // Field: ActivityInfo activityInfo
            private InitOnce<NakedObject<ActivityInfo>> __activityInfo = new InitOnce(() ->
                            new NakedObject<ActivityInfo>(ORG_CLASS(),
                                    "activityInfo"));
            // Field: Intent intent
            private InitOnce<NakedObject<Intent>> __intent = new InitOnce(() ->
                            new NakedObject<Intent>(ORG_CLASS(),
                                    "intent"));
            // Field: IBinder token
            private InitOnce<NakedObject<IBinder>> __token = new InitOnce(() ->
                            new NakedObject<IBinder>(ORG_CLASS(),
                                    "token"));
        }

        /**
         * Reads fields of ActivityThread$AppBindData: application info, the info object, process
         * name, instrumentation component and provider list.
         */
        @NakedImpl
        public static final class Impl_AppBindData implements ActivityThreadCAGI.G.AppBindData {
            /**
             * Declared before the five field holders that call ORG_CLASS().
             */
            private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.ActivityThread$AppBindData");

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }


            @Override
            public NakedObject<ApplicationInfo> appInfo() {
                return __appInfo.get();
            }

            /**
             * info is typed as Object because its class is not referenced in this file.
             */
            @Override
            public NakedObject<Object> info() {
                return __info.get();
            }

            @Override
            public NakedObject<String> processName() {
                return __processName.get();
            }

            @Override
            public NakedObject<ComponentName> instrumentationName() {
                return __instrumentationName.get();
            }

            /**
             * Typed as List<ProviderInfo>; as with the other handles, erasure means the element
             * type is not checked when the value is read.
             */
            @Override
            public NakedObject<List<ProviderInfo>> providers() {
                return __providers.get();
            }

            private InitOnce<NakedObject<ApplicationInfo>> __appInfo = new InitOnce(() ->
                    new NakedObject<ApplicationInfo>(ORG_CLASS(),
                            "appInfo"));
            private InitOnce<NakedObject<Object>> __info = new InitOnce(() ->
                    new NakedObject<Object>(ORG_CLASS(),
                            "info"));
            private InitOnce<NakedObject<String>> __processName = new InitOnce(() ->
                    new NakedObject<String>(ORG_CLASS(),
                            "processName"));
            private InitOnce<NakedObject<ComponentName>> __instrumentationName = new InitOnce(() ->
                    new NakedObject<ComponentName>(ORG_CLASS(),
                            "instrumentationName"));
            /**
             * Name-only field lookup, like the other AppBindData holders.
             */
            private InitOnce<NakedObject<List<ProviderInfo>>> __providers = new InitOnce(() ->
                    new NakedObject<List<ProviderInfo>>(ORG_CLASS(),
                            "providers"));
        }

        /**
         * Wraps ActivityThread$BindServiceData. A record can be created through ctor(), and the
         * field handles are how its token, intent and rebind values get set or read.
         */
        @NakedImpl
        public static final class Impl_BindServiceData implements ActivityThreadCAGI.G.BindServiceData {
            private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.ActivityThread$BindServiceData");

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }

            /**
             * A record built through this handle starts with Java default field values (null
             * references, false) until the field handles set them.
             */
            @Override
            public NakedConstructor<Object> ctor() {
                return __ctor.get();
            }

            @Override
            public NakedObject<IBinder> token() {
                return __token.get();
            }

            @Override
            public NakedObject<Intent> intent() {
                return __intent.get();
            }

            /**
             * Primitive boolean field, so it uses NakedBoolean rather than a boxed NakedObject.
             */
            @Override
            public NakedBoolean rebind() {
                return __rebind.get();
            }

            // Constructor: BindServiceData()
            private InitOnce<NakedConstructor<Object>> __ctor = new InitOnce(() ->
                            new NakedConstructor<Object>(ORG_CLASS()));

            // Field: IBinder token
            private InitOnce<NakedObject<IBinder>> __token = new InitOnce(() ->
                            new NakedObject<IBinder>(ORG_CLASS(),
                                    "token"));
            // Field: Intent intent
            private InitOnce<NakedObject<Intent>> __intent = new InitOnce(() ->
                            new NakedObject<Intent>(ORG_CLASS(),
                                    "intent"));
            // Field: boolean rebind
            private InitOnce<NakedBoolean> __rebind = new InitOnce(() ->
                            new NakedBoolean(ORG_CLASS(),
                                    "rebind"));
        }

        /**
         * Wraps ActivityThread$CreateServiceData, with a no-argument constructor and handles for
         * token, ServiceInfo and compatibility info.
         */
        @NakedImpl
        public static final class Impl_CreateServiceData implements ActivityThreadCAGI.G.CreateServiceData {
            private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.ActivityThread$CreateServiceData");

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }

            @Override
            public NakedConstructor<Object> ctor() {
                return __ctor.get();
            }

            @Override
            public NakedObject<IBinder> token() {
                return __token.get();
            }

            @Override
            public NakedObject<ServiceInfo> info() {
                return __info.get();
            }

            /**
             * compatInfo is typed as Object because CompatibilityInfo is not imported in this
             * file.
             */
            @Override
            public NakedObject<Object> compatInfo() {
                return __compatInfo.get();
            }

            // Constructor: CreateServiceData()
            private InitOnce<NakedConstructor<Object>> __ctor = new InitOnce(() ->
                            new NakedConstructor<Object>(ORG_CLASS()));

            // Field: IBinder token
            private InitOnce<NakedObject<IBinder>> __token = new InitOnce(() ->
                            new NakedObject<IBinder>(ORG_CLASS(),
                                    "token"));
            // Field: ServiceInfo info
            private InitOnce<NakedObject<ServiceInfo>> __info = new InitOnce(() ->
                            new NakedObject<ServiceInfo>(ORG_CLASS(),
                                    "info"));
            /**
             * The Object type lets any value be passed to this handle. The real field still only
             * accepts an instance of its own declared type when set.
             */
            private InitOnce<NakedObject<Object>> __compatInfo = new InitOnce(() ->
                            new NakedObject<Object>(ORG_CLASS(),
                                    "compatInfo"));
        }

        /**
         * Single-field view of ActivityThread$NewIntentData.
         */
        @NakedImpl
        public static final class Impl_NewIntentData implements ActivityThreadCAGI.G.NewIntentData {
            private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.ActivityThread$NewIntentData");

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }


            /**
             * intents is typed as Object, so callers cast it to the list type they expect before
             * use.
             */
            @Override
            public NakedObject<Object> intents() {
                return __intents.get();
            }

            /**
             * Name-only field lookup against the class resolved above.
             */
            private InitOnce<NakedObject<Object>> __intents = new InitOnce(() ->
                            new NakedObject<Object>(ORG_CLASS(),
                                    "intents"));
        }

        /**
         * ProviderClientRecord view with a four-argument constructor and the mName and mProvider
         * fields. It is distinct from J16's view of the same class.
         */
        @NakedImpl
        public static final class Impl_ProviderClientRecord implements ActivityThreadCAGI.G.ProviderClientRecord {
            private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.ActivityThread$ProviderClientRecord");

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }

            /**
             * Wildcard-typed constructor handle; the created record reaches the caller as an
             * unspecified type.
             */
            @Override
            public NakedConstructor<?> ctor() {
                return __ctor.get();
            }

            @Override
            public NakedObject<String> mName() {
                return __mName.get();
            }

            @Override
            public NakedObject<IInterface> mProvider() {
                return __mProvider.get();
            }

            /**
             * The first parameter type is ActivityThread itself, so the first argument is an
             * ActivityThread instance. IContentProvider is named by string because it is not
             * imported here. Arguments go in the order ActivityThread, String, IContentProvider,
             * ContentProvider.
             */
            private InitOnce<NakedConstructor<?>> __ctor = new InitOnce(() ->
                            new NakedConstructor<>(ORG_CLASS(),
                                    new String[]{"android.app.ActivityThread", "java.lang.String",
                                            "android.content.IContentProvider", "android.content.ContentProvider"}));

            /**
             * Typed as String; reads or sets the record's name field.
             */
            private InitOnce<NakedObject<String>> __mName = new InitOnce(() ->
                            new NakedObject<String>(ORG_CLASS(),
                                    "mName"));
            /**
             * Typed as IInterface, as in J16's view of the same class.
             */
            private InitOnce<NakedObject<IInterface>> __mProvider = new InitOnce(() ->
                            new NakedObject<IInterface>(ORG_CLASS(),
                                    "mProvider"));
        }

        /**
         * Wraps ActivityThread$ServiceArgsData, with a no-argument constructor plus handles for
         * token, startId, flags, taskRemoved and args.
         */
        @NakedImpl
        public static final class Impl_ServiceArgsData implements ActivityThreadCAGI.G.ServiceArgsData {
            private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.ActivityThread$ServiceArgsData");

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }

            /**
             * A record created through this handle has zero ints, a false boolean and null
             * references until the field handles fill it.
             */
            @Override
            public NakedConstructor<Object> ctor() {
                return __ctor.get();
            }

            @Override
            public NakedObject<IBinder> token() {
                return __token.get();
            }

            /**
             * startId and flags are primitive int fields, hence NakedInt handles rather than
             * NakedObject.
             */
            @Override
            public NakedInt startId() {
                return __startId.get();
            }

            @Override
            public NakedInt flags() {
                return __flags.get();
            }

            /**
             * Primitive boolean field, so it uses NakedBoolean.
             */
            @Override
            public NakedBoolean taskRemoved() {
                return __taskRemoved.get();
            }

            /**
             * Typed as Intent; holds the arguments Intent the record carries.
             */
            @Override
            public NakedObject<Intent> args() {
                return __args.get();
            }

            // Constructor: ServiceArgsData()
            private InitOnce<NakedConstructor<Object>> __ctor = new InitOnce(() ->
                            new NakedConstructor<Object>(ORG_CLASS()));

            // Field: IBinder token
            private InitOnce<NakedObject<IBinder>> __token = new InitOnce(() ->
                            new NakedObject<IBinder>(ORG_CLASS(),
                                    "token"));
            // Field: int startId
            private InitOnce<NakedInt> __startId = new InitOnce(() ->
                            new NakedInt(ORG_CLASS(),
                                    "startId"));
            // Field: int flags
            private InitOnce<NakedInt> __flags = new InitOnce(() ->
                            new NakedInt(ORG_CLASS(),
                                    "flags"));
            // Field: boolean taskRemoved
            private InitOnce<NakedBoolean> __taskRemoved = new InitOnce(() ->
                            new NakedBoolean(ORG_CLASS(),
                                    "taskRemoved"));
            // Field: Intent args
            private InitOnce<NakedObject<Intent>> __args = new InitOnce(() ->
                            new NakedObject<Intent>(ORG_CLASS(),
                                    "args"));
        }
    }

    /**
     * Group carrying only the three-argument performNewIntents handle.
     */
    @NakedImpl
    public static final class Impl_N24 implements ActivityThreadCAGI.N24 {
        /**
         * Third independent InitOnceClass naming android.app.ActivityThread, alongside the ones in
         * Impl_C and Impl_G.
         */
        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.ActivityThread");

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        /**
         * Returns the overload taking IBinder, List and boolean. C.performNewIntents covers the
         * two-argument form.
         */
        @Override
        public NakedMethod<Void> performNewIntents() {
            return __performNewIntents.get();
        }

        /**
         * Class literals fix the parameter list to IBinder, List and boolean, so this lookup does
         * not match the two-argument overload.
         */
        private InitOnce<NakedMethod<Void>> __performNewIntents = new InitOnce(() ->
                        new NakedMethod<Void>(ORG_CLASS(),
                                "performNewIntents", new Class[]{IBinder.class, List.class, boolean.class}));
    }
}
