package com.seltatra.gaia.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ParcelFileStoreTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static class Store extends ParcelFileStore {
        final char[] magic;
        final int version;
        final boolean acceptOtherVersion;
        int conflictFileVersion = -1;

        Store(File file, char[] magic, int version, boolean acceptOtherVersion) {
            super(file);
            this.magic = magic;
            this.version = version;
            this.acceptOtherVersion = acceptOtherVersion;
        }

        @Override public void writeMagic(Parcel p) { p.writeCharArray(magic); }
        @Override public boolean checkMagic(Parcel p) { return Arrays.equals(p.createCharArray(), magic); }
        @Override public void writeContent(Object obj, Parcel p) { p.writeString((String) obj); }
        @Override public Object readContent(Parcel p) { return p.readString(); }
        @Override public int getCurrentVersion() { return version; }
        @Override public void reset() { getFile().delete(); }

        @Override
        public boolean onVersionConflict(int fileVersion, int currentVersion) {
            conflictFileVersion = fileVersion;
            return acceptOtherVersion;
        }
    }

    @Test
    public void savedObjectIsLoadedOnlyWithItsMagicAndAnAcceptedVersion() {
        File file = new File(folder.getRoot(), "sub/settings.dat");
        char[] magic = {'v', 'p', 'k', 'g'};
        new Store(file, magic, 12, false).save("content");
        assertEquals("content", new Store(file, magic, 12, false).load());

        Store older = new Store(file, magic, 13, true);
        assertEquals("content", older.load());
        assertEquals(12, older.conflictFileVersion);

        assertNull(new Store(file, magic, 13, false).load());
        assertFalse("refused file is reset", file.exists());

        new Store(file, magic, 12, false).save("content");
        assertNull(new Store(file, new char[]{'p', 'i', 'd'}, 12, true).load());
        assertFalse("file with another magic is reset", file.exists());
        assertNull(new Store(file, magic, 12, false).load());
    }
}
