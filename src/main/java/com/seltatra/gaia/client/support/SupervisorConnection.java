package com.seltatra.gaia.client.support;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.client.manager.ServiceFetcher;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.server.BugReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the supervisor: a listener is told once it answers and again each time it has died and answers
 * again, so that it registers (again) what it registers with it.
 */
public class SupervisorConnection {

    private static final String TAG = ClassTags.tagOf(SupervisorConnection.class);

    private static final long RETRY_DELAY_MS = 1000;

    public interface ReconnectListener {
        void onReconnected();
    }

    private static final List<ReconnectListener> listeners = new ArrayList<>();
    // any service of the supervisor tells whether it lives
    private static final ServiceFetcher<BugReporter> supervisor = new ServiceFetcher<>("bug_reporter", BugReporter.class,
            BugReporter.BugReporterStub::asInterface);
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static IBinder watched;

    public static void addReconnectListener(ReconnectListener listener) {
        synchronized (SupervisorConnection.class) {
            listeners.add(listener);
        }
        // told at once when the supervisor answers, as after each of its restarts
        if (watch()) {
            listener.onReconnected();
        } else {
            handler.postDelayed(SupervisorConnection::reconnect, RETRY_DELAY_MS);
        }
    }

    // links to the death of the supervisor's binder; false while no supervisor answers
    private static synchronized boolean watch() {
        BugReporter service = supervisor.get();
        if (service == null) {
            return false;
        }
        IBinder binder = service.asBinder();
        if (binder == watched) {
            return true;
        }
        try {
            binder.linkToDeath(SupervisorConnection::onSupervisorDied, 0);
            watched = binder;
            return true;
        } catch (RemoteException e) {
            return false;
        }
    }

    private static void onSupervisorDied() {
        Logger.warn(TAG, "supervisor died, waiting for it");
        handler.postDelayed(SupervisorConnection::reconnect, RETRY_DELAY_MS);
    }

    private static void reconnect() {
        if (!watch()) {
            handler.postDelayed(SupervisorConnection::reconnect, RETRY_DELAY_MS);
            return;
        }
        List<ReconnectListener> toTell;
        synchronized (SupervisorConnection.class) {
            toTell = new ArrayList<>(listeners);
        }
        for (ReconnectListener listener : toTell) {
            listener.onReconnected();
        }
    }
}
