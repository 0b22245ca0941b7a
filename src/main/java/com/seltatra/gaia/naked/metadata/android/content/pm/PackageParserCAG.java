/*
 * Gives reflective handles onto the framework class android.content.pm.PackageParser and its
 * nested types, such as Package, Activity, Service, Provider, Component, the IntentInfo variants
 * and SigningDetails. The handles are grouped into holder objects published as public static
 * fields. Each holder names its target class as a string through an InitOnceClass. Each field,
 * method or constructor it needs is a Naked* wrapper built inside a lambda given to InitOnce, and
 * its accessor returns that InitOnce's get(). The same framework member shows up in several
 * holders with different parameter lists; generatePackageInfo, for example, is wrapped with five,
 * six and seven parameters, and the holder suffixes keep these signatures apart. Choosing the
 * holder that fits a given call is left to callers, and no holder shares state with another: each
 * keeps its own InitOnceClass, even when several name the same class.
 */
package com.seltatra.gaia.naked.metadata.android.content.pm;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ConfigurationInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.InstrumentationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.DisplayMetrics;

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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Nothing here but public static holder instances and their classes. Every holder is created when
 * this class initializes, and each one implements the PackageParserCAGI type of the same name, so
 * callers can code against those interfaces.
 */
@CompatMarker
public final class PackageParserCAG {

    /**
     * Holds the members that carry no group suffix. It also owns the nested-type holders Package,
     * Activity, Provider, Service, Instrumentation, Permission, PermissionGroup and Component,
     * reached as PackageParserCAG.G.Package and so on.
     */
    public static Impl_G G = new Impl_G();

    /**
     * Holders whose names start with an underscore. _I15 has generate*Info overloads that take
     * only the parsed object plus flag-like numbers. _K20 has a String constructor and a
     * four-argument parsePackage. _M23 has collectCertificates as an instance method. _O27 has
     * Package.mSignatures.
     */
    public static Impl__I15 _I15 = new Impl__I15();
    public static Impl__K20 _K20 = new Impl__K20();
    public static Impl__M23 _M23 = new Impl__M23();
    public static Impl__O27 _O27 = new Impl__O27();

    /**
     * Owns only the IntentInfo family of nested holders and does no class lookup of its own.
     */
    public static Impl_I14 I14 = new Impl_I14();

    /**
     * Single-suffix holders. J17 holds generate*Info overloads with a PackageUserState argument.
     * K19 holds IntentInfo.banner. L21 holds a no-argument constructor, parsePackage(File, int)
     * and the split fields of Package. M23 holds generatePackageInfo with java.util.Set. P28 holds
     * the boolean form of collectCertificates and the SigningDetails holders.
     */
    public static Impl_J17 J17 = new Impl_J17();
    public static Impl_K19 K19 = new Impl_K19();
    public static Impl_L21 L21 = new Impl_L21();
    public static Impl_M23 M23 = new Impl_M23();
    public static Impl_P28 P28 = new Impl_P28();

    /**
     * Double-suffix holders. J16_J16 wraps five generate*Info overloads that put a boolean after
     * the first int. J17_L21, L22_L22 and M23 each wrap one seven-parameter generatePackageInfo.
     * N24_O27 wraps a static collectCertificates(Package, int).
     */
    public static Impl_J16_J16 J16_J16 = new Impl_J16_J16();
    public static Impl_J17_L21 J17_L21 = new Impl_J17_L21();
    public static Impl_L22_L22 L22_L22 = new Impl_L22_L22();
    public static Impl_N24_O27 N24_O27 = new Impl_N24_O27();

    /**
     * Resolves PackageParser itself for the PARSE_IS_SYSTEM constant and nests one holder per
     * nested type. The nested holder classes are static, so each instance created below holds its
     * own InitOnceClass and needs no reference back to this outer holder.
     */
    @NakedImpl
    public static final class Impl_G implements PackageParserCAGI.G {
        /**
         * The target is given by its binary name rather than a class literal. Every member wrapper
         * in this holder is built against the Class that ORG_CLASS() returns.
         */
        private final InitOnceClass __ORG_CLASS = new InitOnceClass("android.content.pm.PackageParser");

        /**
         * Every member lambda in this holder passes this result as the owner class of its Naked*
         * wrapper. The cast turns whatever InitOnceClass.get() yields into a raw Class.
         */
        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        /**
         * Static field wrapper, built from the owner class and the field name alone, since reading
         * a static field needs no object.
         */
        private final InitOnce<NakedStaticInt> __PARSE_IS_SYSTEM = new InitOnce<>(() ->
                new NakedStaticInt(ORG_CLASS(), "PARSE_IS_SYSTEM"));

        @Override
        public NakedStaticInt PARSE_IS_SYSTEM() {
            return __PARSE_IS_SYSTEM.get();
        }

        /**
         * Instance field of G, reached as PackageParserCAG.G.Package. The Impl_Package class
         * itself is static and needs no G instance.
         */
        public Impl_Package Package = new Impl_Package();

        /**
         * Wraps instance fields of PackageParser$Package. Each wrapper is built from the class and
         * a field name only, with no Package object, so one set of wrappers is not tied to any
         * single parsed package.
         */
        @NakedImpl
        public static final class Impl_Package implements PackageParserCAGI.G.Package {
            private final InitOnceClass __ORG_CLASS = new InitOnceClass("android.content.pm.PackageParser$Package");

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }

            /**
             * Left as a raw List, as are the permissions, providers, receivers, services and
             * instrumentation lists below. The element type is not fixed here, so callers cast
             * what they take out.
             */
            private final InitOnce<NakedObject<List>> __activities = new InitOnce<>(() ->
                    new NakedObject<>(ORG_CLASS(), "activities"));

            @Override
            public NakedObject<List> activities() {
                return __activities.get();
            }

            /**
             * The package-level metadata Bundle. It is kept apart from the per-component metaData
             * that the Component holder wraps.
             */
            private final InitOnce<NakedObject<Bundle>> __mAppMetaData = new InitOnce<>(() ->
                    new NakedObject<>(ORG_CLASS(), "mAppMetaData"));

            @Override
            public NakedObject<Bundle> mAppMetaData() {
                return __mAppMetaData.get();
            }

            private final InitOnce<NakedObject<String>> __mSharedUserId = new InitOnce<>(() ->
                    new NakedObject<>(ORG_CLASS(), "mSharedUserId"));

            @Override
            public NakedObject<String> mSharedUserId() {
                return __mSharedUserId.get();
            }

