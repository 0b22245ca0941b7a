package com.seltatra.gaia.helper.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.seltatra.gaia.exception.DiskNoSpaceException;
import com.seltatra.gaia.helper.compat.NativeLibraryHelperCompat;
import com.seltatra.gaia.helper.compat.bit32bit64.MirrorRunnable;
import com.seltatra.gaia.helper.io.GFile;
import com.seltatra.gaia.os.GaiaEnvironment;
import com.seltatra.gaia.server.Gaia32bit64bitProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Optimized code of guest apks: dex taken back out of a pre-optimized app's oat files, and odex files
 * generated with dex2oat into the guest's app dir (oat/&lt;instruction set&gt;/&lt;apk name&gt;.odex).
 */
public class OatUtils {

    private static final String TAG = OatUtils.class.getSimpleName();

    /** Writes the dex files found in the oat/odex sources into dexDir (classes.dex, classes2.dex, ...): any found. */
    public static boolean extractDex(String dexDir, List<File> sources) throws IOException {
        int count = 0;
        for (File source : sources) {
            for (byte[] dex : DexExtractor.extractDexFromOat(source)) {
                count++;
                File out = new File(dexDir, count == 1 ? "classes.dex" : "classes" + count + ".dex");
                FileOutputStream fos = new FileOutputStream(out);
                try {
                    fos.write(dex);
                } catch (IOException e) {
                    if (String.valueOf(e.getMessage()).contains("ENOSPC")) {
                        throw new DiskNoSpaceException(e.getMessage());
                    }
                    throw e;
                } finally {
                    fos.close();
                }
            }
        }
        return count > 0;
    }

    public static String getOdexPath(File apk, String packageName, String abi) {
        String name = apk.getName();
        if (name.endsWith(".apk")) {
            name = name.substring(0, name.length() - ".apk".length());
        }
        File isaDir = new File(new File(GaiaEnvironment.getAppDir(packageName), "oat"),
                NativeLibraryHelperCompat.instructionSet(abi));
        return new File(isaDir, name + ".odex").getAbsolutePath();
    }

    /** Runs dex2oat for apk into odexPath, in the helper when the odex belongs in the mirror. */
    public static void generateOat(File apk, String odexPath, String abi, boolean inMirror) throws IOException {
        if (inMirror) {
            Dex2Oat run = new Dex2Oat(apk.getAbsolutePath(), new GFile(odexPath).toMirror().getAbsolutePath(), abi);
            if (run.start(Gaia32bit64bitProvider.HELPER_URI) != 0) {
                throw new IOException("dex2oat in mirror failed: " + run.getResultBundle().getString("error"));
            }
        } else {
            dex2oat(apk.getAbsolutePath(), new GFile(odexPath).toLocal().getAbsolutePath(), abi);
        }
    }

    private static void dex2oat(String apkPath, String odexPath, String abi) throws IOException {
        FileUtils.ensureDir(new File(odexPath).getParentFile());
        ProcessRunner.ProcessResult result = ProcessRunner.exec(Arrays.asList(
                "dex2oat",
                "--dex-file=" + apkPath,
                "--oat-file=" + odexPath,
                "--instruction-set=" + NativeLibraryHelperCompat.instructionSet(abi)), false, true);
        if (!result.isSuccess()) {
            Logger.error(TAG, "dex2oat %s -> %s exit %d: %s", apkPath, odexPath, result.getExitCode(), result.getStderr());
            throw new IOException("dex2oat exit code " + result.getExitCode() + ": " + result.getStderr());
        }
    }

    private static class Dex2Oat extends MirrorRunnable {
        private final String apkPath;
        private final String odexPath;
        private final String abi;

        Dex2Oat(String apkPath, String odexPath, String abi) {
            this.apkPath = apkPath;
            this.odexPath = odexPath;
            this.abi = abi;
        }

        Dex2Oat(Parcel in) {
            super(in);
            apkPath = in.readString();
            odexPath = in.readString();
            abi = in.readString();
        }

        @Override
        protected void onMirrorRun() {
            try {
                dex2oat(apkPath, odexPath, abi);
            } catch (IOException e) {
                setResultCode(-1);
                getResultBundle().putString("error", e.getMessage());
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(apkPath);
            dest.writeString(odexPath);
            dest.writeString(abi);
        }

        public static final Parcelable.Creator<Dex2Oat> CREATOR = new Parcelable.Creator<Dex2Oat>() {
            @Override
            public Dex2Oat createFromParcel(Parcel in) {
                return new Dex2Oat(in);
            }

            @Override
            public Dex2Oat[] newArray(int size) {
                return new Dex2Oat[size];
            }
        };
    }
}
