package com.seltatra.gaia.helper.utils;

import com.seltatra.gaia.ClassTags;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DexExtractor {
    private final static String TAG = ClassTags.tagOf(DexExtractor.class);
    //"dex\n", followed by the version "03x" and '\0'
    private final static byte[] DEX_MAGIC = new byte[]{0x64, 0x65, 0x78, 0x0A};

    /**
     * 从oat文件中提取dex
     *
     * @param oat
     * @return
     */
    public static List<byte[]> extractDexFromOat(File oat) {
        List<byte[]> dexList = new LinkedList<byte[]>();
        try {
            byte[] allContent = FileUtils.readAllBytes(oat);
            List<Integer> indexes = ByteTools.indexesOf(allContent, DEX_MAGIC);
            Logger.debug(TAG, "dex-magic hits: %d", indexes.size());
            for (Integer pos : indexes) {
                //version matched
                if (!(allContent[pos + 4] == 0x30
                        && allContent[pos + 5] == 0x33
                        && allContent[pos + 6] >= 0x35
                        && allContent[pos + 7] == 0x0)) {
                    Logger.warn(TAG, "dex-magic matched but version is invalid", new Object[0]);
                    continue;
                }
                int dex_len = ByteTools.readInt(allContent, pos + 32, false);
                //dex_len in file range
                if (dex_len > 0 && (pos + dex_len) < allContent.length) {
                    Logger.debug(TAG, "found dex with length(%d) in file(%s)", dex_len, oat.getAbsolutePath());
                    byte[] dexBytes = ByteTools.copyBytes(allContent, pos, dex_len);
                    dexList.add(dexBytes);
                } else {
                    Logger.warn(TAG, "dex-magic and version matched but length is invalid", new Object[0]);
                }
            }
            for (byte[] dex : dexList) {
                fixDexHeader(dex);
            }
        } catch (IOException e) {
            Logger.error(TAG, "extract dex from oat(" + oat.getAbsolutePath() + ") failed: " + e.getMessage(), e);
        }
        return dexList;
    }

    /**
     * 修正dex头的checksum和signature
     *
     * @param dex
     */
    private static void fixDexHeader(byte[] dex) {
        byte[] sign = DexChecksum.calcSignature(dex, 32);
        System.arraycopy(sign, 0, dex, 12, 20);

        byte checksum[] = DexChecksum.calcChecksum(dex, 12);
        System.arraycopy(checksum, 0, dex, 8, 4);
    }

    /**
     * 宿主apk是否有dex，有些app把dex和so都放到了apk外面
     *
     * @param apkPath 目标apk路径
     * @param multidex      是否多dex模式
     * @return false 无dex，true 有dex
     */
    public static boolean hasDex(String apkPath, boolean multidex) {
        if (multidex) {
            return hasDexInApkDir(apkPath);
        }
        return hasDexInApk(apkPath);
    }

    public static boolean hasDexInApkDir(String apkPath) {
        File apkFile = new File(apkPath);
        File apkDir = apkFile.getParentFile();
        File[] files = apkDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(".apk");
            }
        });
        for (File apk : files) {
            if (hasClassesDex(apk)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasDexInApk(String apkPath) {
        File apkFile = new File(apkPath);
        return hasClassesDex(apkFile);
    }

    public static boolean hasClassesDex(File apkFile) {
        ZipInputStream zipInputStream = null;
        try {
            zipInputStream = new ZipInputStream(new FileInputStream(apkFile));
            ZipEntry ze;
            while ((ze = zipInputStream.getNextEntry()) != null) {
                if (ze.isDirectory()) {
                    continue;
                }
                if (ze.getName().equals("classes.dex")) {
                    return true;
                }
            }
        } catch (IOException e) {
            Logger.error(TAG, "chkDexExist failed: " + e.getMessage(), e);
            return false;
        } finally {
            if (zipInputStream != null) {
                try {
                    zipInputStream.close();
                } catch (Exception e) {
                }
            }
        }
        return false;
    }

    /**
     * 判断是否是zip文件
     *
     * @param file
     * @return
     */
    public static boolean isZipFile(File file) {
        long ZIP_MAGIC = 0x504B0304L;
        return FileUtils.matchMagic(file, 0, ZIP_MAGIC);
    }

    /**
     * 判断是否是dex文件
     *
     * @param file
     * @return
     */
    public static boolean isDexFile(File file) {
        long DEX_MAGIC = 0x6465780AL;
        return FileUtils.matchMagic(file, 0, DEX_MAGIC);
    }

    /**
     * 判断是否是odex文件
     *
     * @param file
     * @return
     */
    public static boolean isOdexFile(File file) {
        long ODEX_MAGIC = 0x6465790AL;
        return FileUtils.matchMagic(file, 0, ODEX_MAGIC);
    }
}
