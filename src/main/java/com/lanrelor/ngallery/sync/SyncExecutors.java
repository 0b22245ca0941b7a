package com.lanrelor.ngallery.sync;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Where the sync does its file work, off the main thread.
 */
public class SyncExecutors {
    public static final Executor BACKGROUND = Executors.newFixedThreadPool(4, r -> {
        Thread thread = new Thread(r, "gallery-sync");
        thread.setDaemon(true);
        return thread;
    });
}
