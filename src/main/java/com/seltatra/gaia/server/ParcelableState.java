package com.seltatra.gaia.server;

import android.os.Parcel;

import com.seltatra.gaia.helper.ParcelFileStore;
import com.seltatra.gaia.os.GaiaEnvironment;

import java.util.Arrays;

/**
 * Keeps a {@link SharedState} (mode and level) in its file across restarts of the supervisor.
 */
class ParcelableState extends ParcelFileStore {

    private static final char[] MAGIC = {'m', 'o', 'd', 'e'};
    private static final int VERSION = 1;

    private final SharedState state;

    ParcelableState(SharedState state) {
        super(GaiaEnvironment.getModeStateFile());
        this.state = state;
    }

    void persist() {
        save(state);
    }

    void restore() {
        load();
    }

    @Override
    public void writeMagic(Parcel p) {
        p.writeCharArray(MAGIC);
    }

    @Override
    public boolean checkMagic(Parcel p) {
        return Arrays.equals(MAGIC, p.createCharArray());
    }

    @Override
    public void writeContent(Object obj, Parcel p) {
        ((SharedState) obj).writeState(p);
    }

    @Override
    public Object readContent(Parcel p) {
        state.readState(p, 0);
        return state;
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
        getFile().delete();
    }
}
