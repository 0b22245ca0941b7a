/*
 * Hosts the supervisor's services inside a ContentProvider. onCreate fills a static map from names
 * to IBinders, and other processes reach the provider through call(). The fetcher method returns a
 * Bundle holding the ServiceFetcher binder plus this process's pid and uid, and the fetcher then
 * looks services up by name in the map. While onCreate initializes the services, each service's
 * init(context) runs before its getInstance() is registered, and a watchdog thread reports slow
 * startup. If initialization throws, the map is emptied and client features are disabled, so later
 * lookups find nothing.
 */
package com.seltatra.gaia.server;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.client.core.ClientFeatures;
import com.seltatra.gaia.client.manager.ErrorReporter;
import com.seltatra.gaia.client.stub.HostSupervisorDaemonService;
import com.seltatra.gaia.exception.GaiaReportBugEx;
import com.seltatra.gaia.gserver.GaiaAppManagerService;
import com.seltatra.gaia.helper.collection.KeyedMap;
import com.seltatra.gaia.helper.compat.BundleHelper;
import com.seltatra.gaia.helper.compat.DeviceInfo;
import com.seltatra.gaia.helper.compat.GuestProcessKiller;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.server.device.DeviceService;
import com.seltatra.gaia.server.accounts.AccountService;
import com.seltatra.gaia.server.am.GaiaServiceManager;
import com.seltatra.gaia.server.am.GuestActivityManager;
import com.seltatra.gaia.server.content.ContentService;
import com.seltatra.gaia.server.notification.NotificationService;
import com.seltatra.gaia.server.job.GaiaJobSchedulerService;
import com.seltatra.gaia.server.location.GaiaLocationService;
import com.seltatra.gaia.server.pm.GaiaPackageStore;
import com.seltatra.gaia.server.pm.GaiaUserManagerService;

import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

public final class GServiceProvider extends ContentProvider {

    public static final String PROVIDER_CLASS_NAME           = "com.seltatra.gaia.server.GServiceProvider";

    public static final String ENSURE_INIT_METHOD            = "ensureInit";
    public static final String FETCHER_METHOD = "@";

    /**
     * Filled only by onCreate. It is null before that and emptied if initialization fails, so
     * getService returns null in both cases.
     */
    private static Map<String, IBinder> services;

    private static final String TAG = ClassTags.tagOf(GServiceProvider.class);

    /**
     * Set at the start of onCreate, so it is null until the system creates the provider.
     */
    private static GServiceProvider instance = null;

    public static GServiceProvider getInstance() {
        return instance;
    }

    /**
     * Created once per process with a random UUID token, which getToken and resolveServiceName
     * hand back.
     */
    private static final ServiceFetcher fetcher = new ServiceFetcher(UUID.randomUUID().toString());

