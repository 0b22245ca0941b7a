package com.seltatra.gaia.client.manager;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

import com.seltatra.bugreport.commons.ParcelableException;
import com.seltatra.gaia.server.BugReporter;
import com.seltatra.gaia.server.binder.IServiceFetcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ErrorReporterTest {

    static final List<String> reports = new ArrayList<>();

    /** A supervisor answering "@" with a fetcher that knows only bug_reporter. */
    public static class Supervisor extends ContentProvider {
        private final BugReporter.BugReporterStub reporter = new BugReporter.BugReporterStub() {
            @Override
            public void reportCrash(ParcelableException ex, String title, String message, String file, Bundle extras) {
                reports.add(title + ":" + extras.getString("PACKAGE_NAME") + ":" + ex.getException().getMessage());
            }

            @Override
            public void cancelReport() {
            }
        };

        private final IServiceFetcher.Stub fetcher = new IServiceFetcher.Stub() {
            @Override
            public IBinder getServiceBinder(String name) {
                return "bug_reporter".equals(name) ? reporter : null;
            }

            @Override
            public String resolveServiceName(String name) {
                return name;
            }
        };

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            if (!"@".equals(method)) {
                return null;
            }
            Bundle bundle = new Bundle();
            bundle.putBinder("GaiaKey@_service_fetcher_binder_", fetcher);
            return bundle;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void reportsReachTheSupervisorAndAreDroppedWithoutOne() {
        // no supervisor answers: dropped, nothing thrown
        ErrorReporter.getInstance().report(new RuntimeException("lost"), "pkg", "proc", "REFLECT_SET", null);
        assertTrue(reports.isEmpty());

        Robolectric.buildContentProvider(Supervisor.class).create(ServiceFetcher.AUTHORITY);
        Bundle extras = new Bundle();
        extras.putString("FIELD_DESC", "x");
        ErrorReporter.getInstance().report(new RuntimeException("boom"), "pkg", "proc", "REFLECT_SET", extras);
        assertEquals(1, reports.size());
        assertEquals("REFLECT_SET:pkg:boom", reports.get(0));

        // without a package: this process's own
        ErrorReporter.getInstance().report(new RuntimeException("own"), "HOOK_FAILED", null);
        assertEquals("HOOK_FAILED:com.app.hider.master.vault.dialer:own", reports.get(1));
    }
}
