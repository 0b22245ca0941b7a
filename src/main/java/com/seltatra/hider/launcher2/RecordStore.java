package com.seltatra.hider.launcher2;

import android.content.Context;

import com.seltatra.commons.cache.CachedValue;
import com.seltatra.commons.lazy.PrefKey;
import com.seltatra.commons.lazy.PrefValues;

import java.util.HashSet;
import java.util.Set;

public class RecordStore {
    private static final String PREF_NAME = "pref_imported_record";
    private static final String RECORD_SET_KEY = "KEY_RECORD_SET";

    private static RecordStore instance;

    private CachedValue<Set, Context> prefs;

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
        prefs = new CachedValue<Set, Context>(PrefValues.create(new PrefKey(PREF_NAME), RECORD_SET_KEY, new HashSet<String>(), Set.class));
    }

    public void addRecord(Context context, String pkg) {
        Set<String> pkgs = prefs.get(context);
        if (pkgs.add(pkg)) {
            prefs.set(context, pkgs);
        }
    }

    public boolean hasRecord(Context context, String pkg) {
        return prefs.get(context).contains(pkg);
    }
}
