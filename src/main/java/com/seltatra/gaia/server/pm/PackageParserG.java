package com.seltatra.gaia.server.pm;

import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.InstrumentationInfo;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Parcel;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.helper.ParcelFileStore;
import com.seltatra.gaia.helper.compat.DeviceInfo;
import com.seltatra.gaia.helper.io.GFile;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.naked.metadata.android.content.pm.PackageParserCAG;
import com.seltatra.gaia.os.GaiaEnvironment;
import com.seltatra.gaia.os.GaiaUserHandle;
import com.seltatra.gaia.remote.ApkInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Guest packages: parsed from their apk through the platform's PackageParser, and kept between runs as a
 * package cache (the parcel of {@link PackageG}) in the package's data dir.
 */
public class PackageParserG {

    private static final String TAG = ClassTags.tagOf(PackageParserG.class);

    /** Oldest package cache version PackageG still reads. */
    private static final int OLDEST_CACHE_VERSION = 5;

    /** The package in the apk (with its splits, when it has any), or null when the platform cannot parse it. */
    public static PackageG parse(ApkInfo apkInfo) throws Exception {
        File apk = new File(apkInfo.apkPath);
        Object parser = PackageParserCAG.L21.ctor().newInstance();
        Object p = PackageParserCAG.L21.parsePackage().call(parser, apkInfo.splitApk ? apk.getParentFile() : apk, 0);
        if (p == null) {
            return null;
        }
        if (DeviceInfo.isPieOrLater()) {
            PackageParserCAG.P28.collectCertificates().call(p, false);
        } else if (DeviceInfo.isNougatOrLater()) {
            PackageParserCAG.N24_O27.collectCertificates().call(p, 0);
        } else {
            PackageParserCAG._M23.collectCertificates().call(parser, p, 0);
        }
        PackageParserCAG.Impl_G.Impl_Package pp = PackageParserCAG.G.Package;
        PackageG pkg = new PackageG(pp.packageName().get(p), PackageG.State.DEFAULT);
        pkg.applicationInfo = pp.applicationInfo().get(p);
        for (Object a : pp.activities().get(p)) {
            pkg.activities.add(new Activity(a, PackageParserCAG.G.Activity.info().get(a)));
        }
        for (Object a : pp.receivers().get(p)) {
            pkg.receivers.add(new Activity(a, PackageParserCAG.G.Activity.info().get(a)));
        }
        for (Object s : pp.services().get(p)) {
            pkg.services.add(new Service(s, PackageParserCAG.G.Service.info().get(s)));
        }
        for (Object pr : pp.providers().get(p)) {
            pkg.providers.add(new Provider(pr, PackageParserCAG.G.Provider.info().get(pr)));
        }
        for (Object i : pp.instrumentation().get(p)) {
            pkg.instrumentations.add(new Instrumentation(i, PackageParserCAG.G.Instrumentation.info().get(i)));
        }
        for (Object pe : pp.permissions().get(p)) {
            pkg.permissions.add(new Permission(pe, PackageParserCAG.G.Permission.info().get(pe)));
        }
        for (Object g : pp.permissionGroups().get(p)) {
            pkg.permissionGroups.add(new PermissionGroup(g, PackageParserCAG.G.PermissionGroup.info().get(g)));
        }
        pkg.requestedPermissions = pp.requestedPermissions().get(p);
        List<String> broadcasts = pp.protectedBroadcasts().get(p);
        pkg.protectedBroadcasts = broadcasts != null ? new ArrayList<>(broadcasts) : null;
        pkg.mAppMetaData = pp.mAppMetaData().get(p);
        pkg.mPreferredOrder = pp.mPreferredOrder().get(p);
        pkg.mVersionName = pp.mVersionName().get(p);
        pkg.mSharedUserId = pp.mSharedUserId().get(p);
        pkg.mSharedUserLabel = pp.mSharedUserLabel().get(p);
        pkg.usesLibraries = pp.usesLibraries().get(p);
        pkg.usesLibrariesOptional = pp.usesOptionalLibraries().get(p);
        pkg.mVersionCode = pp.mVersionCode().get(p);
        pkg.mVersionCodeMajor = DeviceInfo.isPieOrLater() ? PackageParserCAG.P28.Package.mVersionCodeMajor().get(p) : -1;
        pkg.configPreferences = pp.configPreferences().get(p);
        pkg.reqFeatures = pp.reqFeatures().get(p);
        pkg.splitCodePaths = PackageParserCAG.L21.Package.splitCodePaths().get(p);
        pkg.splitFlags = PackageParserCAG.L21.Package.splitFlags().get(p);
        if (DeviceInfo.isPieOrLater()) {
            pkg.mSigningDetails = PackageParserCAG.P28.Package.mSigningDetails().get(p);
        } else {
            pkg.mSignatures = PackageParserCAG._O27.Package.mSignatures().get(p);
        }
        pkg.fixRuntime();
        return pkg;
    }

