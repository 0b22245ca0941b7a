package com.seltatra.gaia.helper.utils;

import android.os.Parcel;
import android.system.ErrnoException;
import android.system.Os;

import com.seltatra.gaia.helper.io.GFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * File operations of gaia.
 */
public class FileUtils {

    private static final String TAG = FileUtils.class.getSimpleName();

    public static byte[] readAllBytes(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** The text of a file, or null when it cannot be read. */
    public static String readFileAsString(String path) {
        try {
            return new String(readAllBytes(new File(path)), "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /** The 4 bytes at offset, read big-endian, equal magic. */
    public static boolean matchMagic(File file, long offset, long magic) {
        try {
            RandomAccessFile raf = new RandomAccessFile(file, "r");
            try {
                raf.seek(offset);
                return (raf.readInt() & 0xFFFFFFFFL) == magic;
            } finally {
                raf.close();
            }
        } catch (IOException e) {
            return false;
        }
    }

    public static void chmod(String path, int mode) throws IOException {
        try {
            Os.chmod(path, mode);
        } catch (ErrnoException e) {
            throw new IOException("chmod " + path + " failed: " + e.getMessage(), e);
        }
    }

    public static void chmod(String path, int mode, boolean recursive) throws IOException {
        chmod(path, mode);
        File[] children = recursive ? new File(path).listFiles() : null;
        if (children != null) {
            for (File child : children) {
                chmod(child.getAbsolutePath(), mode, true);
            }
        }
    }

    /** chmod of a dir and of each dir above it, up to the first one that is not ours. */
    public static void chmodDir(String dirPath, int mode) throws IOException {
        File dir = new File(dirPath);
        while (dir != null && dir.canWrite()) {
            chmod(dir.getAbsolutePath(), mode);
            dir = dir.getParentFile();
        }
    }

    public static boolean mkdirs(File dir) {
        return dir.isDirectory() || dir.mkdirs();
    }

    public static void ensureDir(File dir) throws IOException {
        if (!mkdirs(dir)) {
            throw new IOException("cannot create dir " + dir);
        }
    }

    public static boolean delete(File file) {
        return !file.exists() || file.delete();
    }

    public static boolean deleteRecursive(File file) {
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        boolean deleted = delete(file);
        if (!deleted) {
            Logger.warn(TAG, "cannot delete %s", file);
        }
        return deleted;
    }

    public static void writeGFile(Parcel dest, GFile file) {
        dest.writeString(file == null ? null : file.getPath());
    }

    public static GFile readGFile(Parcel in) {
        String path = in.readString();
        return path == null ? null : new GFile(path);
    }
}