    @Override
    public boolean onCreate() {
        instance = this;
        Logger.info(TAG, "onCreate() in process: %s", ClientCore.getInstance().getProcessName());
        // Reports a bug when service initialization takes more than 5s and again after 10s
        final Thread thread = new Thread() {
            @Override
            public void run() {
                final long startTime = System.currentTimeMillis();
                try {
                    // The interrupt from onCreate's finally block ends these sleeps early. A
                    // report fires only if initialization is still running at the 5s or 10s mark.
                    Thread.sleep(5000L);
                    reportBug("GServiceProvider.onCreate() cost more then 5s", "SUPERVISOR_READY_COST_TO5");
                    Thread.sleep(5000L);
                    reportBug("GServiceProvider.onCreate() cost more then 10s", "SUPERVISOR_READY_COST_TO10");
                } catch (InterruptedException ignore) {
                    // Reached when onCreate interrupts the watchdog after initialization. Because
                    // the thread then stops, no later report is sent.
                    Logger.error(TAG, "gaia services init finished in %s(ms)", System.currentTimeMillis() - startTime);
                }
            };

            private void reportBug(final String msg, final String typeName) {
                // this is the watchdog thread itself, so the trace shows the watchdog's own stack,
                // not the stack of the thread running initialization.
                final StackTraceElement[] stes = this.getStackTrace();
                final StringBuilder builder = new StringBuilder();
                builder.append(msg).append(": ").append(Arrays.toString(stes));
                Logger.warn(TAG, builder.toString());
                ErrorReporter.getInstance().report(new GaiaReportBugEx(builder.toString()), typeName, null);
            }
        };
        thread.start();
        try {
            Logger.debug(TAG, "initServices()");
            final long startTime = System.currentTimeMillis();
            Context context = getContext();
            // Thirteen names are registered below when the job service is included, and twelve
            // names below Lollipop.
            services = new KeyedMap<String, IBinder>(13);
            services.put("bug_reporter", BugReportService.getInstance());
            services.put("guest_crash", GuestCrashService.getInstance());
            // Runs after the two crash-reporting services are registered and before any of the
            // other services are initialized.
            ClientCore.getInstance().initGuest();
            services.put("device", DeviceService.getInstance());
            services.put("virtual-loc", GaiaLocationService.getInstance());
            // Setting Feature Manager
            ModeService.init(context);
            services.put("setting_mgr", ModeService.getInstance());

            NotificationService.init(context);
            services.put("notification", NotificationService.getInstance());
            // UserManager
            GaiaUserManagerService.init(context);
            services.put("user", GaiaUserManagerService.getInstance());

            GaiaPackageStore.init(context);
            services.put("package", GaiaPackageStore.getInstance());

            GuestActivityManager.init(context);
            services.put("activity", GuestActivityManager.getInstance());

            // GaiaServiceManager is initialized but never put in the map, so getService cannot
            // return it.
            GaiaServiceManager.init(context);
            if (DeviceInfo.isLollipopOrLater()) {
                GaiaJobSchedulerService.init(context);
                services.put("job", GaiaJobSchedulerService.getInstance());
            }
            // AppManager
            GaiaAppManagerService.init(context);
            services.put("app", GaiaAppManagerService.getInstance());

            AccountService.init(context);
            services.put("account", AccountService.getInstance());

            ContentService.init(context);
            services.put("content", ContentService.getInstance());

            Logger.info(TAG, "initServices() finished in %s(ms)", System.currentTimeMillis() - startTime);
        } catch (Throwable t) {
            // Any failure clears whatever was registered, so getService then returns null for
            // every name. The failure is reported and client features are disabled. The method
            // still returns true, which keeps the provider created, and the post-init steps below
            // are skipped.
            Logger.error(TAG, t);
            services.clear();
            ErrorReporter.getInstance().report(t, ClientCore.getInstance().getPackageName(), "supervisor", "SUPERVISOR_INIT_SERVICES_CRASH", null);
            ClientFeatures.getInstance().disableAll();
            return true;
        } finally {
            // Stops the watchdog whether initialization succeeded or failed.
            thread.interrupt();
        }
        try {
            // Reached only after successful initialization. Failures here are reported but leave
            // the registered services in place.
            GuestProcessKiller.killOldGuestProcesses();
            HostSupervisorDaemonService.start(getContext());
        } catch (Throwable t) {
            ErrorReporter.getInstance().report(t, ClientCore.getInstance().getPackageName(), "supervisor", "SUPERVISOR_INIT_SERVICES_AFTER", null);
        }
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The provider exposes no data: query, getType, insert, delete and update do nothing, and
        // all access goes through call().
        return null;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Bundle call(@NonNull String method, String arg, Bundle extras) {
        // Any method other than the two handled here gets null.
        Bundle bundle = null;

        if (FETCHER_METHOD.equals(method)) {
            bundle = new Bundle();
            // The caller unpacks the fetcher binder under this key. The pid and uid identify the
            // process that hosts the services.
            BundleHelper.putBinder(bundle, "GaiaKey@_service_fetcher_binder_", fetcher);
            bundle.putInt("GaiaKey@_supervisor_pid_", android.os.Process.myPid());
            bundle.putInt("GaiaKey@_supervisor_uid_", android.os.Process.myUid());
        } else if (ENSURE_INIT_METHOD.equals(method)) {
            // the call reaches the provider once onCreate() has built the services
            bundle = new Bundle();
        }
        Logger.verbose(TAG, "call return bundle: %s", bundle);
        return bundle;
    }

    /**
     * Returns null before onCreate fills the map, after a failed init, or for a name that was
     * never registered.
     */
    public static IBinder getService(final String serviceName) {
        if (services == null) {
            return null;
        }
        return services.get(serviceName);
    }


    public static String getToken() {
        return fetcher.token;
    }

    /**
     * The binder handed out by call(). Each lookup reads the static map when it is called, so the
     * result depends on how far onCreate has progressed.
     */
    public static class ServiceFetcher extends com.seltatra.gaia.server.binder.IServiceFetcher.Stub {

        private String token;

        public ServiceFetcher(String token) {
            this.token = token;
        }

        @Override
        public IBinder getServiceBinder(String name) {
            // A null name yields null without reading the map.
            if (name!=null) {
                return GServiceProvider.getService(name);
            }
            return null;
        }

        @Override
        public String resolveServiceName(String name) {
            // Null or the fixed string compared here returns the token, and so does the token
            // itself. Any other name gets a fixed constant instead. For example, null returns the
            // token, the token returns the token, and "abc" returns the constant.
            if (name==null || name.equals("00000000000000")) {
                return token;
            } else {
                if (name.equals(token)) {
                    return token;
                } else {
                    return "1-1-1-1-1-1-1-1-1-1-1-1";
                }
            }
        }
    }
}