    /** The cached package of an installed guest, or null when there is none or it cannot be read. */
    public static PackageG readPackageCache(PackageSettingG ps) {
        PackageG pkg = (PackageG) new CacheFile(ps.packageName).load();
        if (pkg != null) {
            pkg.mPackageSettingG = ps;
        }
        return pkg;
    }

    public static void writePackageCache(PackageG pkg) {
        new CacheFile(pkg.packageName).save(pkg);
    }

    public static void deletePackageCache(PackageG pkg) {
        new CacheFile(pkg.packageName).getFile().delete();
    }

    /** Points the package's application and components at its installed code, libraries and data (user 0). */
    public static void preparePackage(PackageG pkg) {
        PackageSettingG ps = pkg.mPackageSettingG;
        ApplicationInfo ai = pkg.applicationInfo;
        ai.sourceDir = ps.apkPath;
        ai.publicSourceDir = ps.apkPath;
        ai.splitSourceDirs = ps.splitCodePaths;
        ai.splitPublicSourceDirs = ps.splitCodePaths;
        ai.nativeLibraryDir = ps.libPath;
        ai.dataDir = ps.dataPath;
        ai.uid = GaiaUserHandle.getVuid(0, ps.appId);
        // the shared libraries it uses, installed beside the guests by GaiaPackageStore.installLibrary
        List<String> libraries = new ArrayList<>();
        for (List<String> uses : Arrays.asList(pkg.usesLibraries, pkg.usesLibrariesOptional)) {
            if (uses != null) {
                for (String library : uses) {
                    libraries.add(GaiaEnvironment.getLibraryFile(library).resolve(ps.isInstalledInMirror()).getAbsolutePath());
                }
            }
        }
        ai.sharedLibraryFiles = libraries.isEmpty() ? null : libraries.toArray(new String[0]);
        List<Component<?>> components = new ArrayList<>();
        components.addAll(pkg.activities);
        components.addAll(pkg.receivers);
        components.addAll(pkg.services);
        components.addAll(pkg.providers);
        for (Component<?> c : components) {
            ((ComponentInfo) c.getInfo()).applicationInfo = ai;
        }
        for (Instrumentation i : pkg.instrumentations) {
            i.info.sourceDir = ps.apkPath;
            i.info.publicSourceDir = ps.apkPath;
            i.info.dataDir = ps.dataPath;
            i.info.nativeLibraryDir = ps.libPath;
        }
    }

    /** The package cache file: magic "pkgc", then the package written by PackageG.writeToParcel. */
    private static class CacheFile extends ParcelFileStore {
        private static final char[] HEADER = {'p', 'k', 'g', 'c'};
        private int version = PackageG.CURRENT_VERSION;

        CacheFile(String packageName) {
            super(new GFile(GaiaEnvironment.getPackageDataDir(packageName), "package.cache"));
        }

        @Override
        public void writeMagic(Parcel p) {
            p.writeCharArray(HEADER);
        }

        @Override
        public boolean checkMagic(Parcel p) {
            return Arrays.equals(p.createCharArray(), HEADER);
        }

        @Override
        public void writeContent(Object obj, Parcel p) {
            ((PackageG) obj).writeToParcel(p, 0);
        }

        @Override
        public Object readContent(Parcel p) {
            return PackageG.CREATOR.createFromParcel(p, version);
        }

        @Override
        public int getCurrentVersion() {
            return PackageG.CURRENT_VERSION;
        }

        @Override
        public boolean onVersionConflict(int fileVersion, int currentVersion) {
            Logger.info(TAG, "package cache %s has version %d", getFile(), fileVersion);
            version = fileVersion;
            return fileVersion >= OLDEST_CACHE_VERSION && fileVersion < currentVersion;
        }

        @Override
        public void reset() {
            getFile().delete();
        }
    }

    /** A component of a guest package: read back in the layout PackageG.writeToParcel writes. */
    public abstract static class Component<II extends IntentInfo> {
        public PackageG owner;
        public String className;
        public Bundle metaData;
        public ArrayList<II> intents;

        Component(Object parsed) {
            className = PackageParserCAG.G.Component.className().get(parsed);
            metaData = PackageParserCAG.G.Component.metaData().get(parsed);
            intents = new ArrayList<>();
            List<IntentFilter> filters = PackageParserCAG.G.Component.intents().get(parsed);
            if (filters != null) {
                for (IntentFilter filter : filters) {
                    intents.add(newIntentInfo(filter));
                }
            }
        }

        /** Reads className, metaData and the intents that follow the info in the parcel. */
        Component(Parcel in) {
            className = in.readString();
            metaData = in.readBundle(Bundle.class.getClassLoader());
            int count = in.readInt();
            intents = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                intents.add(newIntentInfo(IntentFilter.CREATOR.createFromParcel(in)));
            }
        }

        abstract II newIntentInfo(IntentFilter filter);

