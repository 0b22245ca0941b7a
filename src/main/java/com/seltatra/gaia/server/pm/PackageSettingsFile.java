package com.seltatra.gaia.server.pm;

import android.os.Parcel;
import android.util.SparseArray;

import com.seltatra.gaia.helper.ParcelFileStore;
import com.seltatra.gaia.helper.io.GFile;
import com.seltatra.gaia.os.GaiaEnvironment;

import java.util.Arrays;

/**
 * The user states of one guest package (virtual user id to {@link PackageUserStateG}), in the package's data dir.
 */
class PackageSettingsFile extends ParcelFileStore {
    private static final char[] HEADER = {'p', 'u', 's', 't'};
    private static final int VERSION = 1;

    PackageSettingsFile(String packageName) {
        super(new GFile(GaiaEnvironment.getPackageDataDir(packageName), "user_states"));
    }

    @Override
    public void writeMagic(Parcel p) {
        p.writeCharArray(HEADER);
    }

    @Override
    public boolean checkMagic(Parcel p) {
        return Arrays.equals(p.createCharArray(), HEADER);
    }

    @Override
    public void writeContent(Object obj, Parcel p) {
        SparseArray<PackageUserStateG> states = (SparseArray<PackageUserStateG>) obj;
        p.writeInt(states.size());
        for (int i = 0; i < states.size(); i++) {
            p.writeInt(states.keyAt(i));
            p.writeInt(states.valueAt(i).launched ? 1 : 0);
        }
    }

    @Override
    public Object readContent(Parcel p) {
        int size = p.readInt();
        SparseArray<PackageUserStateG> states = new SparseArray<>(size);
        for (int i = 0; i < size; i++) {
            int userId = p.readInt();
            PackageUserStateG state = new PackageUserStateG();
            state.launched = p.readInt() != 0;
            states.put(userId, state);
        }
        return states;
    }

    @Override
    public int getCurrentVersion() {
        return VERSION;
    }

    @Override
    public boolean onVersionConflict(int fileVersion, int currentVersion) {
        return false;
    }

    @Override
    public void reset() {
        delete();
    }

    public void delete() {
        getFile().delete();
    }
}
