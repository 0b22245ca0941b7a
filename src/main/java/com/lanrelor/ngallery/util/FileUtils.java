package com.lanrelor.ngallery.util;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileUtils {
    private static final String OLD_VERSION_SUFFIX = ".temp";

    public interface FileOperationCallback {
        boolean shouldContinue();
    }

    public static List<File> listFiles(String path) {
        return listFiles(path, null);
    }

    public static List<File> listFiles(String path, FileFilter filter) {
        File[] files = new File(path).listFiles(filter);
        return files == null ? null : new ArrayList<>(Arrays.asList(files));
    }

    public static boolean copyFile(String src, String dest, FileOperationCallback callback) {
        try (InputStream in = new FileInputStream(src)) {
            return writeFile(new File(dest), in, callback);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Copies src to dest without its first skip bytes.
     */
    public static boolean copyFile(String src, String dest, int skip) throws IOException {
        try (InputStream in = new FileInputStream(src)) {
            long skipped = 0;
            while (skipped < skip) {
                long n = in.skip(skip - skipped);
                if (n <= 0) throw new IOException("file shorter than " + skip + ": " + src);
                skipped += n;
            }
            return writeFile(new File(dest), in, null);
        }
    }

    public static boolean moveFile(String src, String dest, FileOperationCallback callback) {
        return moveFile(new File(src), new File(dest), callback);
    }

    public static boolean moveFile(File src, File dest, FileOperationCallback callback) {
        if (!src.exists()) return false;
        ensureDirectory(dest.getParentFile());
        if (src.renameTo(dest)) return true;
        return copyFile(src.getAbsolutePath(), dest.getAbsolutePath(), callback) && src.delete();
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    public static boolean deleteDirectory(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) deleteDirectory(child);
                else child.delete();
            }
        }
        return dir.delete();
    }

    public static boolean ensureDirectory(File dir) {
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * The extension after the last dot of the name, "" when there is none.
     */
    public static String getExtension(String path) {
        String name = getFileName(path);
        int point = name.lastIndexOf('.');
        return point == -1 ? "" : name.substring(point + 1);
    }

    public static String getFileName(File file) {
        return file.getName();
    }

    public static String getFileName(String path) {
        return new File(path).getName();
    }

    public static String getFileNameWithoutExtension(File file) {
        String name = file.getName();
        int point = name.lastIndexOf('.');
        return point == -1 ? name : name.substring(0, point);
    }

    /**
     * Files of the old version are hidden as NAME.EXT.temp.
     */
    public static String getOldVersionRealName(String path) {
        String trimmed = path.trim();
        return trimmed.substring(0, trimmed.length() - OLD_VERSION_SUFFIX.length());
    }

    private static boolean writeFile(File dest, InputStream in, FileOperationCallback callback) throws IOException {
        try (OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                if (callback != null && !callback.shouldContinue()) return false;
                out.write(buffer, 0, n);
            }
        }
        return true;
    }
}
