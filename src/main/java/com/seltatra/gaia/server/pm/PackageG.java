/*
 * Holds one guest package's parsed manifest data (components, permissions, version, signing, split
 * paths) plus an install state, and converts it to and from a Parcel with a version number so
 * older saved data still loads. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, skipping fields the given version lacks, then calls fixRuntime to
 * rebuild links and caches that are not written. Version comparisons pack a major and minor code
 * into one long; signature checks compare signing details on Pie and later, or plain signature
 * arrays otherwise. Several helpers read mPackageSettingG, so it must be set before they are
 * called.
 */
package com.seltatra.gaia.server.pm;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ConfigurationInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.seltatra.gaia.helper.compat.DeviceInfo;
import com.seltatra.gaia.helper.interfaces.ParcelableG;
import com.seltatra.gaia.helper.utils.FileUtils;
import com.seltatra.gaia.naked.compat.android.content.pm.ApplicationInfoCompat2;
import com.seltatra.gaia.naked.compat.android.content.pm.PackageParserCompat2;
import com.seltatra.gaia.os.GaiaEnvironment;
import com.seltatra.gaia.remote.GuestAppInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public class PackageG implements Parcelable {

    /**
     * Layout version that writeToParcel produces; the reader treats 5 as adding split paths, 6
     * optional libraries, 7 state and message, 8 the major version code, 9 state flags and 10 the
     * state code, so a new field needs a new number and a matching branch in the Parcel
     * constructor.
     */
    public static final int CURRENT_VERSION = 10;

    public String packageName;

    public ArrayList<PackageParserG.Provider> providers;
    public ArrayList<PackageParserG.Activity> activities;
    public ArrayList<PackageParserG.Activity> receivers;
    public ArrayList<PackageParserG.Service> services;
    public ArrayList<PackageParserG.Instrumentation> instrumentations;
    public ArrayList<PackageParserG.PermissionGroup> permissionGroups;
    public ArrayList<PackageParserG.Permission> permissions;
    public ArrayList<String> requestedPermissions;
    public ArrayList<String> protectedBroadcasts;
    public ApplicationInfo applicationInfo;

    public ArrayList<String> usesLibraries;
    public int mPreferredOrder;

    public String mVersionName;
    public String mSharedUserId;
    public int mVersionCode;
    /**
     * Negative means unknown; getLongVersionCode and the compareVersion overloads then use only
     * mVersionCode.
     */
    public int mVersionCodeMajor;
    public int mSharedUserLabel;

    public ArrayList<String> usesLibrariesOptional;

    public int[] splitFlags;
    public String[] splitCodePaths;

    /**
     * Kept as Object and handled only through PackageParserCompat2, so this class needs no
     * compile-time signing-details type.
     */
    public Object mSigningDetails;
    public Signature mSignatures[];

    public PackageSettingG mPackageSettingG;

    public State state = State.DEFAULT;
    public StateCode stateCode = StateCode.DEFAULT;
    public String stateMsg = null;

    public ArrayList<ConfigurationInfo> configPreferences = null;
    public ArrayList<FeatureInfo> reqFeatures = null;

    public Bundle mAppMetaData;

    /**
     * Lookup copy of requestedPermissions; it is built only by fixRuntime, so
     * hasRequestedPermission relies on that call.
     */
    public HashSet<String> requestedPermissionSet;

    /**
     * Set by fixRuntime to whether any activity declares the main action.
     */
    private boolean launchable;

    /**
     * This flag is no longer used.
     */
    @Deprecated
    public static final int STATE_FLAG_NEED_FIX_RECOVER_DATA = 1;

    /**
     * Bitmask changed only by setStateFlags (OR), clearStateFlags and the Parcel reader for
     * version 9 and up.
     */
    private int stateFlags = 0;

    /**
     * Written to a Parcel by ordinal, so reordering or inserting constants changes how previously
     * stored packages are read back.
     */
    public enum State {
        DEFAULT,
        NEED_DELETE,
        NEED_FIX;
        
        public boolean isRightState() {
            return this == DEFAULT;
        }
    }

    /**
     * Stored by ordinal through writeToParcel and readFromParcel; new constants must be appended
     * at the end to keep older data readable.
     */
    public enum  StateCode {
        DEFAULT,
        INSTALL_ERROR,
        PACKAGE_DAMAGED,
        NEED_MIGRATING,
        NEED_RELOCATE,
        NEED_REINSTALL,
        DEPEND_SYSTEM_MISSING,
        HELPER_MISSING,
        HELPER_NO_INSTALL,
        HELPER_NO_REL_START;

        public boolean isRightState() {
            return this == DEFAULT;
        }

        public void writeToParcel(Parcel dest, int parcelableFlags) {
            dest.writeInt(ordinal());
        }

        public static StateCode readFromParcel(Parcel parcel) {
            // An ordinal outside the current constant range throws an index exception rather than
            // returning a default.
            return values()[parcel.readInt()];
        }
    }

    /**
     * Leaves every component list null, unlike the named constructor, so list-walking methods need
     * those lists assigned first.
     */
    public PackageG() {
        this.state = State.DEFAULT;
        this.stateCode = StateCode.DEFAULT;
        this.stateMsg = null;
    }

    public PackageG(String packageName, State state) {
        this.packageName = packageName;

        this.activities = new ArrayList<>();
        this.receivers = new ArrayList<>();
        this.providers = new ArrayList<>();
        this.services = new ArrayList<>();
        this.instrumentations = new ArrayList<>();
        this.permissions = new ArrayList<>();
        this.permissionGroups = new ArrayList<>();

        // Minus one marks the version as not yet known for a package built without parsing.
        this.mVersionCode = -1;

        this.state = state;
        // Any state other than DEFAULT is reported as INSTALL_ERROR, the same mapping the Parcel
        // reader uses for data older than version 10.
        this.stateCode = state.isRightState() ? StateCode.DEFAULT : StateCode.INSTALL_ERROR;
        this.stateMsg = null;
    }

    /**
     * Reads a package written by {@link #writeToParcel}; {@code version} is the serialization
     * version, older versions lack some of the later fields.
     */
    protected PackageG(Parcel in, int version) {
        // Each section is a count followed by that many items; the loop counts down only to repeat
        // the read, and items are appended in stream order.
        final int activitiesSize = in.readInt();
        this.activities = new ArrayList<>(activitiesSize);
        for (int i = activitiesSize; i > 0; --i) {
            PackageParserG.Activity activity = new PackageParserG.Activity(in);
            activities.add(activity);
        }
        final int receiverSize = in.readInt();
        this.receivers = new ArrayList<>(receiverSize);
        for (int i = receiverSize; i > 0; --i) {
            PackageParserG.Activity receiver = new PackageParserG.Activity(in);
            receivers.add(receiver);
        }
        final int providerSize = in.readInt();
        this.providers = new ArrayList<>(providerSize);
        for (int i = providerSize; i > 0; --i) {
            PackageParserG.Provider provider = new PackageParserG.Provider(in);
            providers.add(provider);
        }
        final int servicesSize = in.readInt();
        this.services = new ArrayList<>(servicesSize);
        for (int i = servicesSize; i > 0; --i) {
            PackageParserG.Service service = new PackageParserG.Service(in);
            services.add(service);
        }
        final int instrumentationSize = in.readInt();
        this.instrumentations = new ArrayList<>(instrumentationSize);
        for (int i = instrumentationSize; i > 0; --i) {
            PackageParserG.Instrumentation instrumentation = new PackageParserG.Instrumentation(in);
            instrumentations.add(instrumentation);
        }
        final int permissionSize = in.readInt();
        this.permissions = new ArrayList<>(permissionSize);
        for (int i = permissionSize; i > 0; --i) {
            PackageParserG.Permission permission = new PackageParserG.Permission(in);
            permissions.add(permission);
        }
        final int groupSize = in.readInt();
        this.permissionGroups = new ArrayList<>(groupSize);
        for (int i = groupSize; i > 0; --i) {
            PackageParserG.PermissionGroup group = new PackageParserG.PermissionGroup(in);
            permissionGroups.add(group);
        }
        this.requestedPermissions = in.createStringArrayList();
        this.protectedBroadcasts = in.createStringArrayList();
        this.applicationInfo = in.readParcelable(ApplicationInfo.class.getClassLoader());
        this.mAppMetaData = in.readBundle(Bundle.class.getClassLoader());
        this.packageName = in.readString();
        this.mPreferredOrder = in.readInt();
        this.mVersionName = in.readString();
        this.mSharedUserId = in.readString();
        this.usesLibraries = in.createStringArrayList();
        // Version 6 added optional libraries; older data gets an empty list so callers never see
        // null here.
        if (version >= 6) {
            this.usesLibrariesOptional = in.createStringArrayList();
        } else {
            this.usesLibrariesOptional = new ArrayList<>();
        }
        this.mVersionCode = in.readInt();
        // Before version 8 the major code was not stored, so on Pie and later it is recovered from
        // applicationInfo when that long's low 32 bits equal mVersionCode; for example
        // 0x0000000200000007 gives minor 7 and major 2, and a mismatch leaves -1.
        if (version >= 8) {
            this.mVersionCodeMajor = in.readInt();
        } else if (DeviceInfo.isPieOrLater()) {
            long versionCode = ApplicationInfoCompat2.Util.getLongVersionCode(this.applicationInfo);
            if (this.mVersionCode == extractVersionCode(versionCode)) {
                this.mVersionCodeMajor = extractVersionCodeMajor(versionCode);
            } else {
                this.mVersionCodeMajor = -1;
            }
        } else {
            this.mVersionCodeMajor = -1;
        }
        this.mSharedUserLabel = in.readInt();
        this.configPreferences = in.createTypedArrayList(ConfigurationInfo.CREATOR);
        this.reqFeatures = in.createTypedArrayList(FeatureInfo.CREATOR);
        // writeToParcel writes 0 for a null array and otherwise writeStringArray's length followed
        // by the strings, so a count of 0 leaves these fields null.
        if (version >= 5) {
            final int splitCodePathCount = in.readInt();
            if (splitCodePathCount > 0) {
                splitCodePaths = new String[splitCodePathCount];
                for (int i = splitCodePathCount; i > 0; --i) {
                    // With a count of 3, i goes 3, 2, 1 and the index goes 0, 1, 2, filling the
                    // array in order.
                    splitCodePaths[splitCodePathCount - i] = in.readString();
                }
            }
            final int splitFlagsCount = in.readInt();
            if (splitFlagsCount > 0) {
                splitFlags = new int[splitFlagsCount];
                for (int i = splitFlagsCount; i > 0; --i) {
                    splitFlags[splitFlagsCount - i] = in.readInt();
                }
            }
        }
        // Data before version 7 has no state and loads as DEFAULT with no message.
        if (version >= 7) {
            state = State.values()[in.readInt()];
            if (version >= 10) {
                stateCode = StateCode.readFromParcel(in);
            } else {
                stateCode = state.isRightState() ? StateCode.DEFAULT : StateCode.INSTALL_ERROR;
            }
            stateMsg = in.readString();
        } else {
            state = State.DEFAULT;
            stateCode = StateCode.DEFAULT;
            stateMsg = null;
        }
        // Older data keeps the field's initial value of 0.
        if (version >= 9) {
            stateFlags = in.readInt();
        }
        // Owner links, the permission set and the launchable flag are not part of the stream, so
        // they must be rebuilt after every read.
        fixRuntime();
    }

    /**
     * Dereferences mPackageSettingG for every path and ABI value, so the setting must be attached
     * first.
     */
    public GuestAppInfo getAppInfo() {
        return new GuestAppInfo(
                packageName,
                mPackageSettingG.appPath,
                mPackageSettingG.apkPath,
                mPackageSettingG.splitCodePaths,
                mPackageSettingG.dexFilePaths,
                mPackageSettingG.primaryAbi, mPackageSettingG.secondaryAbi,
                mPackageSettingG.supportedAbis,
                stateCode,
                stateMsg
        );
    }

    public long getLongVersionCode() {
        // Example: major 1 and minor 5 give (1 << 32) | 5 = 4294967301; with major -1 only the
        // minor code is used.
        return composeLongVersionCode(mVersionCodeMajor, mVersionCode);
    }

    /**
     * Positive means this package is newer, zero equal, negative older; a null argument counts as
     * older and yields 1.
     */
    public long compareVersion(PackageG pkgGuest) {
        if (pkgGuest == null) return 1;
        return getLongVersionCode() - pkgGuest.getLongVersionCode();
    }

    @SuppressLint("NewApi")
    public long compareVersion(PackageInfo pkgInfoHost) {
        // Uses long codes only when running on Pie or later and the major code is known; otherwise
        // it subtracts the int version codes.
        if (pkgInfoHost == null) return 1;
        if (DeviceInfo.isPieOrLater() && mVersionCodeMajor >= 0) {
            return getLongVersionCode() - pkgInfoHost.getLongVersionCode();
        } else {
            return mVersionCode - pkgInfoHost.versionCode;
        }
    }

    public long compareVersion(ApplicationInfo appInfoHost) {
        // Same rule as the PackageInfo overload, reading the host codes through
        // ApplicationInfoCompat2.
        if (appInfoHost == null) return 1;
        if (DeviceInfo.isPieOrLater() && mVersionCodeMajor >= 0) {
            return getLongVersionCode() - ApplicationInfoCompat2.Util.getLongVersionCode(appInfoHost);
        } else {
            return mVersionCode - ApplicationInfoCompat2.Util.getVersionCode(appInfoHost);
        }
    }

    public String getName() {
        // The display name comes from a per-package file, not from applicationInfo, and
        // surrounding whitespace is removed; null is returned when the read yields null.
        String name = FileUtils.readFileAsString(GaiaEnvironment.getAppNameFile(packageName).getAbsolutePath());
        return name != null ? name.trim() : null;
    }

    /**
     * Get current host apk name for this guest app.
     *
     * @return running host name for this guest app
     */
    public String getRunningHostPkgName() {
        // Picks one of two fixed host package names depending on whether the package setting
        // reports a mirror install.
        return mPackageSettingG.isInstalledInMirror() ?
                "com.app.hider.master.vault.dialer.helper32" : "com.app.hider.master.vault.dialer";
    }

    /**
     * Searches activities, receivers, providers and services but not instrumentations; className
     * must be non-null since equals is called on it, and the scan order does not affect the
     * result.
     */
    public boolean hasComponentClassName(String className) {
        for (int i = activities.size() - 1; i >= 0; --i) {
            if (className.equals(activities.get(i).className)) {
                return true;
            }
        }
        for (int i = receivers.size() - 1; i >= 0; --i) {
            if (className.equals(receivers.get(i).className)) {
                return true;
            }
        }
        for (int i = providers.size() - 1; i >= 0; --i) {
            if (className.equals(providers.get(i).className)) {
                return true;
            }
        }
        for (int i = services.size() - 1; i >= 0; --i) {
            if (className.equals(services.get(i).className)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasActivityClassName(String className) {
        for (int i = activities.size()-1; i >= 0; --i) {
            if (className.equals(activities.get(i).className)) {
                return true;
            }
        }
        return false;
    }

    public Bundle getAppMetaData() {
        // A missing bundle yields a fresh empty Bundle that is not stored, so changes made to it
        // are lost.
        return mAppMetaData == null ? new Bundle() : mAppMetaData;
    }

    /**
     * Check if a key exists in app meta-data
     * @param key metaDataKey
     * @return true if key exists, otherwise false.
     */
    public boolean hasMetaDataKey(String key) {
        // A key mapped to null counts as absent, the same as a missing key.
        return mAppMetaData != null && mAppMetaData.get(key) != null;
    }

    public ArrayList<String> getRequestedPermissions() {
        return requestedPermissions;
    }

    public boolean hasRequestedPermission(String permission) {
        return requestedPermissionSet.contains(permission);
    }

    /**
     * Compares the signing details of both packages; when neither has signing details,
     * falls back to comparing {@link #mSignatures}.
     */
    public boolean hasSignatureCapability(PackageG pkgOther, int capability) {
        // Only when both sides lack signing details are the raw signature arrays compared, element
        // by element; if either array is null the result is false.
        if (mSigningDetails == null && pkgOther.mSigningDetails == null) {
            if (mSignatures != null && pkgOther.mSignatures != null) {
                return Arrays.equals(mSignatures, pkgOther.mSignatures);
            } else {
                return false;
            }
        }
        // If just one side has signing details, or the device is older than Pie, this condition
        // fails and the method returns false.
        if (DeviceInfo.isPieOrLater() && mSigningDetails != null && pkgOther.mSigningDetails != null) {
            // True when either compat check succeeds: the capability check from this package
            // toward the other, or the other's details having this package's details as ancestor
            // or self.
            return PackageParserCompat2.Util.signingDetailsCheckCapability(
                    this.mSigningDetails, pkgOther.mSigningDetails, capability
            )
                    || PackageParserCompat2.Util.signingDetailsHasAncestorOrSelf(
                    pkgOther.mSigningDetails, this.mSigningDetails
            );
        }
        return false;
    }

    public boolean isRightState() {
        return state.isRightState();
    }

    public void setStateFlags(int stateFlags) {
        // Adds bits without clearing existing ones; only clearStateFlags resets them.
        this.stateFlags |= stateFlags;
    }

    public boolean hasAnyStateFlags(int stateFlags) {
        // True when at least one of the given bits is set; passing 0 always yields false.
        return (this.stateFlags & stateFlags) != 0;
    }

    public void clearStateFlags() {
        this.stateFlags = 0;
    }

    public boolean isLaunchable() {
        return launchable;
    }

    /**
     * Must run after the component lists are filled, both after a Parcel read and after any other
     * construction, because the owner links and permission set depend on them.
     */
    void fixRuntime() {
        addOwner();
        requestedPermissionSet = new HashSet<>();
        // A null requestedPermissions still leaves an empty set, so permission lookups after this
        // call find nothing instead of failing.
        if (requestedPermissions != null) requestedPermissionSet.addAll(requestedPermissions);
        launchable = false; // Default is false
        // Stops at the first activity that has the main action; with no activities the package is
        // not launchable.
        for (PackageParserG.Activity activity : activities) {
            if (activity.hasIntentAction(Intent.ACTION_MAIN)) {
                launchable = true;
                break;
            }
        }
    }

    /**
     * Points each component back to this package and each intent filter back to its component,
     * since writeToParcel does not write these links.
     */
    private void addOwner() {
        for (PackageParserG.Activity a : this.activities) {
            a.owner = this;
            for (PackageParserG.ActivityIntentInfo intent : a.intents) {
                intent.activity = a;
            }
        }
        for (PackageParserG.Service a : this.services) {
            a.owner = this;
            for (PackageParserG.ServiceIntentInfo intent : a.intents) {
                intent.service = a;
            }
        }
        for (PackageParserG.Activity a : this.receivers) {
            a.owner = this;
            for (PackageParserG.ActivityIntentInfo intent : a.intents) {
                intent.activity = a;
            }
        }
        for (PackageParserG.Provider a : this.providers) {
            a.owner = this;
            for (PackageParserG.ProviderIntentInfo intent : a.intents) {
                intent.provider = a;
            }
        }
        for (PackageParserG.Instrumentation a : this.instrumentations) {
            a.owner = this;
        }
        for (PackageParserG.Permission a : this.permissions) {
            a.owner = this;
        }
        for (PackageParserG.PermissionGroup a : this.permissionGroups) {
            a.owner = this;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every component is written as info, class name, metadata, then an intent count and the
        // intents; the matching PackageParserG constructors must read the same sequence.
        dest.writeInt(activities.size());
        for (PackageParserG.Activity a : activities) {
            dest.writeParcelable(a.info, 0);
            dest.writeString(a.className);
            dest.writeBundle(a.metaData);
            // A null intent list is written as count 0, so after a round trip it comes back as
            // whatever the reader builds for zero intents.
            dest.writeInt(a.intents != null ? a.intents.size() : 0);
            if (a.intents != null) {
                for (PackageParserG.ActivityIntentInfo intentInfo : a.intents) {
                    intentInfo.writeToParcel(dest, flags);
                }
            }
        }
        dest.writeInt(receivers.size());
        for (PackageParserG.Activity a : receivers) {
            dest.writeParcelable(a.info, 0);
            dest.writeString(a.className);
            dest.writeBundle(a.metaData);
            dest.writeInt(a.intents != null ? a.intents.size() : 0);
            if (a.intents != null) {
                for (PackageParserG.ActivityIntentInfo intentInfo : a.intents) {
                    intentInfo.writeToParcel(dest, flags);
                }
            }
        }
        dest.writeInt(providers.size());
        for (PackageParserG.Provider a : providers) {
            dest.writeParcelable(a.info, 0);
            dest.writeString(a.className);
            dest.writeBundle(a.metaData);
            dest.writeInt(a.intents != null ? a.intents.size() : 0);
            if (a.intents != null) {
                for (PackageParserG.ProviderIntentInfo pr : a.intents) {
                    pr.writeToParcel(dest, flags);
                }
            }
        }
        dest.writeInt(services.size());
        for (PackageParserG.Service a : services) {
            dest.writeParcelable(a.info, 0);
            dest.writeString(a.className);
            dest.writeBundle(a.metaData);
            dest.writeInt(a.intents != null ? a.intents.size() : 0);
            if (a.intents != null) {
                for (PackageParserG.ServiceIntentInfo sr : a.intents) {
                    sr.writeToParcel(dest, flags);
                }
            }
        }
        dest.writeInt(instrumentations.size());
        for (PackageParserG.Instrumentation a : instrumentations) {
            dest.writeParcelable(a.info, 0);
            dest.writeString(a.className);
            dest.writeBundle(a.metaData);
            dest.writeInt(a.intents != null ? a.intents.size() : 0);
            if (a.intents != null) {
                for (PackageParserG.IntentInfo intentInfo : a.intents) {
                    intentInfo.writeToParcel(dest, flags);
                }
            }
        }
        dest.writeInt(permissions.size());
        for (PackageParserG.Permission a : permissions) {
            dest.writeParcelable(a.info, 0);
            dest.writeString(a.className);
            dest.writeBundle(a.metaData);
            dest.writeInt(a.intents != null ? a.intents.size() : 0);
            if (a.intents != null) {
                for (PackageParserG.IntentInfo intentInfo : a.intents) {
                    intentInfo.writeToParcel(dest, flags);
                }
            }
        }
        dest.writeInt(permissionGroups.size());
        for (PackageParserG.PermissionGroup a : permissionGroups) {
            dest.writeParcelable(a.info, 0);
            dest.writeString(a.className);
            dest.writeBundle(a.metaData);
            dest.writeInt(a.intents != null ? a.intents.size() : 0);
            if (a.intents != null) {
                for (PackageParserG.IntentInfo intentInfo : a.intents) {
                    intentInfo.writeToParcel(dest, flags);
                }
            }
        }
        // The field order from here on must match the Parcel constructor exactly, because the
        // reader has no field markers, only position.
        dest.writeStringList(requestedPermissions);
        dest.writeStringList(protectedBroadcasts);
        dest.writeParcelable(applicationInfo, flags);
        dest.writeBundle(mAppMetaData);
        dest.writeString(packageName);
        dest.writeInt(mPreferredOrder);
        dest.writeString(mVersionName);
        dest.writeString(mSharedUserId);
        dest.writeStringList(usesLibraries);
        dest.writeStringList(usesLibrariesOptional);
        dest.writeInt(mVersionCode);
        dest.writeInt(mVersionCodeMajor);
        dest.writeInt(mSharedUserLabel);
        dest.writeTypedList(configPreferences);
        dest.writeTypedList(reqFeatures);
        // Null arrays are written as a bare 0 so the reader sees a zero count and leaves the field
        // null.
        if (splitCodePaths == null) {
            dest.writeInt(0);
        } else {
            dest.writeStringArray(splitCodePaths);
        }
        if (splitFlags == null) {
            dest.writeInt(0);
        } else {
            dest.writeIntArray(splitFlags);
        }
        // Always written in the current layout; readers of version 10 expect state ordinal, state
        // code, message and flags in this order.
        dest.writeInt(state.ordinal());
        stateCode.writeToParcel(dest, flags);
        dest.writeString(stateMsg);
        dest.writeInt(stateFlags);
    }

    /**
     * Loads data written under an earlier layout through the versioned method; the plain method
     * assumes data in the CURRENT_VERSION layout.
     */
    public static final ParcelableG.VersionedCreator<PackageG> CREATOR = new ParcelableG.VersionedCreator<PackageG>() {
        @Override
        public PackageG createFromParcel(Parcel p, int version) {
            return new PackageG(p, version);
        }

        @Override
        public PackageG createFromParcel(Parcel p) {
            return new PackageG(p, CURRENT_VERSION);
        }

        @Override
        public PackageG[] newArray(int size) {
            return new PackageG[size];
        }
    };

    /**
     * The minor code is masked to its low 32 bits so a negative int does not fill the high half;
     * for example minor -1 with unknown major gives 4294967295.
     */
    private static long composeLongVersionCode(int major, int minor) {
        if (major >= 0) {
            return ((long) major << 32) | (((long) minor) & 0xffffffffL);
        }
        return ((long) minor) & 0xffffffffL;
    }

    private static int extractVersionCode(long versionCode) {
        // Keeps only the low 32 bits, the inverse of the minor part of composeLongVersionCode.
        return (int) versionCode;
    }

    private static int extractVersionCodeMajor(long versionCode) {
        // Shifts out the low 32 bits, giving the major code as composeLongVersionCode stored it.
        return (int) (versionCode >> 32);
    }

}
