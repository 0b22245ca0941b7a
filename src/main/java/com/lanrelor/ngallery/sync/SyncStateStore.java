package com.lanrelor.ngallery.sync;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanrelor.ngallery.model.AlbumFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The sync state of each album file (0 not synced, 1 syncing, 2 synced), kept by path, and the views bound to
 * a file that are told when it changes. A file with no state of its own is synced when SyncRecords holds it.
 */
public class SyncStateStore {
    private static final String PREFS = "gallery_sync_state";
    private static final SyncStateStore instance = new SyncStateStore();

    private final Map<SyncListener, String> bindings = new WeakHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static SyncStateStore getInstance() {
        return instance;
    }

    public int getState(Context context, AlbumFile file) {
        String path = file.getAbsolutePath();
        int state = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(path, -1);
        if (state != -1) {
            return state;
        }
        return SyncRecords.getInstance().getFileSyncInfo(context, new File(path)) != null ? 2 : 0;
    }

    public void setState(Context context, AlbumFile file, int state) {
        String path = file.getAbsolutePath();
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(path, state).apply();
        List<SyncListener> listeners = new ArrayList<>();
        synchronized (bindings) {
            for (Map.Entry<SyncListener, String> entry : bindings.entrySet()) {
                if (path.equals(entry.getValue())) {
                    listeners.add(entry.getKey());
                }
            }
        }
        mainHandler.post(() -> {
            for (SyncListener listener : listeners) {
                synchronized (bindings) {
                    if (!path.equals(bindings.get(listener))) continue;
                }
                listener.onSyncStateChanged(state);
            }
        });
    }

    /**
     * Binds a view to a file (in place of the file it showed before) and shows the file's state now.
     */
    public void bindSyncState(Context context, AlbumFile file, SyncListener listener) {
        synchronized (bindings) {
            bindings.put(listener, file.getAbsolutePath());
        }
        listener.onSyncStateChanged(getState(context, file));
    }
}