            /**
             * Typed NakedObject<Integer>, whereas mPreferredOrder and mSharedUserLabel use
             * NakedInt. Changing this wrapper type means changing PackageParserCAGI.G.Package too,
             * since an override's return type must be compatible with the interface method.
             */
            private final InitOnce<NakedObject<Integer>> __mVersionCode = new InitOnce<>(() ->
                    new NakedObject<>(ORG_CLASS(), "mVersionCode"));

            @Override
            public NakedObject<Integer> mVersionCode() {
                return __mVersionCode.get();
            }

            private final InitOnce<NakedObject<String>> __mVersionName = new InitOnce<>(() ->
                    new NakedObject<>(ORG_CLASS(), "mVersionName"));

            @Override
            public NakedObject<String> mVersionName() {
                return __mVersionName.get();
            }

            private final InitOnce<NakedObject<String>> __packageName = new InitOnce<>(() ->
                    new NakedObject<>(ORG_CLASS(), "packageName"));

            @Override
            public NakedObject<String> packageName() {
                return __packageName.get();
            }

            private final InitOnce<NakedObject<List>> __permissionGroups = new InitOnce<>(() ->
                    new NakedObject<>(ORG_CLASS(), "permissionGroups"));

            @Override
            public NakedObject<List> permissionGroups() {
                return __permissionGroups.get();
            }

            private final InitOnce<NakedObject<List>> __permissions = new InitOnce<>(() ->
                    new NakedObject<>(ORG_CLASS(), "permissions"));

            @Override
            public NakedObject<List> permissions() {
                return __permissions.get();
            }

            /**
             * The List<String> argument is a compile-time declaration only; reflection does not
             * check element types because generics are erased.
             */
            private final InitOnce<NakedObject<List<String>>> __protectedBroadcasts = new InitOnce<>(() ->
                    new NakedObject<>(ORG_CLASS(), "protectedBroadcasts"));

            @Override
            public NakedObject<List<String>> protectedBroadcasts() {
                return __protectedBroadcasts.get();
            }

            private final InitOnce<NakedObject<List>> __providers = new InitOnce<>(() ->
                    new NakedObject<>(ORG_CLASS(), "providers"));

            @Override
            public NakedObject<List> providers() {
                return __providers.get();
            }

            private final InitOnce<NakedObject<List>> __receivers = new InitOnce<>(() ->
                    new NakedObject<>(ORG_CLASS(), "receivers"));

            @Override
            public NakedObject<List> receivers() {
                return __receivers.get();
            }

            /**
             * Declared as ArrayList<String>, a narrower static type than the List used for
             * protectedBroadcasts. Like every generic argument here, it shapes only what callers
             * see, and nothing checks it at run time.
             */
            private final InitOnce<NakedObject<ArrayList<String>>> __requestedPermissions = new InitOnce<>(() ->
                    new NakedObject<>(ORG_CLASS(), "requestedPermissions"));

            @Override
            public NakedObject<ArrayList<String>> requestedPermissions() {
                return __requestedPermissions.get();
            }

            private final InitOnce<NakedObject<List>> __services = new InitOnce<>(() ->
                    new NakedObject<>(ORG_CLASS(), "services"));

            @Override
            public NakedObject<List> services() {
                return __services.get();
            }

            private final InitOnce<NakedObject<List>> __instrumentation = new InitOnce<>(() ->
                    new NakedObject<>(ORG_CLASS(), "instrumentation"));

            @Override
            public NakedObject<List> instrumentation() {
                return __instrumentation.get();
            }

            /**
             * Primitive int field wrapped as NakedInt. mSharedUserLabel at the end of this holder
             * uses the same wrapper.
             */
            private final InitOnce<NakedInt> __mPreferredOrder = new InitOnce<>(() ->
                    new NakedInt(ORG_CLASS(), "mPreferredOrder"));

            @Override
            public NakedInt mPreferredOrder() {
                return __mPreferredOrder.get();
            }

            private final InitOnce<NakedObject<ArrayList<String>>> __usesLibraries = new InitOnce<>(() ->
                    new NakedObject<>(ORG_CLASS(), "usesLibraries"));

            @Override
            public NakedObject<ArrayList<String>> usesLibraries() {
                return __usesLibraries.get();
            }

            private final InitOnce<NakedObject<ArrayList<String>>> __usesOptionalLibraries = new InitOnce<>(() ->
                    new NakedObject<>(ORG_CLASS(), "usesOptionalLibraries"));

            @Override
            public NakedObject<ArrayList<String>> usesOptionalLibraries() {
                return __usesOptionalLibraries.get();
            }

            /**
             * A field read straight off the Package. By contrast, the generateApplicationInfo
             * overloads in _I15, J17 and J16_J16 are static methods that take the Package as their
             * first argument.
             */
            private final InitOnce<NakedObject<ApplicationInfo>> __applicationInfo = new InitOnce<>(() ->
                    new NakedObject<>(ORG_CLASS(), "applicationInfo"));

            @Override
            public NakedObject<ApplicationInfo> applicationInfo() {
                return __applicationInfo.get();
            }


            /**
             * configPreferences and reqFeatures hold public SDK types, so their element types are
             * written out, unlike the raw component lists above.
             */
            private final InitOnce<NakedObject<ArrayList<ConfigurationInfo>>> __configPreferences = new InitOnce<>(() ->
                    new NakedObject<>(ORG_CLASS(), "configPreferences"));

            @Override
            public NakedObject<ArrayList<ConfigurationInfo>> configPreferences() {
                return __configPreferences.get();
            }

            private final InitOnce<NakedObject<ArrayList<FeatureInfo>>> __reqFeatures = new InitOnce<>(() ->
                    new NakedObject<>(ORG_CLASS(), "reqFeatures"));

            @Override
            public NakedObject<ArrayList<FeatureInfo>> reqFeatures() {
                return __reqFeatures.get();
            }

            private final InitOnce<NakedInt> __mSharedUserLabel = new InitOnce<>(() ->
                    new NakedInt(ORG_CLASS(), "mSharedUserLabel"));

            @Override
            public NakedInt mSharedUserLabel() {
                return __mSharedUserLabel.get();
            }
        }

        /**
         * The Activity, Provider, Service, Instrumentation, Permission and PermissionGroup holders
         * below share one shape: a class name plus a single info field typed to the matching
         * public *Info class.
         */
        public Impl_Activity Activity = new Impl_Activity();

