package com.seltatra.gaia.helper.compat.bit32bit64;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.exception.DiskNoSpaceException;
import com.seltatra.gaia.helper.interfaces.ProgressCallback;
import com.seltatra.gaia.helper.io.GFile;
import com.seltatra.gaia.helper.utils.FileUtils;
import com.seltatra.gaia.server.Gaia32bit64bitProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * File operations on the local virtual space and on its mirror (the helper's data dir, which only the helper
 * can touch). Mirror operations run in the helper as {@link MirrorRunnable}s; file contents travel through the
 * 32/64-bit providers: {@code openInputStream/openOutputStream(<provider uri>?path=<absolute path>)}.
 */
public class FileCompat {

    private static final int OP_DELETE = 1;
    private static final int OP_MKDIRS = 2;
    private static final int OP_CHMOD = 3;
    private static final int OP_LIST = 4;

    private static final String KEY_FILES = "files";

    public static void delete(GFile file, boolean inMirror) {
        if (inMirror) {
            new FileOp(OP_DELETE, file.toMirror().getAbsolutePath(), 0, true).start(Gaia32bit64bitProvider.HELPER_URI);
        } else {
            FileUtils.deleteRecursive(file.toLocal());
        }
    }

    public static void deleteDirectory(File dir, boolean inMirror) {
        delete(new GFile(dir.getAbsolutePath()), inMirror);
    }

    public static void deleteMirror(GFile file) {
        delete(file, true);
    }

    public static void mkdirs(GFile dir, int mode, boolean inMirror) throws IOException {
        if (inMirror) {
            checkOp(new FileOp(OP_MKDIRS, dir.toMirror().getAbsolutePath(), mode, false), "mkdirs " + dir);
        } else {
            FileUtils.ensureDir(dir.toLocal());
            FileUtils.chmod(dir.toLocal().getAbsolutePath(), mode);
        }
    }

    public static void chmod(GFile file, int mode, boolean recursive, boolean inMirror) throws IOException {
        if (inMirror) {
            checkOp(new FileOp(OP_CHMOD, file.toMirror().getAbsolutePath(), mode, recursive), "chmod " + file);
        } else {
            FileUtils.chmod(file.toLocal().getAbsolutePath(), mode, recursive);
        }
    }

    /** The files (not dirs) under dir, with their absolute paths. */
    public static String[] listFiles(GFile dir, boolean inMirror) {
        if (!inMirror) {
            List<String> files = new ArrayList<>();
            collectFiles(dir.toLocal(), files);
            return files.toArray(new String[0]);
        }
        FileOp op = new FileOp(OP_LIST, dir.toMirror().getAbsolutePath(), 0, true);
        String[] files = op.start(Gaia32bit64bitProvider.HELPER_URI) >= 0
                ? op.getResultBundle().getStringArray(KEY_FILES) : null;
        return files != null ? files : new String[0];
    }

    /** Copies src (local) to dest, dest being a mirror file when isDestInMirror. */
    public static void copy(GFile src, GFile dest, ProgressCallback<Long> callback, boolean isDestInMirror) throws IOException {
        OutputStream out;
        if (isDestInMirror) {
            out = resolver().openOutputStream(fileUri(Gaia32bit64bitProvider.HELPER_URI, dest.toMirror()));
        } else {
            FileUtils.ensureDir(dest.getParentFile());
            out = new FileOutputStream(dest.toLocal());
        }
        transfer(new FileInputStream(src), out, callback);
    }

    public static void copyToMirror(GFile src, ProgressCallback<Long> callback) throws IOException {
        copy(src, src.toMirror(), callback, true);
    }

    /** Copies src, read through the provider at uri, to the local file dest. */
    public static void copyFromProvider(Uri uri, GFile src, GFile dest, ProgressCallback<Long> callback) throws IOException {
        InputStream in = resolver().openInputStream(fileUri(uri, src));
        if (in == null) {
            throw new IOException("cannot open " + src + " through " + uri);
        }
        FileUtils.ensureDir(dest.getParentFile());
        transfer(in, new FileOutputStream(dest), callback);
    }

