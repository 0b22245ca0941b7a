package com.seltatra.gaia.helper.compat;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.helper.utils.FileUtils;
import com.seltatra.gaia.remote.ApkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The ABIs of an apk's native code (lib/&lt;abi&gt;/*.so) against those of the device, and copying that code out.
 * The main arch is the host build's (64-bit when it runs 64-bit), the alt arch the helper build's.
 */
public class NativeLibraryHelperCompat {

    /** The device's 64-bit ABIs, or null when it has none. */
    public static final String[] abis64 = Build.SUPPORTED_64_BIT_ABIS.length > 0 ? Build.SUPPORTED_64_BIT_ABIS : null;

    private static final boolean MAIN_ARCH_64 = ClassTags.isAltBuild != ClassTags.is64Bit;

    public static boolean is64bitAbi(String abi) {
        return abi != null && abi.contains("64");
    }

    public static boolean is32bitAbi(String abi) {
        return abi != null && !is64bitAbi(abi);
    }

    /** The ABIs of the arch the device prefers among abis: the 64-bit ones if there are any the device runs. */
    public static String[] filterAbis(String[] abis) {
        List<String> abis64bit = new ArrayList<>();
        List<String> abis32bit = new ArrayList<>();
        for (String abi : abis) {
            if (is64bitAbi(abi)) {
                abis64bit.add(abi);
            } else {
                abis32bit.add(abi);
            }
        }
        List<String> kept = abis64 != null && !abis64bit.isEmpty() ? abis64bit : abis32bit;
        return kept.toArray(new String[0]);
    }

    /** No native code, or code of the main arch. */
    public static boolean supportsMainArch(String[] abis) {
        if (abis.length == 0) {
            return true;
        }
        for (String abi : abis) {
            if (is64bitAbi(abi) == MAIN_ARCH_64) {
                return true;
            }
        }
        return false;
    }

    public static boolean supportsAltArch(String[] abis) {
        for (String abi : abis) {
            if (is64bitAbi(abi) != MAIN_ARCH_64) {
                return true;
            }
        }
        return false;
    }

    /** The name Android gives the installed native code dir of an ABI (lib/arm64, lib/arm). */
    public static String instructionSet(String abi) {
        if (abi == null) {
            return null;
        }
        switch (abi) {
            case "arm64-v8a":
                return "arm64";
            case "armeabi":
            case "armeabi-v7a":
                return "arm";
            default:
                return abi;
        }
    }

    public static ABIHelper getAbiHelper(ApkInfo apkInfo) {
        List<String> apks = new ArrayList<>();
        apks.add(apkInfo.apkPath);
        if (apkInfo.splitCodePaths != null) {
            for (String split : apkInfo.splitCodePaths) {
                apks.add(split);
            }
        }
        return new ABIHelper(apks.toArray(new String[0]));
    }

    /** The ABIs an app's native code is built for and the device runs, in the device's order of preference. */
    public static class ABIHelper implements Parcelable {
        private final String[] apkPaths;
        private final String[] supportedAbis;
        private String error;

        ABIHelper(String[] apkPaths) {
            this.apkPaths = apkPaths;
            Set<String> apkAbis = new LinkedHashSet<>();
            for (String apk : apkPaths) {
                for (String entry : libEntries(apk)) {
                    apkAbis.add(entry.split("/")[1]);
                }
            }
            List<String> supported = new ArrayList<>();
            for (String abi : Build.SUPPORTED_ABIS) {
                if (apkAbis.contains(abi)) {
                    supported.add(abi);
                }
            }
            // an app without native code runs with the device's first ABI
            if (apkAbis.isEmpty()) {
                supported.add(Build.SUPPORTED_ABIS[0]);
            }
            this.supportedAbis = filterAbis(supported.toArray(new String[0]));
        }

        protected ABIHelper(Parcel in) {
            apkPaths = in.createStringArray();
            supportedAbis = in.createStringArray();
            error = in.readString();
        }

        public String[] getSupportedAbis() {
            return supportedAbis;
        }

        /** null when the device runs none of the app's ABIs. */
        public String getPrimaryAbi() {
            return supportedAbis.length > 0 ? supportedAbis[0] : null;
        }

        public String getSecondaryAbi() {
            return supportedAbis.length > 1 ? supportedAbis[1] : null;
        }

        /** The dir of the installed native code of the primary ABI: its instruction set (lib/arm64, lib/arm). */
        public String getPrimaryAbiDirName() {
            return NativeLibraryHelperCompat.instructionSet(getPrimaryAbi());
        }

        public String getSecondaryAbiDirName() {
            return NativeLibraryHelperCompat.instructionSet(getSecondaryAbi());
        }

        public String getError() {
            return error;
        }

        /** Copies the primary ABI's libraries of all apks into libDir: 0, or -1 with getError() set. */
        public int copyNativeLibrary(File libDir) {
            String prefix = "lib/" + getPrimaryAbi() + "/";
            try {
                FileUtils.ensureDir(libDir);
                for (String apk : apkPaths) {
                    ZipFile zip = new ZipFile(apk);
                    try {
                        Enumeration<? extends ZipEntry> entries = zip.entries();
                        while (entries.hasMoreElements()) {
                            ZipEntry entry = entries.nextElement();
                            String name = entry.getName();
                            if (name.startsWith(prefix) && name.endsWith(".so") && name.indexOf('/', prefix.length()) < 0) {
                                copy(zip.getInputStream(entry), new File(libDir, name.substring(prefix.length())));
                            }
                        }
                    } finally {
                        zip.close();
                    }
                }
                return 0;
            } catch (IOException e) {
                error = e.getMessage();
                return -1;
            }
        }

        private static void copy(InputStream in, File dest) throws IOException {
            OutputStream out = new FileOutputStream(dest);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
        }

        private static List<String> libEntries(String apk) {
            List<String> libs = new ArrayList<>();
            try {
                ZipFile zip = new ZipFile(apk);
                try {
                    Enumeration<? extends ZipEntry> entries = zip.entries();
                    while (entries.hasMoreElements()) {
                        String name = entries.nextElement().getName();
                        if (name.startsWith("lib/") && name.endsWith(".so") && name.split("/").length == 3) {
                            libs.add(name);
                        }
                    }
                } finally {
                    zip.close();
                }
            } catch (IOException e) {
                // not readable: no native code found
            }
            return libs;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringArray(apkPaths);
            dest.writeStringArray(supportedAbis);
            dest.writeString(error);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ABIHelper> CREATOR = new Creator<ABIHelper>() {
            @Override
            public ABIHelper createFromParcel(Parcel source) {
                return new ABIHelper(source);
            }

            @Override
            public ABIHelper[] newArray(int size) {
                return new ABIHelper[size];
            }
        };
    }
}
