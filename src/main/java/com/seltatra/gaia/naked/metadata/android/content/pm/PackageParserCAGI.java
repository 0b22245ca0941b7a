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
import java.io.File;
import java.util.ArrayList;
import java.util.List;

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
 * The hidden members {@link PackageParserCAG} resolves.
 */
@CompatMarker
@InheritedTypeMarker
public final class PackageParserCAGI {

    @NakedImpl
    @InheritedNamedType(name = "android.content.pm.PackageParser")
    public interface G extends ClassAccessor {
        @InheritedMethodTag(value = "PARSE_IS_SYSTEM")
        NakedStaticInt PARSE_IS_SYSTEM();

        @NakedImpl
        @InheritedNamedType(name = "android.content.pm.PackageParser$Activity")
        interface Activity extends ClassAccessor {
            @InheritedMethodNamed(value = "info")
            NakedObject<ActivityInfo> info();
        }

        @NakedImpl
        @InheritedNamedType(name = "android.content.pm.PackageParser$Component")
        interface Component extends ClassAccessor {
            @InheritedMethodNamed(value = "className")
            NakedObject<String> className();

            @InheritedMethodNamed(value = "componentName")
            NakedObject<ComponentName> componentName();

            @InheritedMethodNamed(value = "intents")
            NakedObject<List<IntentFilter>> intents();

            @InheritedMethodNamed(value = "owner")
            NakedObject<Object> owner();

            @InheritedMethodNamed(value = "metaData")
            NakedObject<Bundle> metaData();

            @InheritedMethodLabel(value = "getComponentName")
            NakedMethod<ComponentName> getComponentName();
        }

        @NakedImpl
        @InheritedNamedType(name = "android.content.pm.PackageParser$Instrumentation")
        interface Instrumentation extends ClassAccessor {
            @InheritedMethodNamed(value = "info")
            NakedObject<InstrumentationInfo> info();
        }

        @NakedImpl
        @InheritedNamedType(name = "android.content.pm.PackageParser$Package")
        interface Package extends ClassAccessor {
            @InheritedMethodNamed(value = "activities")
            NakedObject<List> activities();

            @InheritedMethodNamed(value = "mAppMetaData")
            NakedObject<Bundle> mAppMetaData();

            @InheritedMethodNamed(value = "mSharedUserId")
            NakedObject<String> mSharedUserId();

            @InheritedMethodNamed(value = "mVersionCode")
            NakedObject<Integer> mVersionCode();

            @InheritedMethodNamed(value = "mVersionName")
            NakedObject<String> mVersionName();

            @InheritedMethodNamed(value = "packageName")
            NakedObject<String> packageName();

            @InheritedMethodNamed(value = "permissionGroups")
            NakedObject<List> permissionGroups();

            @InheritedMethodNamed(value = "permissions")
            NakedObject<List> permissions();

            @InheritedMethodNamed(value = "protectedBroadcasts")
            NakedObject<List<String>> protectedBroadcasts();

            @InheritedMethodNamed(value = "providers")
            NakedObject<List> providers();

            @InheritedMethodNamed(value = "receivers")
            NakedObject<List> receivers();

            @InheritedMethodNamed(value = "requestedPermissions")
            NakedObject<ArrayList<String>> requestedPermissions();

            @InheritedMethodNamed(value = "services")
            NakedObject<List> services();

            @InheritedMethodNamed(value = "instrumentation")
            NakedObject<List> instrumentation();

            @InheritedMethodNamed(value = "mPreferredOrder")
            NakedInt mPreferredOrder();

            @InheritedMethodNamed(value = "usesLibraries")
            NakedObject<ArrayList<String>> usesLibraries();

            @InheritedMethodNamed(value = "usesOptionalLibraries")
            NakedObject<ArrayList<String>> usesOptionalLibraries();

            @InheritedMethodNamed(value = "applicationInfo")
            NakedObject<ApplicationInfo> applicationInfo();

            @InheritedMethodNamed(value = "configPreferences")
            NakedObject<ArrayList<ConfigurationInfo>> configPreferences();

            @InheritedMethodNamed(value = "reqFeatures")
            NakedObject<ArrayList<FeatureInfo>> reqFeatures();

            @InheritedMethodNamed(value = "mSharedUserLabel")
            NakedInt mSharedUserLabel();
        }