    /** Moves a local file or dir tree into the mirror. */
    public static void moveToMirror(GFile local, ProgressCallback<Long> callback) throws IOException {
        List<String> files = new ArrayList<>();
        collectFiles(local.toLocal(), files);
        for (String path : files) {
            GFile file = new GFile(path);
            mkdirs(new GFile(file.getParent()), 0755, true);
            copyToMirror(file, callback);
        }
        FileUtils.deleteRecursive(local.toLocal());
    }

    /** Moves a mirror file or dir tree back to the local virtual space. */
    public static void moveFromMirror(GFile mirror, ProgressCallback<Long> callback) throws IOException {
        for (String path : listFiles(mirror, true)) {
            GFile file = new GFile(path);
            copyFromProvider(Gaia32bit64bitProvider.HELPER_URI, file, file.toLocal(), callback);
        }
        delete(mirror, true);
    }

    private static void checkOp(FileOp op, String what) throws IOException {
        if (op.start(Gaia32bit64bitProvider.HELPER_URI) < 0) {
            throw new IOException(what + " failed in mirror");
        }
    }

    private static void collectFiles(File file, List<String> out) {
        File[] children = file.listFiles();
        if (children == null) {
            if (file.isFile()) {
                out.add(file.getAbsolutePath());
            }
            return;
        }
        for (File child : children) {
            collectFiles(child, out);
        }
    }

    private static ContentResolver resolver() {
        return ClientCore.get().getContext().getContentResolver();
    }

    private static Uri fileUri(Uri providerUri, File file) {
        return providerUri.buildUpon().appendQueryParameter("path", file.getAbsolutePath()).build();
    }

    private static void transfer(InputStream in, OutputStream out, ProgressCallback<Long> callback) throws IOException {
        try {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                if (callback != null) {
                    callback.onProgress((long) n);
                }
            }
        } catch (IOException e) {
            if (String.valueOf(e.getMessage()).contains("ENOSPC")) {
                throw new DiskNoSpaceException(e.getMessage());
            }
            throw e;
        } finally {
            in.close();
            out.close();
        }
    }

    /** A file operation run in the helper. */
    private static class FileOp extends MirrorRunnable {
        private final int op;
        private final String path;
        private final int mode;
        private final boolean recursive;

        FileOp(int op, String path, int mode, boolean recursive) {
            this.op = op;
            this.path = path;
            this.mode = mode;
            this.recursive = recursive;
        }

        FileOp(Parcel in) {
            super(in);
            op = in.readInt();
            path = in.readString();
            mode = in.readInt();
            recursive = in.readByte() != 0;
        }

        @Override
        protected void onMirrorRun() {
            File file = new File(path);
            try {
                switch (op) {
                    case OP_DELETE:
                        setResultCode(FileUtils.deleteRecursive(file) ? 0 : -1);
                        break;
                    case OP_MKDIRS:
                        FileUtils.ensureDir(file);
                        FileUtils.chmod(path, mode);
                        break;
                    case OP_CHMOD:
                        FileUtils.chmod(path, mode, recursive);
                        break;
                    case OP_LIST:
                        List<String> files = new ArrayList<>();
                        collectFiles(file, files);
                        getResultBundle().putStringArray(KEY_FILES, files.toArray(new String[0]));
                        break;
                }
            } catch (IOException e) {
                setResultCode(-1);
                getResultBundle().putString("error", e.getMessage());
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(op);
            dest.writeString(path);
            dest.writeInt(mode);
            dest.writeByte((byte) (recursive ? 1 : 0));
        }

        public static final Parcelable.Creator<FileOp> CREATOR = new Parcelable.Creator<FileOp>() {
            @Override
            public FileOp createFromParcel(Parcel in) {
                return new FileOp(in);
            }

            @Override
            public FileOp[] newArray(int size) {
                return new FileOp[size];
            }
        };
    }
}
