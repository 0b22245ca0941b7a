package com.seltatra.gaia.server.am;

import android.os.Parcel;

import com.seltatra.gaia.helper.ParcelFileStore;
import com.seltatra.gaia.os.GaiaEnvironment;
import com.seltatra.gaia.server.pm.PackageG;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * App ids of guest packages, in the range of application uids: a package keeps its id across reinstalls
 * and restarts; a new package gets the next free one.
 */
public class AppIdAllocator {

    /** android.os.Process.FIRST_APPLICATION_UID */
    private static final int FIRST_APP_ID = 10000;

    private final Store store = new Store();
    private final Map<String, Integer> appIds = new HashMap<>();
    private int lastAppId = FIRST_APP_ID - 1;

    public synchronized void load() {
        Map<String, Integer> saved = (Map<String, Integer>) store.load();
        appIds.clear();
        lastAppId = FIRST_APP_ID - 1;
        if (saved != null) {
            for (Map.Entry<String, Integer> entry : saved.entrySet()) {
                appIds.put(entry.getKey(), entry.getValue());
                lastAppId = Math.max(lastAppId, entry.getValue());
            }
        }
    }

    public synchronized int allocate(PackageG pkg) {
        Integer appId = appIds.get(pkg.packageName);
        if (appId == null) {
            appId = ++lastAppId;
            appIds.put(pkg.packageName, appId);
            store.save(appIds);
        }
        return appId;
    }

    /** The file: magic "appid", then package names with their app ids. */
    private static class Store extends ParcelFileStore {
        private static final char[] HEADER = {'a', 'p', 'p', 'i', 'd'};
        private static final int VERSION = 1;

        Store() {
            super(GaiaEnvironment.getAppIdsFile());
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
            Map<String, Integer> ids = (Map<String, Integer>) obj;
            p.writeInt(ids.size());
            for (Map.Entry<String, Integer> entry : ids.entrySet()) {
                p.writeString(entry.getKey());
                p.writeInt(entry.getValue());
            }
        }

        @Override
        public Object readContent(Parcel p) {
            int size = p.readInt();
            Map<String, Integer> ids = new HashMap<>(size);
            for (int i = 0; i < size; i++) {
                ids.put(p.readString(), p.readInt());
            }
            return ids;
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
}