        @NakedImpl
        @InheritedNamedType(name = "android.content.pm.PackageParser$Permission")
        interface Permission extends ClassAccessor {
            @InheritedMethodNamed(value = "info")
            NakedObject<PermissionInfo> info();
        }

        @NakedImpl
        @InheritedNamedType(name = "android.content.pm.PackageParser$PermissionGroup")
        interface PermissionGroup extends ClassAccessor {
            @InheritedMethodNamed(value = "info")
            NakedObject<PermissionGroupInfo> info();
        }

        @NakedImpl
        @InheritedNamedType(name = "android.content.pm.PackageParser$Provider")
        interface Provider extends ClassAccessor {
            @InheritedMethodNamed(value = "info")
            NakedObject<ProviderInfo> info();
        }

        @NakedImpl
        @InheritedNamedType(name = "android.content.pm.PackageParser$Service")
        interface Service extends ClassAccessor {
            @InheritedMethodNamed(value = "info")
            NakedObject<ServiceInfo> info();
        }
    }

    @NakedImpl
    @InheritedNamedType(name = "android.content.pm.PackageParser")
    public interface _I15 extends ClassAccessor {
        @InheritedMethodId(value = "generatePackageInfo")
        @StringArrayAnnotation(value = {"android.content.pm.PackageParser$Package", "[I", "int", "long", "long"})
        NakedStaticMethod<PackageInfo> generatePackageInfo();

        @InheritedMethodId(value = "generateApplicationInfo")
        @StringArrayAnnotation(value = {"android.content.pm.PackageParser$Package", "int"})
        NakedStaticMethod<ApplicationInfo> generateApplicationInfo();

        @InheritedMethodId(value = "generateActivityInfo")
        @StringArrayAnnotation(value = {"android.content.pm.PackageParser$Activity", "int"})
        NakedStaticMethod<ActivityInfo> generateActivityInfo();

        @InheritedMethodId(value = "generateServiceInfo")
        @StringArrayAnnotation(value = {"android.content.pm.PackageParser$Service", "int"})
        NakedStaticMethod<ServiceInfo> generateServiceInfo();

        @InheritedMethodId(value = "generateProviderInfo")
        @StringArrayAnnotation(value = {"android.content.pm.PackageParser$Provider", "int"})
        NakedStaticMethod<ProviderInfo> generateProviderInfo();
    }

    @NakedImpl
    @InheritedNamedType(name = "android.content.pm.PackageParser")
    public interface _K20 extends ClassAccessor {
        @InheritedMethodFlag
        @ClassArrayAnnotation(classes = String.class)
        NakedConstructor<Object> ctor();

        @InheritedMethodLabel(value = "parsePackage")
        @ClassArrayAnnotation(classes = {File.class, String.class, DisplayMetrics.class, int.class})
        NakedMethod<Object> parsePackage();
    }

    @NakedImpl
    @InheritedNamedType(name = "android.content.pm.PackageParser")
    public interface _M23 extends ClassAccessor {
        @InheritedMethodLabel(value = "collectCertificates")
        @StringArrayAnnotation(value = {"android.content.pm.PackageParser$Package", "int"})
        NakedMethod<Void> collectCertificates();
    }

    @NakedImpl
    @InheritedNamedType(name = "android.content.pm.PackageParser")
    public interface _O27 extends ClassAccessor {
        @NakedImpl
        @InheritedNamedType(name = "android.content.pm.PackageParser$Package")
        interface Package extends ClassAccessor {
            @InheritedMethodNamed(value = "mSignatures")
            NakedObject<Signature[]> mSignatures();
        }
    }

    public interface I14 {
        @NakedImpl
        @InheritedNamedType(name = "android.content.pm.PackageParser$ActivityIntentInfo")
        interface ActivityIntentInfo extends ClassAccessor {
            @InheritedMethodNamed(value = "activity")
            NakedObject<Object> activity();
        }

        @NakedImpl
        @InheritedNamedType(name = "android.content.pm.PackageParser$IntentInfo")
        interface IntentInfo extends ClassAccessor {
            @InheritedMethodNamed(value = "hasDefault")
            NakedBoolean hasDefault();

            @InheritedMethodNamed(value = "labelRes")
            NakedInt labelRes();

            @InheritedMethodNamed(value = "nonLocalizedLabel")
            NakedObject<CharSequence> nonLocalizedLabel();

