/*
 * Holds one singleton per signature group of android.app.IApplicationThread. Each singleton
 * implements the matching interface from IApplicationThreadCAGI and hands out reflection handles
 * for that group's methods. Every handle sits in an InitOnce whose lambda first calls ORG_CLASS(),
 * so the class is looked up by name before the method is. Nothing is looked up until a caller asks
 * for a handle. Callers pick the singleton whose signatures fit and call its accessor to get a
 * NakedMethod or NakedStaticMethod. Each group keeps its own InitOnceClass, so the same class name
 * may be resolved once per group.
 */
package com.seltatra.gaia.naked.metadata.android.app;

import android.os.IBinder;
import android.os.IInterface;

import com.seltatra.gaia.annotation.CompatMarker;
import com.seltatra.gaia.annotation.NakedImpl;
import com.seltatra.gaia.naked.core.InitOnce;
import com.seltatra.gaia.naked.core.InitOnceClass;
import com.seltatra.gaia.naked.entity.NakedMethod;
import com.seltatra.gaia.naked.entity.NakedStaticMethod;

// Lazily resolved reflection handles for android.app.IApplicationThread
@CompatMarker
public final class IApplicationThreadCAG {

    /**
     * Created when IApplicationThreadCAG is initialised; because every handle is held in an
     * InitOnce, creating it does no method lookup.
     */
    public static Impl_G G = new Impl_G();

    @NakedImpl
    public static final class Impl_G implements IApplicationThreadCAGI.G {

        /**
         * Holds the interface's fully qualified name, which is resolved when ORG_CLASS() is first
         * called.
         */
        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.IApplicationThread");

