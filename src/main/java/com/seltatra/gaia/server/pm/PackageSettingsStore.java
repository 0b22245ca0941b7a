/*
 * Reads and writes the package settings set as a parcel file. The file starts with a
 * four-character header, followed by a count and that many PackageSettingG entries. When the
 * file's version differs from the current one, the store accepts it and reads each entry in the
 * file's version layout. The registry checks that version to pick where user states come from.
 */
package com.seltatra.gaia.server.pm;

import android.os.Parcel;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.helper.ParcelFileStore;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.os.GaiaEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

class PackageSettingsStore extends ParcelFileStore {
    private static final char[] HEADER = {'v', 'p', 'k', 'g'};
    private static final String TAG = ClassTags.tagOf(PackageSettingsStore.class);
    private static final int DEFAULT_VERSION = 12;
    /**
     * Starts at the current version and changes only in onVersionConflict, so after loading it
     * holds the version of the file that was read.
     */
    private int version = 12;

    @Override
    public void writeContent(Object obj, Parcel parcel) {
        writeSettings((Set) obj, parcel);
    }

    @Override
    public Object readContent(Parcel parcel) {
        return readSettings(parcel);
    }

    PackageSettingsStore() {
        super(GaiaEnvironment.getPackageSettingsFile());
    }

    public int getVersion() {
        return this.version;
    }

    @Override
    public void writeMagic(Parcel p) {
        p.writeCharArray(HEADER);
    }

    /**
     * Passes only when the four chars read match HEADER exactly; a shorter or different array
     * fails.
     */
    @Override
    public boolean checkMagic(Parcel p) {
        char[] header = p.createCharArray();
        return Arrays.equals(header, HEADER);
    }

    public void writeSettings(Set<PackageSettingG> packageSettings, Parcel p) {
        p.writeInt(packageSettings.size());
        for (PackageSettingG pkgSetting : packageSettings) {
            pkgSetting.writeToParcel(p, 0);
        }
    }

    public Set<PackageSettingG> readSettings(Parcel p) {
        int size = p.readInt();
        Set<PackageSettingG> packageSettings = new HashSet<>();
        while (true) {
            // The count is decreased once per entry. A zero or negative count yields an empty set,
            // and duplicates that are equal collapse in the HashSet.
            int size2 = size - 1;
            if (size <= 0) {
                return packageSettings;
            }
            packageSettings.add(PackageSettingG.CREATOR.createFromParcel(p, this.version));
            size = size2;
        }
    }

    @Override
    public int getCurrentVersion() {
        return 12;
    }

    @Override
    public boolean onVersionConflict(int fileVersion, int newVersion) {
        Logger.info(TAG, new Object[]{"onVersionConflict fileVersion:", fileVersion, " currentVersion:", newVersion});
        // entries are read in the layout of the file's version
        this.version = fileVersion;
        // Returning true accepts an older or newer file instead of rejecting it, and getVersion
        // then reports the file's version.
        return true;
    }

    @Override
    public void reset() {
        // Deletes the settings file and resets the environment's storage.
        getFile().delete();
        GaiaEnvironment.resetStorage();
    }
}