            @InheritedMethodNamed(value = "icon")
            NakedInt icon();

            @InheritedMethodNamed(value = "logo")
            NakedInt logo();
        }

        @NakedImpl
        @InheritedNamedType(name = "android.content.pm.PackageParser$ProviderIntentInfo")
        interface ProviderIntentInfo extends ClassAccessor {
            @InheritedMethodNamed(value = "provider")
            NakedObject<Object> provider();
        }

        @NakedImpl
        @InheritedNamedType(name = "android.content.pm.PackageParser$ServiceIntentInfo")
        interface ServiceIntentInfo extends ClassAccessor {
            @InheritedMethodNamed(value = "service")
            NakedObject<Object> service();
        }
    }

    @NakedImpl
    @InheritedNamedType(name = "android.content.pm.PackageParser")
    public interface J17 extends ClassAccessor {
        @InheritedMethodId(value = "generateApplicationInfo")
        @StringArrayAnnotation(value = {"android.content.pm.PackageParser$Package", "int", "android.content.pm.PackageUserState"})
        NakedStaticMethod<ApplicationInfo> generateApplicationInfo();

        @InheritedMethodId(value = "generateActivityInfo")
        @StringArrayAnnotation(value = {"android.content.pm.PackageParser$Activity", "int", "android.content.pm.PackageUserState", "int"})
        NakedStaticMethod<ActivityInfo> generateActivityInfo();

        @InheritedMethodId(value = "generateServiceInfo")
        @StringArrayAnnotation(value = {"android.content.pm.PackageParser$Service", "int", "android.content.pm.PackageUserState", "int"})
        NakedStaticMethod<ServiceInfo> generateServiceInfo();

        @InheritedMethodId(value = "generateProviderInfo")
        @StringArrayAnnotation(value = {"android.content.pm.PackageParser$Provider", "int", "android.content.pm.PackageUserState", "int"})
        NakedStaticMethod<ProviderInfo> generateProviderInfo();
    }

    public interface K19 {
        @NakedImpl
        @InheritedNamedType(name = "android.content.pm.PackageParser$IntentInfo")
        interface IntentInfo extends ClassAccessor {
            @InheritedMethodNamed(value = "banner")
            NakedInt banner();
        }
    }

    @NakedImpl
    @InheritedNamedType(name = "android.content.pm.PackageParser")
    public interface J16_J16 extends ClassAccessor {
        @InheritedMethodId(value = "generatePackageInfo")
        @StringArrayAnnotation(value = {"android.content.pm.PackageParser$Package", "[I", "int", "long", "long", "java.util.HashSet"})
        NakedStaticMethod<PackageInfo> generatePackageInfo();

        @InheritedMethodId(value = "generateApplicationInfo")
        @StringArrayAnnotation(value = {"android.content.pm.PackageParser$Package", "int", "boolean", "int"})
        NakedStaticMethod<ApplicationInfo> generateApplicationInfo();

        @InheritedMethodId(value = "generateActivityInfo")
        @StringArrayAnnotation(value = {"android.content.pm.PackageParser$Activity", "int", "boolean", "int", "int"})
        NakedStaticMethod<ActivityInfo> generateActivityInfo();

        @InheritedMethodId(value = "generateServiceInfo")
        @StringArrayAnnotation(value = {"android.content.pm.PackageParser$Service", "int", "boolean", "int", "int"})
        NakedStaticMethod<ServiceInfo> generateServiceInfo();

        @InheritedMethodId(value = "generateProviderInfo")
        @StringArrayAnnotation(value = {"android.content.pm.PackageParser$Provider", "int", "boolean", "int", "int"})
        NakedStaticMethod<ProviderInfo> generateProviderInfo();
    }

    @NakedImpl
    @InheritedNamedType(name = "android.content.pm.PackageParser")
    public interface J17_L21 extends ClassAccessor {
        @InheritedMethodId(value = "generatePackageInfo")
        @StringArrayAnnotation(value = {"android.content.pm.PackageParser$Package", "[I", "int", "long", "long", "java.util.HashSet", "android.content.pm.PackageUserState"})
        NakedStaticMethod<PackageInfo> generatePackageInfo();
    }

    @NakedImpl
    @InheritedNamedType(name = "android.content.pm.PackageParser")
    public interface L21 extends ClassAccessor {
        @InheritedMethodFlag
        NakedConstructor<Object> ctor();

