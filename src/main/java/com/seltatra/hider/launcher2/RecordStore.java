/*
 * Persists a set of package strings under a fixed preference name and key, loaded lazily and
 * shared through a single instance. addRecord writes back only when the package was not already
 * present; hasRecord just checks membership.
 */
package com.seltatra.hider.launcher2;

import android.content.Context;

import com.seltatra.commons.lazy.LazyValue;
import com.seltatra.commons.lazy.ParamAccessor;
import com.seltatra.commons.lazy.PrefKey;
import com.seltatra.commons.lazy.PrefValues;

import java.util.HashSet;
import java.util.Set;

public class RecordStore {
    private static final String PREF_NAME = "pref_imported_record";
    private static final String RECORD_SET_KEY = "KEY_RECORD_SET";

    private static RecordStore instance;

    private LazyValue<Set, Context> prefs;

    /**
     * Created on first call; the class lock keeps concurrent first calls from building two
     * instances.
     */
    public static RecordStore getInstance() {
        if (instance == null) {
            synchronized(RecordStore.class) {
                if (instance == null) {
                    instance = new RecordStore();
                }
            }
        }
        return instance;
    }

    private RecordStore() {
        // Defaults to an empty HashSet when nothing is stored; the same accessor serves as both
        // loader and writer.
        ParamAccessor<Set, Context> record = PrefValues.create(new PrefKey(PREF_NAME), RECORD_SET_KEY, new HashSet<String>(), Set.class);
        prefs = new LazyValue<Set, Context>(record, record);
    }

    public void addRecord(Context context, String pkg) {
        Set<String> pkgs = prefs.get(context);
        // add returns false for a duplicate, which skips the write.
        if (pkgs.add(pkg)) {
            prefs.put(context, pkgs);
        }
    }

    public boolean hasRecord(Context context, String pkg) {
        return prefs.get(context).contains(pkg);
    }
}