        /**
         * The parameter list must match the ClassArrayAnnotation on
         * IApplicationThreadCAGI.G.scheduleUnbindService, because the method is found by name plus
         * parameter types: here IBinder, then Intent.
         */
        private InitOnce<NakedMethod<Void>> __scheduleUnbindService = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "scheduleUnbindService", new Class[]{android.os.IBinder.class, android.content.Intent.class}));

        private InitOnce<NakedMethod<Void>> __scheduleStopService = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "scheduleStopService", new Class[]{android.os.IBinder.class}));

        @Override
        public Class ORG_CLASS() {
            // Every handle lambda in this group calls this method, so the class is resolved before
            // any method of the group.
            return (Class) __ORG_CLASS.get();
        }

        @Override
        public NakedMethod<Void> scheduleUnbindService() {
            // The lambda above builds the handle when it is first requested here.
            return __scheduleUnbindService.get();
        }

        @Override
        public NakedMethod<Void> scheduleStopService() {
            return __scheduleStopService.get();
        }

    }

    public static Impl__I14 _I14 = new Impl__I14();

    @NakedImpl
    public static final class Impl__I14 implements IApplicationThreadCAGI._I14 {

        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.IApplicationThread");

        /**
         * Two-parameter form, IBinder then ServiceInfo, matching IApplicationThreadCAGI._I14.
         */
        private InitOnce<NakedMethod<Void>> __scheduleCreateService = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "scheduleCreateService", new Class[]{android.os.IBinder.class, android.content.pm.ServiceInfo.class}));

        /**
         * Four parameters: IBinder, int, int, Intent. The I15_N25 group looks up the same name
         * with a boolean after the IBinder, so the two handles resolve different overloads.
         */
        private InitOnce<NakedMethod<Void>> __scheduleServiceArgs = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "scheduleServiceArgs", new Class[]{android.os.IBinder.class, int.class, int.class, android.content.Intent.class}));

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        @Override
        public NakedMethod<Void> scheduleCreateService() {
            return __scheduleCreateService.get();
        }

        @Override
        public NakedMethod<Void> scheduleServiceArgs() {
            return __scheduleServiceArgs.get();
        }

    }

    public static Impl__J18 _J18 = new Impl__J18();

    @NakedImpl
    public static final class Impl__J18 implements IApplicationThreadCAGI._J18 {

        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.IApplicationThread");

        /**
         * Three parameters ending in boolean; the K19 group adds a trailing int to this same list.
         */
        private InitOnce<NakedMethod<Void>> __scheduleBindService = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "scheduleBindService", new Class[]{android.os.IBinder.class, android.content.Intent.class, boolean.class}));

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        @Override
        public NakedMethod<Void> scheduleBindService() {
            return __scheduleBindService.get();
        }

    }

    public static Impl_I15_J18 I15_J18 = new Impl_I15_J18();

    @NakedImpl
    public static final class Impl_I15_J18 implements IApplicationThreadCAGI.I15_J18 {

        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.IApplicationThread");

        /**
         * Parameter types are given as class names, not class literals. So CompatibilityInfo need
         * not be visible at compile time and is looked up by name when the handle is built. This
         * is the three-parameter form; K19 extends it with an int.
         */
        private InitOnce<NakedMethod<Void>> __scheduleCreateService = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "scheduleCreateService", new String[]{"android.os.IBinder", "android.content.pm.ServiceInfo", "android.content.res.CompatibilityInfo"}));

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        @Override
        public NakedMethod<Void> scheduleCreateService() {
            return __scheduleCreateService.get();
        }

    }

    public static Impl_I15_N25 I15_N25 = new Impl_I15_N25();

    @NakedImpl
    public static final class Impl_I15_N25 implements IApplicationThreadCAGI.I15_N25 {

        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.IApplicationThread");

        /**
         * Five parameters: a boolean sits between the IBinder and the two ints, unlike the _I14
         * form.
         */
        private InitOnce<NakedMethod<Void>> __scheduleServiceArgs = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "scheduleServiceArgs", new Class[]{android.os.IBinder.class, boolean.class, int.class, int.class, android.content.Intent.class}));

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        @Override
        public NakedMethod<Void> scheduleServiceArgs() {
            return __scheduleServiceArgs.get();
        }

    }

    public static Impl_K19 K19 = new Impl_K19();

    @NakedImpl
    public static final class Impl_K19 implements IApplicationThreadCAGI.K19 {

        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.IApplicationThread");

        /**
         * Lists the primitive as "int" next to class names. Since a plain lookup by class name
         * does not yield int.class, this entry depends on how NakedMethod turns names into types.
         */
        private InitOnce<NakedMethod<Void>> __scheduleCreateService = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "scheduleCreateService", new String[]{"android.os.IBinder", "android.content.pm.ServiceInfo", "android.content.res.CompatibilityInfo", "int"}));

        /**
         * Four parameters: the _J18 list plus a trailing int.
         */
        private InitOnce<NakedMethod<Void>> __scheduleBindService = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "scheduleBindService", new Class[]{android.os.IBinder.class, android.content.Intent.class, boolean.class, int.class}));

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        @Override
        public NakedMethod<Void> scheduleCreateService() {
            return __scheduleCreateService.get();
        }

        @Override
        public NakedMethod<Void> scheduleBindService() {
            return __scheduleBindService.get();
        }

    }

    public static Impl_O26 O26 = new Impl_O26();

    @NakedImpl
    public static final class Impl_O26 implements IApplicationThreadCAGI.O26 {

        private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.IApplicationThread");

        /**
         * Two parameters; ParceledListSlice is given as a name for the same reason as
         * CompatibilityInfo above.
         */
        private InitOnce<NakedMethod<Void>> __scheduleServiceArgs = new InitOnce<>(() -> new NakedMethod<>(ORG_CLASS(), "scheduleServiceArgs", new String[]{"android.os.IBinder", "android.content.pm.ParceledListSlice"}));

        /**
         * An instance field, so each Impl_O26 carries its own Stub, reached as
         * IApplicationThreadCAG.O26.Stub.
         */
        public Impl_Stub Stub = new Impl_Stub();

        @NakedImpl
        public static final class Impl_Stub implements IApplicationThreadCAGI.O26.Stub {

            /**
             * "$Stub" is the binary name of the nested Stub class, the form a lookup by name needs
             * for a nested class.
             */
            private InitOnceClass __ORG_CLASS = new InitOnceClass("android.app.IApplicationThread$Stub");

            /**
             * asInterface is static on the Stub, so it is wrapped in a NakedStaticMethod and needs
             * no receiver; its result is typed only as IInterface.
             */
            private InitOnce<NakedStaticMethod<IInterface>> __asInterface = new InitOnce<>(() -> new NakedStaticMethod<>(ORG_CLASS(), "asInterface", new Class[]{IBinder.class}));

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }

            @Override
            public NakedStaticMethod<IInterface> asInterface() {
                return __asInterface.get();
            }

        }

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        @Override
        public NakedMethod<Void> scheduleServiceArgs() {
            // Same scheduleServiceArgs name as in _I14 and I15_N25, but this group's two-parameter
            // list resolves a different overload.
            return __scheduleServiceArgs.get();
        }

    }

}