        @InheritedMethodLabel(value = "parsePackage")
        @ClassArrayAnnotation(classes = {File.class, int.class})
        NakedMethod<Object> parsePackage();

        @NakedImpl
        @InheritedNamedType(name = "android.content.pm.PackageParser$Package")
        interface Package extends ClassAccessor {
            @InheritedMethodNamed(value = "splitCodePaths")
            NakedObject<String[]> splitCodePaths();

            @InheritedMethodNamed(value = "splitFlags")
            NakedObject<int[]> splitFlags();
        }
    }

    @NakedImpl
    @InheritedNamedType(name = "android.content.pm.PackageParser")
    public interface L22_L22 extends ClassAccessor {
        @InheritedMethodId(value = "generatePackageInfo")
        @StringArrayAnnotation(value = {"android.content.pm.PackageParser$Package", "[I", "int", "long", "long", "android.util.ArraySet", "android.content.pm.PackageUserState"})
        NakedStaticMethod<PackageInfo> generatePackageInfo();
    }

    @NakedImpl
    @InheritedNamedType(name = "android.content.pm.PackageParser")
    public interface M23 extends ClassAccessor {
        @InheritedMethodId(value = "generatePackageInfo")
        @StringArrayAnnotation(value = {"android.content.pm.PackageParser$Package", "[I", "int", "long", "long", "java.util.Set", "android.content.pm.PackageUserState"})
        NakedStaticMethod<PackageInfo> generatePackageInfo();
    }

    @NakedImpl
    @InheritedNamedType(name = "android.content.pm.PackageParser")
    public interface N24_O27 extends ClassAccessor {
        @InheritedMethodId(value = "collectCertificates")
        @StringArrayAnnotation(value = {"android.content.pm.PackageParser$Package", "int"})
        NakedStaticMethod<Void> collectCertificates();
    }

    @NakedImpl
    @InheritedNamedType(name = "android.content.pm.PackageParser")
    public interface P28 extends ClassAccessor {
        @InheritedMethodId(value = "collectCertificates")
        @StringArrayAnnotation(value = {"android.content.pm.PackageParser$Package", "boolean"})
        NakedStaticMethod<Void> collectCertificates();

        @NakedImpl
        @InheritedNamedType(name = "android.content.pm.PackageParser$Package")
        interface Package extends ClassAccessor {
            @InheritedMethodNamed(value = "mSigningDetails")
            NakedObject<Object> mSigningDetails();

            @InheritedMethodNamed(value = "mVersionCodeMajor")
            NakedInt mVersionCodeMajor();
        }

        @NakedImpl
        @InheritedNamedType(name = "android.content.pm.PackageParser$SigningDetails")
        interface SigningDetails extends ClassAccessor {
            @InheritedMethodTag(value = "UNKNOWN")
            NakedStaticObject<Object> UNKNOWN();

            @InheritedMethodFlag
            @ClassArrayAnnotation(classes = {android.content.pm.Signature[].class, int.class, android.content.pm.Signature[].class, int[].class})
            NakedConstructor<Object> ctor();

            @InheritedMethodNamed(value = "signatures")
            NakedObject<Signature[]> signatures();

            @InheritedMethodNamed(value = "pastSigningCertificates")
            NakedObject<Signature[]> pastSigningCertificates();

            @InheritedMethodLabel(value = "hasPastSigningCertificates")
            NakedMethod<Boolean> hasPastSigningCertificates();

            @InheritedMethodLabel(value = "hasSignatures")
            NakedMethod<Boolean> hasSignatures();

            @InheritedMethodLabel(value = "checkCapability")
            @StringArrayAnnotation(value = {"android.content.pm.PackageParser$SigningDetails", "int"})
            NakedMethod<Boolean> checkCapability();

            @InheritedMethodLabel(value = "hasAncestorOrSelf")
            @StringArrayAnnotation(value = "android.content.pm.PackageParser$SigningDetails")
            NakedMethod<Boolean> hasAncestorOrSelf();

            @NakedImpl
            @InheritedNamedType(name = "android.content.pm.PackageParser$SigningDetails$CertCapabilities")
            interface CertCapabilities extends ClassAccessor {
                @InheritedMethodTag(value = "AUTH")
                NakedStaticInt AUTH();
            }
        }
    }
}