        /**
         * The generateActivityInfo overloads in _I15, J17 and J16_J16 name PackageParser$Activity
         * as their first parameter, the same class this holder resolves.
         */
        @NakedImpl
        public static final class Impl_Activity implements PackageParserCAGI.G.Activity {
            private final InitOnceClass __ORG_CLASS = new InitOnceClass("android.content.pm.PackageParser$Activity");

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }

            /**
             * The field name info is repeated in every sibling holder. Each wrapper is built
             * against its own ORG_CLASS, though, so the lookups target different classes.
             */
            private final InitOnce<NakedObject<ActivityInfo>> __info = new InitOnce<>(() ->
                    new NakedObject<>(ORG_CLASS(), "info"));

            @Override
            public NakedObject<ActivityInfo> info() {
                return __info.get();
            }
        }

        /**
         * Same shape as Activity, but bound to PackageParser$Provider with a ProviderInfo result
         * type.
         */
        public Impl_Provider Provider = new Impl_Provider();

        @NakedImpl
        public static final class Impl_Provider implements PackageParserCAGI.G.Provider {
            private final InitOnceClass __ORG_CLASS = new InitOnceClass("android.content.pm.PackageParser$Provider");

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }

            private final InitOnce<NakedObject<ProviderInfo>> __info = new InitOnce<>(() ->
                    new NakedObject<>(ORG_CLASS(), "info"));

            @Override
            public NakedObject<ProviderInfo> info() {
                return __info.get();
            }
        }

        public Impl_Service Service = new Impl_Service();

        /**
         * Bound to PackageParser$Service; the generateServiceInfo overloads in other holders name
         * this class as their first parameter.
         */
        @NakedImpl
        public static final class Impl_Service implements PackageParserCAGI.G.Service {
            private final InitOnceClass __ORG_CLASS = new InitOnceClass("android.content.pm.PackageParser$Service");

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }

            private final InitOnce<NakedObject<ServiceInfo>> __info = new InitOnce<>(() ->
                    new NakedObject<>(ORG_CLASS(), "info"));

            @Override
            public NakedObject<ServiceInfo> info() {
                return __info.get();
            }
        }

        public Impl_Instrumentation Instrumentation = new Impl_Instrumentation();

        /**
         * Bound to PackageParser$Instrumentation. No generate*Info overload here takes this class,
         * so info() is the only way to reach its InstrumentationInfo.
         */
        @NakedImpl
        public static final class Impl_Instrumentation implements PackageParserCAGI.G.Instrumentation {
            private final InitOnceClass __ORG_CLASS = new InitOnceClass("android.content.pm.PackageParser$Instrumentation");

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }

            private final InitOnce<NakedObject<InstrumentationInfo>> __info = new InitOnce<>(() ->
                    new NakedObject<>(ORG_CLASS(), "info"));

            @Override
            public NakedObject<InstrumentationInfo> info() {
                return __info.get();
            }
        }

        public Impl_Permission Permission = new Impl_Permission();

        /**
         * Permission and PermissionGroup each expose just the public info object, a PermissionInfo
         * or a PermissionGroupInfo.
         */
        @NakedImpl
        public static final class Impl_Permission implements PackageParserCAGI.G.Permission {
            private final InitOnceClass __ORG_CLASS = new InitOnceClass("android.content.pm.PackageParser$Permission");

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }

            private final InitOnce<NakedObject<PermissionInfo>> __info = new InitOnce<>(() ->
                    new NakedObject<>(ORG_CLASS(), "info"));

            @Override
            public NakedObject<PermissionInfo> info() {
                return __info.get();
            }
        }

        public Impl_PermissionGroup PermissionGroup = new Impl_PermissionGroup();

        /**
         * Bound to PackageParser$PermissionGroup, separate from the Permission holder above.
         */
        @NakedImpl
        public static final class Impl_PermissionGroup implements PackageParserCAGI.G.PermissionGroup {
            private final InitOnceClass __ORG_CLASS = new InitOnceClass("android.content.pm.PackageParser$PermissionGroup");

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }

            private final InitOnce<NakedObject<PermissionGroupInfo>> __info = new InitOnce<>(() ->
                    new NakedObject<>(ORG_CLASS(), "info"));

            @Override
            public NakedObject<PermissionGroupInfo> info() {
                return __info.get();
            }
        }

        /**
         * Wraps PackageParser$Component members beyond info: className, componentName, intents,
         * owner, metaData and the getComponentName method.
         */
        public Impl_Component Component = new Impl_Component();

        /**
         * All five field wrappers here are NakedObject. The one method is added last with no
         * parameter list.
         */
        @NakedImpl
        public static final class Impl_Component implements PackageParserCAGI.G.Component {
            private final InitOnceClass __ORG_CLASS = new InitOnceClass("android.content.pm.PackageParser$Component");

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }

            private final InitOnce<NakedObject<String>> __className = new InitOnce<>(() ->
                    new NakedObject<>(ORG_CLASS(), "className"));

            @Override
            public NakedObject<String> className() {
                return __className.get();
            }

            /**
             * The field and the getComponentName method at the end of this holder are separate
             * lookups. Changing one leaves the other untouched.
             */
            private final InitOnce<NakedObject<ComponentName>> __componentName = new InitOnce<>(() ->
                    new NakedObject<>(ORG_CLASS(), "componentName"));

            @Override
            public NakedObject<ComponentName> componentName() {
                return __componentName.get();
            }

            /**
             * The IntentFilter element type is a declaration only, because generics are erased at
             * run time.
             */
            private final InitOnce<NakedObject<List<IntentFilter>>> __intents = new InitOnce<>(() ->
                    new NakedObject<>(ORG_CLASS(), "intents"));

            @Override
            public NakedObject<List<IntentFilter>> intents() {
                return __intents.get();
            }

            /**
             * Typed Object, so callers cast the value they read.
             */
            private final InitOnce<NakedObject<Object>> __owner = new InitOnce<>(() ->
                    new NakedObject<>(ORG_CLASS(), "owner"));

            @Override
            public NakedObject<Object> owner() {
                return __owner.get();
            }

            private final InitOnce<NakedObject<Bundle>> __metaData = new InitOnce<>(() ->
                    new NakedObject<>(ORG_CLASS(), "metaData"));

            @Override
            public NakedObject<Bundle> metaData() {
                return __metaData.get();
            }

            /**
             * Built with the class and name only, with no parameter types, unlike the parsePackage
             * and collectCertificates wrappers elsewhere.
             */
            private final InitOnce<NakedMethod<ComponentName>> __getComponentName = new InitOnce<>(() ->
                    new NakedMethod<>(ORG_CLASS(), "getComponentName"));

            @Override
            public NakedMethod<ComponentName> getComponentName() {
                return __getComponentName.get();
            }
        }
    }

    /**
     * Static generate*Info overloads whose arguments after the parsed object are only numbers:
     * Package with int[], int, long, long, and Activity, Service or Provider each with a single
     * int.
     */
    @NakedImpl
    public static final class Impl__I15 implements PackageParserCAGI._I15 {
        /**
         * Names the same PackageParser class as G and several other holders, yet uses a separate
         * InitOnceClass, so this holder resolves its class on its own.
         */
        private final InitOnceClass __ORG_CLASS = new InitOnceClass("android.content.pm.PackageParser");

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        /**
         * Parameter types are strings in Class.getName() form: '$' separates a nested class from
         * its outer class and "[I" is an int array. This gives (Package, int[], int, long, long).
         * The order must match the declared method exactly. J16_J16, J17_L21, L22_L22 and M23 wrap
         * the same name with one or two more trailing parameters.
         */
        private final InitOnce<NakedStaticMethod<PackageInfo>> __generatePackageInfo = new InitOnce<>(() ->
                new NakedStaticMethod<>(ORG_CLASS(), "generatePackageInfo",
                        new String[]{
                                "android.content.pm.PackageParser$Package",
                                "[I",
                                "int",
                                "long",
                                "long"
                        }
                ));

        @Override
        public NakedStaticMethod<PackageInfo> generatePackageInfo() {
            return __generatePackageInfo.get();
        }

        /**
         * Two parameters, (Package, int). J17's form adds a PackageUserState, and J16_J16's form
         * adds a boolean and an int.
         */
        private final InitOnce<NakedStaticMethod<ApplicationInfo>> __generateApplicationInfo = new InitOnce<>(() ->
                new NakedStaticMethod<>(ORG_CLASS(), "generateApplicationInfo",
                        new String[]{
                                "android.content.pm.PackageParser$Package",
                                "int"
                        }
                ));

        @Override
        public NakedStaticMethod<ApplicationInfo> generateApplicationInfo() {
            return __generateApplicationInfo.get();
        }

        /**
         * The component forms here take (component, int). J17's take four parameters and J16_J16's
         * take five, so a call's argument list has to fit the holder it goes through.
         */
        private final InitOnce<NakedStaticMethod<ActivityInfo>> __generateActivityInfo = new InitOnce<>(() ->
                new NakedStaticMethod<>(ORG_CLASS(), "generateActivityInfo",
                        new String[]{
                                "android.content.pm.PackageParser$Activity",
                                "int"
                        }
                ));

        @Override
        public NakedStaticMethod<ActivityInfo> generateActivityInfo() {
            return __generateActivityInfo.get();
        }

        private final InitOnce<NakedStaticMethod<ServiceInfo>> __generateServiceInfo = new InitOnce<>(() ->
                new NakedStaticMethod<>(ORG_CLASS(), "generateServiceInfo",
                        new String[]{
                                "android.content.pm.PackageParser$Service",
                                "int"
                        }
                ));

        @Override
        public NakedStaticMethod<ServiceInfo> generateServiceInfo() {
            return __generateServiceInfo.get();
        }

        private final InitOnce<NakedStaticMethod<ProviderInfo>> __generateProviderInfo = new InitOnce<>(() ->
                new NakedStaticMethod<>(ORG_CLASS(), "generateProviderInfo",
                        new String[]{
                                "android.content.pm.PackageParser$Provider",
                                "int"
                        }
                ));

        @Override
        public NakedStaticMethod<ProviderInfo> generateProviderInfo() {
            return __generateProviderInfo.get();
        }
    }

    /**
     * Pairs a constructor taking one String with a four-argument parsePackage. L21 pairs a
     * no-argument constructor with a two-argument parsePackage.
     */
    @NakedImpl
    public static final class Impl__K20 implements PackageParserCAGI._K20 {
        private final InitOnceClass __ORG_CLASS = new InitOnceClass("android.content.pm.PackageParser");

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        /**
         * Given as a Class array rather than names, since String has a class literal. L21.ctor()
         * is built with no parameter types at all.
         */
        private final InitOnce<NakedConstructor<Object>> __ctor = new InitOnce<>(() ->
                new NakedConstructor<>(ORG_CLASS(), new Class[]{String.class}));

        @Override
        public NakedConstructor<Object> ctor() {
            return __ctor.get();
        }

        /**
         * Wrapped as NakedMethod, not NakedStaticMethod, next to the ctor() above. The parameters
         * are File, String, DisplayMetrics and int, in that order, and the result is typed Object.
         */
        private final InitOnce<NakedMethod<Object>> __parsePackage = new InitOnce<>(() ->
                new NakedMethod<>(ORG_CLASS(), "parsePackage",
                        new Class[]{File.class, String.class, DisplayMetrics.class, int.class}));

        @Override
        public NakedMethod<Object> parsePackage() {
            return __parsePackage.get();
        }
    }

    /**
     * collectCertificates(Package, int) wrapped as NakedMethod. N24_O27 wraps the same name and
     * parameters as NakedStaticMethod, and P28 wraps it as static with a boolean second parameter.
     */
    @NakedImpl
    public static final class Impl__M23 implements PackageParserCAGI._M23 {
        private final InitOnceClass __ORG_CLASS = new InitOnceClass("android.content.pm.PackageParser");

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        /**
         * Typed Void, so no result is read back from this call. The parameter types are strings,
         * as in the other holders.
         */
        private final InitOnce<NakedMethod<Void>> __collectCertificates = new InitOnce<>(() ->
                new NakedMethod<>(ORG_CLASS(), "collectCertificates",
                        new String[]{
                                "android.content.pm.PackageParser$Package",
                                "int"
                        }
                ));

        @Override
        public NakedMethod<Void> collectCertificates() {
            return __collectCertificates.get();
        }
    }

    /**
     * Holds only the mSignatures field of PackageParser$Package. P28.Package exposes
     * mSigningDetails instead, which the P28.SigningDetails holder describes.
     */
    @NakedImpl
    public static final class Impl__O27 implements PackageParserCAGI._O27 {
        private final InitOnceClass __ORG_CLASS = new InitOnceClass("android.content.pm.PackageParser");

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        /**
         * One of four holders for PackageParser$Package, alongside G, L21 and P28. Each exposes a
         * different set of fields and keeps its own InitOnceClass.
         */
        public Impl_Package Package = new Impl_Package();

        @NakedImpl
        public static final class Impl_Package implements PackageParserCAGI._O27.Package {
            private final InitOnceClass __ORG_CLASS = new InitOnceClass("android.content.pm.PackageParser$Package");

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }

            /**
             * A Signature array read as one object. Its elements are public
             * android.content.pm.Signature values.
             */
            private final InitOnce<NakedObject<Signature[]>> __mSignatures = new InitOnce<>(() ->
                    new NakedObject<>(ORG_CLASS(), "mSignatures"));

            @Override
            public NakedObject<Signature[]> mSignatures() {
                return __mSignatures.get();
            }
        }
    }

    /**
     * Has no class lookup of its own; it only owns the IntentInfo, ActivityIntentInfo,
     * ServiceIntentInfo and ProviderIntentInfo holders.
     */
    public static final class Impl_I14 implements PackageParserCAGI.I14 {
        public Impl_IntentInfo IntentInfo = new Impl_IntentInfo();

        /**
         * Wraps the label and image fields of PackageParser$IntentInfo: hasDefault, labelRes,
         * nonLocalizedLabel, icon and logo. The banner field of the same class is wrapped under
         * K19.IntentInfo.
         */
        @NakedImpl
        public static final class Impl_IntentInfo implements PackageParserCAGI.I14.IntentInfo {
            private final InitOnceClass __ORG_CLASS = new InitOnceClass("android.content.pm.PackageParser$IntentInfo");

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }

            /**
             * The only NakedBoolean in the class, wrapping a primitive boolean field.
             */
            private final InitOnce<NakedBoolean> __hasDefault = new InitOnce<>(() ->
                    new NakedBoolean(ORG_CLASS(), "hasDefault"));

            @Override
            public NakedBoolean hasDefault() {
                return __hasDefault.get();
            }

            private final InitOnce<NakedInt> __labelRes = new InitOnce<>(() ->
                    new NakedInt(ORG_CLASS(), "labelRes"));

            @Override
            public NakedInt labelRes() {
                return __labelRes.get();
            }

            /**
             * A CharSequence object, while labelRes, icon and logo next to it are int wrappers.
             */
            private final InitOnce<NakedObject<CharSequence>> __nonLocalizedLabel = new InitOnce<>(() ->
                    new NakedObject<>(ORG_CLASS(), "nonLocalizedLabel"));

            @Override
            public NakedObject<CharSequence> nonLocalizedLabel() {
                return __nonLocalizedLabel.get();
            }

            private final InitOnce<NakedInt> __icon = new InitOnce<>(() ->
                    new NakedInt(ORG_CLASS(), "icon"));

            @Override
            public NakedInt icon() {
                return __icon.get();
            }

            private final InitOnce<NakedInt> __logo = new InitOnce<>(() ->
                    new NakedInt(ORG_CLASS(), "logo"));

            @Override
            public NakedInt logo() {
                return __logo.get();
            }
        }

        /**
         * ActivityIntentInfo, ServiceIntentInfo and ProviderIntentInfo each wrap one field typed
         * Object: activity, service or provider.
         */
        public Impl_ActivityIntentInfo ActivityIntentInfo = new Impl_ActivityIntentInfo();

        @NakedImpl
        public static final class Impl_ActivityIntentInfo implements PackageParserCAGI.I14.ActivityIntentInfo {
            private final InitOnceClass __ORG_CLASS = new InitOnceClass("android.content.pm.PackageParser$ActivityIntentInfo");

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }

            /**
             * Typed Object, so what is read here needs a cast before use.
             */
            private final InitOnce<NakedObject<Object>> __activity = new InitOnce<>(() ->
                    new NakedObject<>(ORG_CLASS(), "activity"));

            @Override
            public NakedObject<Object> activity() {
                return __activity.get();
            }
        }

        public Impl_ServiceIntentInfo ServiceIntentInfo = new Impl_ServiceIntentInfo();

        @NakedImpl
        public static final class Impl_ServiceIntentInfo implements PackageParserCAGI.I14.ServiceIntentInfo {
            private final InitOnceClass __ORG_CLASS = new InitOnceClass("android.content.pm.PackageParser$ServiceIntentInfo");

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }

            private final InitOnce<NakedObject<Object>> __service = new InitOnce<>(() ->
                    new NakedObject<>(ORG_CLASS(), "service"));

            @Override
            public NakedObject<Object> service() {
                return __service.get();
            }
        }

        public Impl_ProviderIntentInfo ProviderIntentInfo = new Impl_ProviderIntentInfo();

        @NakedImpl
        public static final class Impl_ProviderIntentInfo implements PackageParserCAGI.I14.ProviderIntentInfo {
            private final InitOnceClass __ORG_CLASS = new InitOnceClass("android.content.pm.PackageParser$ProviderIntentInfo");

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }

            private final InitOnce<NakedObject<Object>> __provider = new InitOnce<>(() ->
                    new NakedObject<>(ORG_CLASS(), "provider"));

            @Override
            public NakedObject<Object> provider() {
                return __provider.get();
            }
        }
    }

    /**
     * generate*Info overloads that take android.content.pm.PackageUserState. The application form
     * is (Package, int, PackageUserState), and the component forms add one more int: (component,
     * int, PackageUserState, int).
     */
    @NakedImpl
    public static final class Impl_J17 implements PackageParserCAGI.J17 {
        private final InitOnceClass __ORG_CLASS = new InitOnceClass("android.content.pm.PackageParser");

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        /**
         * PackageUserState is named by string, like the nested PackageParser types, so no class
         * literal for it is needed to compile.
         */
        private final InitOnce<NakedStaticMethod<ApplicationInfo>> __generateApplicationInfo = new InitOnce<>(() ->
                new NakedStaticMethod<>(ORG_CLASS(), "generateApplicationInfo",
                        new String[]{
                                "android.content.pm.PackageParser$Package",
                                "int",
                                "android.content.pm.PackageUserState"
                        }
                ));

        @Override
        public NakedStaticMethod<ApplicationInfo> generateApplicationInfo() {
            return __generateApplicationInfo.get();
        }

        /**
         * Four parameters: Activity, int, PackageUserState, int. The Service and Provider wrappers
         * below follow the same pattern with their own class name first.
         */
        private final InitOnce<NakedStaticMethod<ActivityInfo>> __generateActivityInfo = new InitOnce<>(() ->
                new NakedStaticMethod<>(ORG_CLASS(), "generateActivityInfo",
                        new String[]{
                                "android.content.pm.PackageParser$Activity",
                                "int",
                                "android.content.pm.PackageUserState",
                                "int"
                        }
                ));

        @Override
        public NakedStaticMethod<ActivityInfo> generateActivityInfo() {
            return __generateActivityInfo.get();
        }

        private final InitOnce<NakedStaticMethod<ServiceInfo>> __generateServiceInfo = new InitOnce<>(() ->
                new NakedStaticMethod<>(ORG_CLASS(), "generateServiceInfo",
                        new String[]{
                                "android.content.pm.PackageParser$Service",
                                "int",
                                "android.content.pm.PackageUserState",
                                "int"
                        }
                ));

        @Override
        public NakedStaticMethod<ServiceInfo> generateServiceInfo() {
            return __generateServiceInfo.get();
        }

        private final InitOnce<NakedStaticMethod<ProviderInfo>> __generateProviderInfo = new InitOnce<>(() ->
                new NakedStaticMethod<>(ORG_CLASS(), "generateProviderInfo",
                        new String[]{
                                "android.content.pm.PackageParser$Provider",
                                "int",
                                "android.content.pm.PackageUserState",
                                "int"
                        }
                ));

        @Override
        public NakedStaticMethod<ProviderInfo> generateProviderInfo() {
            return __generateProviderInfo.get();
        }
    }

    /**
     * Also has no class lookup of its own. It adds a single field, banner, on
     * PackageParser$IntentInfo.
     */
    public static final class Impl_K19 implements PackageParserCAGI.K19 {
        public Impl_IntentInfo IntentInfo = new Impl_IntentInfo();

        /**
         * Names the same class as I14.IntentInfo but keeps its own InitOnceClass and field
         * wrapper.
         */
        @NakedImpl
        public static final class Impl_IntentInfo implements PackageParserCAGI.K19.IntentInfo {
            private final InitOnceClass __ORG_CLASS = new InitOnceClass("android.content.pm.PackageParser$IntentInfo");

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }

            /**
             * An int field, wrapped as NakedInt like icon and logo in I14.IntentInfo.
             */
            private final InitOnce<NakedInt> __banner = new InitOnce<>(() ->
                    new NakedInt(ORG_CLASS(), "banner"));

            @Override
            public NakedInt banner() {
                return __banner.get();
            }
        }
    }

    /**
     * generate*Info overloads with a boolean and an int after the first int. The application form
     * is (Package, int, boolean, int), and the component forms are (component, int, boolean, int,
     * int). generatePackageInfo ends with a java.util.HashSet.
     */
    @NakedImpl
    public static final class Impl_J16_J16 implements PackageParserCAGI.J16_J16 {
        private final InitOnceClass __ORG_CLASS = new InitOnceClass("android.content.pm.PackageParser");

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        /**
         * Six parameters: the five of _I15 plus java.util.HashSet. J17_L21 appends a
         * PackageUserState after it, L22_L22 puts android.util.ArraySet in that slot, and M23 puts
         * java.util.Set there.
         */
        private final InitOnce<NakedStaticMethod<PackageInfo>> __generatePackageInfo = new InitOnce<>(() ->
                new NakedStaticMethod<>(ORG_CLASS(), "generatePackageInfo",
                        new String[]{
                                "android.content.pm.PackageParser$Package",
                                "[I",
                                "int",
                                "long",
                                "long",
                                "java.util.HashSet"
                        }
                ));

        @Override
        public NakedStaticMethod<PackageInfo> generatePackageInfo() {
            return __generatePackageInfo.get();
        }

        /**
         * (Package, int, boolean, int). Compare _I15's (Package, int) and J17's (Package, int,
         * PackageUserState).
         */
        private final InitOnce<NakedStaticMethod<ApplicationInfo>> __generateApplicationInfo = new InitOnce<>(() ->
                new NakedStaticMethod<>(ORG_CLASS(), "generateApplicationInfo",
                        new String[]{
                                "android.content.pm.PackageParser$Package",
                                "int",
                                "boolean",
                                "int"
                        }
                ));

        @Override
        public NakedStaticMethod<ApplicationInfo> generateApplicationInfo() {
            return __generateApplicationInfo.get();
        }

        /**
         * Five parameters for the component forms. Service and Provider below repeat this list
         * with their own nested class name first.
         */
        private final InitOnce<NakedStaticMethod<ActivityInfo>> __generateActivityInfo = new InitOnce<>(() ->
                new NakedStaticMethod<>(ORG_CLASS(), "generateActivityInfo",
                        new String[]{
                                "android.content.pm.PackageParser$Activity",
                                "int",
                                "boolean",
                                "int",
                                "int"
                        }
                ));

        @Override
        public NakedStaticMethod<ActivityInfo> generateActivityInfo() {
            return __generateActivityInfo.get();
        }

        private final InitOnce<NakedStaticMethod<ServiceInfo>> __generateServiceInfo = new InitOnce<>(() ->
                new NakedStaticMethod<>(ORG_CLASS(), "generateServiceInfo",
                        new String[]{
                                "android.content.pm.PackageParser$Service",
                                "int",
                                "boolean",
                                "int",
                                "int"
                        }
                ));

        @Override
        public NakedStaticMethod<ServiceInfo> generateServiceInfo() {
            return __generateServiceInfo.get();
        }

        private final InitOnce<NakedStaticMethod<ProviderInfo>> __generateProviderInfo = new InitOnce<>(() ->
                new NakedStaticMethod<>(ORG_CLASS(), "generateProviderInfo",
                        new String[]{
                                "android.content.pm.PackageParser$Provider",
                                "int",
                                "boolean",
                                "int",
                                "int"
                        }
                ));

        @Override
        public NakedStaticMethod<ProviderInfo> generateProviderInfo() {
            return __generateProviderInfo.get();
        }
    }

    /**
     * One generatePackageInfo overload, with a java.util.HashSet and a PackageUserState as its
     * last two parameters.
     */
    @NakedImpl
    public static final class Impl_J17_L21 implements PackageParserCAGI.J17_L21 {
        private final InitOnceClass __ORG_CLASS = new InitOnceClass("android.content.pm.PackageParser");

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        /**
         * Counting the parameters: Package, int[], int, long and long as in _I15, then HashSet as
         * in J16_J16, then PackageUserState, which makes seven.
         */
        private final InitOnce<NakedStaticMethod<PackageInfo>> __generatePackageInfo = new InitOnce<>(() ->
                new NakedStaticMethod<>(ORG_CLASS(), "generatePackageInfo",
                        new String[]{
                                "android.content.pm.PackageParser$Package",
                                "[I",
                                "int",
                                "long",
                                "long",
                                "java.util.HashSet",
                                "android.content.pm.PackageUserState"
                        }
                ));

        @Override
        public NakedStaticMethod<PackageInfo> generatePackageInfo() {
            return __generatePackageInfo.get();
        }
    }

    /**
     * A no-argument constructor and parsePackage(File, int), together with two array fields on
     * PackageParser$Package.
     */
    @NakedImpl
    public static final class Impl_L21 implements PackageParserCAGI.L21 {
        private final InitOnceClass __ORG_CLASS = new InitOnceClass("android.content.pm.PackageParser");

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        /**
         * Built with no parameter types, whereas _K20.ctor() is built with a single String.
         */
        private final InitOnce<NakedConstructor<Object>> __ctor = new InitOnce<>(() ->
                new NakedConstructor<>(ORG_CLASS()));

        @Override
        public NakedConstructor<Object> ctor() {
            return __ctor.get();
        }

        /**
         * Takes only a File and an int, where _K20's parsePackage takes File, String,
         * DisplayMetrics and int. Both results are typed Object.
         */
        private final InitOnce<NakedMethod<Object>> __parsePackage = new InitOnce<>(() ->
                new NakedMethod<>(ORG_CLASS(), "parsePackage",
                        new Class[]{File.class, int.class}));

        @Override
        public NakedMethod<Object> parsePackage() {
            return __parsePackage.get();
        }

        /**
         * Yet another holder for PackageParser$Package, separate from those under G, _O27 and P28.
         */
        public Impl_Package Package = new Impl_Package();

        @NakedImpl
        public static final class Impl_Package implements PackageParserCAGI.L21.Package {
            private final InitOnceClass __ORG_CLASS = new InitOnceClass("android.content.pm.PackageParser$Package");

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }

            /**
             * splitCodePaths (String[]) and splitFlags (int[]) are each wrapped as a NakedObject
             * of the array type and read as whole arrays.
             */
            private final InitOnce<NakedObject<String[]>> __splitCodePaths = new InitOnce<>(() ->
                    new NakedObject<>(ORG_CLASS(), "splitCodePaths"));

            @Override
            public NakedObject<String[]> splitCodePaths() {
                return __splitCodePaths.get();
            }

            private final InitOnce<NakedObject<int[]>> __splitFlags = new InitOnce<>(() ->
                    new NakedObject<>(ORG_CLASS(), "splitFlags"));

            @Override
            public NakedObject<int[]> splitFlags() {
                return __splitFlags.get();
            }
        }
    }

    /**
     * Same seven parameters as J17_L21, except that the sixth is android.util.ArraySet instead of
     * java.util.HashSet.
     */
    @NakedImpl
    public static final class Impl_L22_L22 implements PackageParserCAGI.L22_L22 {
        private final InitOnceClass __ORG_CLASS = new InitOnceClass("android.content.pm.PackageParser");

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        /**
         * Only the sixth entry differs from J17_L21. A HashSet is not an ArraySet, so an argument
         * meant for the other overload does not fit this one.
         */
        private final InitOnce<NakedStaticMethod<PackageInfo>> __generatePackageInfo = new InitOnce<>(() ->
                new NakedStaticMethod<>(ORG_CLASS(), "generatePackageInfo",
                        new String[]{
                                "android.content.pm.PackageParser$Package",
                                "[I",
                                "int",
                                "long",
                                "long",
                                "android.util.ArraySet",
                                "android.content.pm.PackageUserState"
                        }
                ));

        @Override
        public NakedStaticMethod<PackageInfo> generatePackageInfo() {
            return __generatePackageInfo.get();
        }
    }

    /**
     * Puts the interface type java.util.Set in the sixth position. Both java.util.HashSet and
     * android.util.ArraySet implement Set, so either fits this parameter.
     */
    @NakedImpl
    public static final class Impl_M23 implements PackageParserCAGI.M23 {
        private final InitOnceClass __ORG_CLASS = new InitOnceClass("android.content.pm.PackageParser");

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        /**
         * Seven names, just like J17_L21 and L22_L22. A lookup only picks out a different method
         * if one of these strings is different.
         */
        private final InitOnce<NakedStaticMethod<PackageInfo>> __generatePackageInfo = new InitOnce<>(() ->
                new NakedStaticMethod<>(ORG_CLASS(), "generatePackageInfo",
                        new String[]{
                                "android.content.pm.PackageParser$Package",
                                "[I",
                                "int",
                                "long",
                                "long",
                                "java.util.Set",
                                "android.content.pm.PackageUserState"
                        }
                ));

        @Override
        public NakedStaticMethod<PackageInfo> generatePackageInfo() {
            return __generatePackageInfo.get();
        }
    }

    /**
     * Static collectCertificates(Package, int). _M23 wraps the same name and parameter list as an
     * instance NakedMethod.
     */
    @NakedImpl
    public static final class Impl_N24_O27 implements PackageParserCAGI.N24_O27 {
        private final InitOnceClass __ORG_CLASS = new InitOnceClass("android.content.pm.PackageParser");

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        /**
         * Typed Void; no value is read back.
         */
        private final InitOnce<NakedStaticMethod<Void>> __collectCertificates = new InitOnce<>(() ->
                new NakedStaticMethod<>(ORG_CLASS(), "collectCertificates",
                        new String[]{
                                "android.content.pm.PackageParser$Package",
                                "int"
                        }
                ));

        @Override
        public NakedStaticMethod<Void> collectCertificates() {
            return __collectCertificates.get();
        }
    }


    /**
     * Static collectCertificates(Package, boolean), plus holders for PackageParser$SigningDetails
     * and for the mSigningDetails and mVersionCodeMajor fields of Package.
     */
    @NakedImpl
    public static final class Impl_P28 implements PackageParserCAGI.P28 {
        private final InitOnceClass __ORG_CLASS = new InitOnceClass("android.content.pm.PackageParser");

        @Override
        public Class ORG_CLASS() {
            return (Class) __ORG_CLASS.get();
        }

        /**
         * The second parameter here is boolean, where N24_O27 and _M23 have int. Apart from that
         * the list matches theirs.
         */
        private final InitOnce<NakedStaticMethod<Void>> __collectCertificates = new InitOnce<>(() ->
                new NakedStaticMethod<>(ORG_CLASS(), "collectCertificates",
                        new String[]{
                                "android.content.pm.PackageParser$Package",
                                "boolean"
                        }
                ));

        @Override
        public NakedStaticMethod<Void> collectCertificates() {
            return __collectCertificates.get();
        }

        /**
         * SigningDetails wraps a static UNKNOWN value, a four-argument constructor, two
         * Signature[] fields and four methods that return Boolean. CertCapabilities is nested
         * inside it for the AUTH constant.
         */
        public Impl_SigningDetails SigningDetails = new Impl_SigningDetails();

        @NakedImpl
        public static final class Impl_SigningDetails implements PackageParserCAGI.P28.SigningDetails {
            private final InitOnceClass __ORG_CLASS = new InitOnceClass("android.content.pm.PackageParser$SigningDetails");

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }

            /**
             * Static object field, built from class and name only. Its value is typed Object
             * because the class is named only by string.
             */
            private final InitOnce<NakedStaticObject<Object>> __UNKNOWN = new InitOnce<>(() ->
                    new NakedStaticObject<>(ORG_CLASS(), "UNKNOWN"));

            @Override
            public NakedStaticObject<Object> UNKNOWN() {
                return __UNKNOWN.get();
            }

            /**
             * The parameters are passed as Class objects since all four types are public:
             * Signature[], int, Signature[], int[]. Arguments must come in that order.
             */
            private final InitOnce<NakedConstructor<Object>> __ctor = new InitOnce<>(() ->
                    new NakedConstructor<>(ORG_CLASS(), new Class[]{
                            android.content.pm.Signature[].class,
                            int.class,
                            android.content.pm.Signature[].class,
                            int[].class}));

            @Override
            public NakedConstructor<Object> ctor() {
                return __ctor.get();
            }

            /**
             * signatures and pastSigningCertificates are both Signature[]. The hasSignatures and
             * hasPastSigningCertificates methods below are separate method lookups, not built from
             * these field wrappers.
             */
            private final InitOnce<NakedObject<Signature[]>> __signatures = new InitOnce<>(() ->
                    new NakedObject<>(ORG_CLASS(), "signatures"));

            @Override
            public NakedObject<Signature[]> signatures() {
                return __signatures.get();
            }

            private final InitOnce<NakedObject<Signature[]>> __pastSigningCertificates = new InitOnce<>(() ->
                    new NakedObject<>(ORG_CLASS(), "pastSigningCertificates"));

            @Override
            public NakedObject<Signature[]> pastSigningCertificates() {
                return __pastSigningCertificates.get();
            }

            /**
             * Built with no parameter list, like hasSignatures next to it.
             */
            private final InitOnce<NakedMethod<Boolean>> __hasPastSigningCertificates = new InitOnce<>(() ->
                    new NakedMethod<>(ORG_CLASS(), "hasPastSigningCertificates"));

            @Override
            public NakedMethod<Boolean> hasPastSigningCertificates() {
                return __hasPastSigningCertificates.get();
            }

            private final InitOnce<NakedMethod<Boolean>> __hasSignatures = new InitOnce<>(() ->
                    new NakedMethod<>(ORG_CLASS(), "hasSignatures"));

            @Override
            public NakedMethod<Boolean> hasSignatures() {
                return __hasSignatures.get();
            }

            /**
             * Two parameters named as strings: another SigningDetails and an int. AUTH in
             * CertCapabilities below is an int constant of the same type.
             */
            private final InitOnce<NakedMethod<Boolean>> __checkCapability = new InitOnce<>(() ->
                    new NakedMethod<>(ORG_CLASS(), "checkCapability",
                            new String[]{"android.content.pm.PackageParser$SigningDetails", "int"}
                    ));

            @Override
            public NakedMethod<Boolean> checkCapability() {
                return __checkCapability.get();
            }

            /**
             * One parameter, another PackageParser$SigningDetails. It is wrapped as NakedMethod
             * rather than NakedStaticMethod.
             */
            private final InitOnce<NakedMethod<Boolean>> __hasAncestorOrSelf = new InitOnce<>(() ->
                    new NakedMethod<>(ORG_CLASS(), "hasAncestorOrSelf",
                            new String[]{"android.content.pm.PackageParser$SigningDetails"}
                    ));

            @Override
            public NakedMethod<Boolean> hasAncestorOrSelf() {
                return __hasAncestorOrSelf.get();
            }

            /**
             * Nested inside the SigningDetails holder, matching the
             * SigningDetails$CertCapabilities binary name. Callers reach it as
             * P28.SigningDetails.CertCapabilities.
             */
            public Impl_CertCapabilities CertCapabilities = new Impl_CertCapabilities();

            @NakedImpl
            public static final class Impl_CertCapabilities
                    implements PackageParserCAGI.P28.SigningDetails.CertCapabilities {
                private final InitOnceClass __ORG_CLASS = new InitOnceClass("android.content.pm.PackageParser$SigningDetails$CertCapabilities");

                @Override
                public Class ORG_CLASS() {
                    return (Class) __ORG_CLASS.get();
                }

                /**
                 * Static int constant, bound to the class only.
                 */
                private final InitOnce<NakedStaticInt> __AUTH = new InitOnce<>(() ->
                        new NakedStaticInt(ORG_CLASS(), "AUTH"));

                @Override
                public NakedStaticInt AUTH() {
                    return __AUTH.get();
                }
            }
        }

        /**
         * P28's Package holder covers mSigningDetails, typed Object, and mVersionCodeMajor.
         */
        public Impl_Package Package = new Impl_Package();

        @NakedImpl
        public static final class Impl_Package implements PackageParserCAGI.P28.Package {
            private final InitOnceClass __ORG_CLASS = new InitOnceClass("android.content.pm.PackageParser$Package");

            @Override
            public Class ORG_CLASS() {
                return (Class) __ORG_CLASS.get();
            }

            private final InitOnce<NakedObject<Object>> __mSigningDetails = new InitOnce<>(() ->
                    new NakedObject<>(ORG_CLASS(), "mSigningDetails"));

            @Override
            public NakedObject<Object> mSigningDetails() {
                return __mSigningDetails.get();
            }

            /**
             * An int field wrapped as NakedInt, while G.Package wraps mVersionCode as
             * NakedObject<Integer>.
             */
            private final InitOnce<NakedInt> __mVersionCodeMajor = new InitOnce<>(() ->
                    new NakedInt(ORG_CLASS(), "mVersionCodeMajor"));

            @Override
            public NakedInt mVersionCodeMajor() {
                return __mVersionCodeMajor.get();
            }
        }
    }
}
