package com.seltatra.gaia.helper;

import android.os.Parcel;

import com.seltatra.gaia.helper.utils.FileUtils;
import com.seltatra.gaia.helper.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * An object kept in a file as a Parcel: magic, version, content. A file with another version is read only if
 * {@link #onVersionConflict} accepts it; a file with a wrong magic, or one that cannot be read, is reset.
 */
public abstract class ParcelFileStore {

    private static final String TAG = ParcelFileStore.class.getSimpleName();

    private final File file;

    protected ParcelFileStore(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public abstract void writeMagic(Parcel p);

    public abstract boolean checkMagic(Parcel p);

    public abstract void writeContent(Object obj, Parcel p);

    public abstract Object readContent(Parcel p);

    public abstract int getCurrentVersion();

    /** A file of another version: true to read it anyway. */
    public abstract boolean onVersionConflict(int fileVersion, int currentVersion);

    /** Drops a file that cannot be read. */
    public abstract void reset();

    /** The object in the file, or null when there is none or it cannot be read. */
    public Object load() {
        if (!file.exists()) {
            return null;
        }
        Parcel p = Parcel.obtain();
        try {
            byte[] bytes = FileUtils.readAllBytes(file);
            p.unmarshall(bytes, 0, bytes.length);
            p.setDataPosition(0);
            if (!checkMagic(p)) {
                Logger.warn(TAG, "bad magic: %s", file);
                reset();
                return null;
            }
            int fileVersion = p.readInt();
            if (fileVersion != getCurrentVersion() && !onVersionConflict(fileVersion, getCurrentVersion())) {
                reset();
                return null;
            }
            return readContent(p);
        } catch (Exception e) {
            Logger.error(TAG, "cannot read %s", file, e);
            reset();
            return null;
        } finally {
            p.recycle();
        }
    }

    public void save(Object obj) {
        Parcel p = Parcel.obtain();
        try {
            writeMagic(p);
            p.writeInt(getCurrentVersion());
            writeContent(obj, p);
            FileUtils.mkdirs(file.getParentFile());
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(p.marshall());
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Logger.error(TAG, "cannot write %s", file, e);
        } finally {
            p.recycle();
        }
    }
}