        abstract Object getInfo();
    }

    public static class Activity extends Component<ActivityIntentInfo> {
        public ActivityInfo info;

        Activity(Object parsed, ActivityInfo info) {
            super(parsed);
            this.info = info;
        }

        public Activity(Parcel in) {
            this(in, (ActivityInfo) in.readParcelable(ActivityInfo.class.getClassLoader()));
        }

        private Activity(Parcel in, ActivityInfo info) {
            super(in);
            this.info = info;
        }

        public boolean hasIntentAction(String action) {
            for (ActivityIntentInfo intent : intents) {
                if (intent.hasAction(action)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        ActivityIntentInfo newIntentInfo(IntentFilter filter) {
            ActivityIntentInfo ii = new ActivityIntentInfo(filter);
            ii.activity = this;
            return ii;
        }

        @Override
        Object getInfo() {
            return info;
        }
    }

    public static class Service extends Component<ServiceIntentInfo> {
        public ServiceInfo info;

        Service(Object parsed, ServiceInfo info) {
            super(parsed);
            this.info = info;
        }

        public Service(Parcel in) {
            this(in, (ServiceInfo) in.readParcelable(ServiceInfo.class.getClassLoader()));
        }

        private Service(Parcel in, ServiceInfo info) {
            super(in);
            this.info = info;
        }

        @Override
        ServiceIntentInfo newIntentInfo(IntentFilter filter) {
            ServiceIntentInfo ii = new ServiceIntentInfo(filter);
            ii.service = this;
            return ii;
        }

        @Override
        Object getInfo() {
            return info;
        }
    }

    public static class Provider extends Component<ProviderIntentInfo> {
        public ProviderInfo info;

        Provider(Object parsed, ProviderInfo info) {
            super(parsed);
            this.info = info;
        }

        public Provider(Parcel in) {
            this(in, (ProviderInfo) in.readParcelable(ProviderInfo.class.getClassLoader()));
        }

        private Provider(Parcel in, ProviderInfo info) {
            super(in);
            this.info = info;
        }

        @Override
        ProviderIntentInfo newIntentInfo(IntentFilter filter) {
            ProviderIntentInfo ii = new ProviderIntentInfo(filter);
            ii.provider = this;
            return ii;
        }

        @Override
        Object getInfo() {
            return info;
        }
    }

    public static class Instrumentation extends Component<IntentInfo> {
        public InstrumentationInfo info;

        Instrumentation(Object parsed, InstrumentationInfo info) {
            super(parsed);
            this.info = info;
        }

        public Instrumentation(Parcel in) {
            this(in, (InstrumentationInfo) in.readParcelable(InstrumentationInfo.class.getClassLoader()));
        }

        private Instrumentation(Parcel in, InstrumentationInfo info) {
            super(in);
            this.info = info;
        }

        @Override
        IntentInfo newIntentInfo(IntentFilter filter) {
            return new IntentInfo(filter);
        }

        @Override
        Object getInfo() {
            return info;
        }
    }

    public static class Permission extends Component<IntentInfo> {
        public PermissionInfo info;

        Permission(Object parsed, PermissionInfo info) {
            super(parsed);
            this.info = info;
        }

        public Permission(Parcel in) {
            this(in, (PermissionInfo) in.readParcelable(PermissionInfo.class.getClassLoader()));
        }

        private Permission(Parcel in, PermissionInfo info) {
            super(in);
            this.info = info;
        }

        @Override
        IntentInfo newIntentInfo(IntentFilter filter) {
            return new IntentInfo(filter);
        }

        @Override
        Object getInfo() {
            return info;
        }
    }

    public static class PermissionGroup extends Component<IntentInfo> {
        public PermissionGroupInfo info;

        PermissionGroup(Object parsed, PermissionGroupInfo info) {
            super(parsed);
            this.info = info;
        }

        public PermissionGroup(Parcel in) {
            this(in, (PermissionGroupInfo) in.readParcelable(PermissionGroupInfo.class.getClassLoader()));
        }

        private PermissionGroup(Parcel in, PermissionGroupInfo info) {
            super(in);
            this.info = info;
        }

        @Override
        IntentInfo newIntentInfo(IntentFilter filter) {
            return new IntentInfo(filter);
        }

        @Override
        Object getInfo() {
            return info;
        }
    }

    /** An intent filter of a guest component; written as the IntentFilter it is. */
    public static class IntentInfo extends IntentFilter {
        IntentInfo(IntentFilter filter) {
            super(filter);
        }
    }

    public static class ActivityIntentInfo extends IntentInfo {
        public Activity activity;

        ActivityIntentInfo(IntentFilter filter) {
            super(filter);
        }
    }

    public static class ServiceIntentInfo extends IntentInfo {
        public Service service;

        ServiceIntentInfo(IntentFilter filter) {
            super(filter);
        }
    }

    public static class ProviderIntentInfo extends IntentInfo {
        public Provider provider;

        ProviderIntentInfo(IntentFilter filter) {
            super(filter);
        }
    }
}
