package com.seltatra.gaia.gserver;

import com.seltatra.gaia.helper.utils.DexExtractor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * What an app installed on the device carries beside its apk (&lt;dir&gt;/base.apk): its native library dirs
 * (&lt;dir&gt;/lib/&lt;instruction set&gt;) and, for a pre-optimized app whose apk holds no dex, the readable
 * oat files its classes can be taken back from (&lt;dir&gt;/oat/&lt;instruction set&gt;/&lt;apk name&gt;.odex|.vdex).
 */
class DexClassScanner {

    private final List<String> libDirs = new ArrayList<>();
    private final List<File> dexSources = new ArrayList<>();
    private boolean hasDex;

    static DexClassScanner scan(File apk) {
        DexClassScanner scanner = new DexClassScanner();
        File dir = apk.getParentFile();
        String[] libs = new File(dir, "lib").list();
        if (libs != null) {
            for (String lib : libs) {
                scanner.libDirs.add(lib);
            }
        }
        String name = apk.getName().endsWith(".apk") ? apk.getName().substring(0, apk.getName().length() - 4) : apk.getName();
        File[] isaDirs = new File(dir, "oat").listFiles();
        if (isaDirs != null) {
            for (File isaDir : isaDirs) {
                for (String ext : new String[]{".odex", ".vdex"}) {
                    File oat = new File(isaDir, name + ext);
                    if (oat.isFile() && oat.canRead()) {
                        scanner.dexSources.add(oat);
                    }
                }
            }
        }
        scanner.hasDex = apk.canRead() && DexExtractor.hasClassesDex(apk);
        return scanner;
    }

    /** The app has native libraries installed for this instruction set. */
    boolean hasLibDir(String abiDirName) {
        return libDirs.contains(abiDirName);
    }

    /** Its classes can be read: from the apk's dex, or from its oat files. */
    boolean hasClasses() {
        return hasDex || !dexSources.isEmpty();
    }

    List<File> getDexSources() {
        return dexSources;
    }
}
