/*
 * Starts the Gaia client framework for this application process and then sets up the vault.
 * attachBaseContext hands the base context to ClientFeatures before onCreate runs initGaia, which
 * initializes preferences, installs a guest crash handler and passes a bug reporter, an
 * ApplicationHandler and an init callback to ClientFeatures. Both callbacks lead to initVault,
 * which builds a VaultConfig and gives it to the VaultManager singleton; onTerminate tears the
 * vault down. gaiaMonitor times the two lifecycle stages, and any Throwable thrown during initGaia
 * is reported with the process type instead of escaping onCreate.
 */
package com.seltatra.hider;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.android.launcher3.R;
import com.seltatra.bugreport.commons.BugReporter;
import com.seltatra.commons.lazy.LogTags;
import com.seltatra.gaia.ProgressTracker;
import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.client.core.ClientFeatures;
import com.seltatra.gaia.client.core.GuestCrashHandler;
import com.seltatra.gaia.client.hook.app.ApplicationHandler;
import com.seltatra.gaia.client.manager.ErrorReporter;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.hider.launcher.LauncherExtensions;
import com.seltatra.hider.setup.BugReportProvider;
import com.seltatra.hider.setup.EmptyInitializer;
import com.seltatra.hider.setup.GalleryModules;
import com.seltatra.hider.util.PrefsHelper;
import com.seltatra.hider.vault.VaultManager;
import com.seltatra.hider.vault.commons.VaultConfig;
import com.seltatra.hider.vault.commons.VaultListener;

public class HiderApplication extends MultiDexApplication {

    /**
     * Launcher icon alias keys, handed together to the vault config so it can switch between the
     * original and the disguised icon.
     */
    private static final String ICON_ORIGIN_KEY = "com.android.launcher3.icon_origin";
    private static final String ICON_DISGUISE_KEY = "com.android.launcher3.icon_disguise";
    private static final String TAG = LogTags.tagOf(HiderApplication.class);

    private Throwable initError = null;

    /**
     * Started in attachBaseContext and split once after it and once after onCreate, so the total
     * logged in onCreate spans both stages.
     */
    private ProgressTracker gaiaMonitor = new ProgressTracker("####");

    @Override
    protected void attachBaseContext(final Context base) {
        // Started before super.attachBaseContext so the framework's own attach time is included in
        // the first split.
        gaiaMonitor.start();
        super.attachBaseContext(base);
        // Runs after super so the base context is attached first, and before onCreate, where
        // initGaia continues the setup on the same ClientFeatures instance.
        initGaiaContext(base);
        Log.d(TAG, "" + gaiaMonitor.splitAndRestart("attachBaseContext"));
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Gaia and vault setup run before the launcher extensions are registered.
        initGaia(this);
        LauncherExtensions.register(this);
        Log.d(TAG, "" + gaiaMonitor.splitAndRestart("onCreate"));
        Log.d(TAG, "" + gaiaMonitor.getTotalTime());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        terminateVault(this);
    }

    /**
     * Static so it can be called with any base context; the elapsed time is measured with
     * wall-clock milliseconds only for the debug log.
     */
    public static void initGaiaContext(Context base) {
        long start = System.currentTimeMillis();
        Logger.debug(TAG, "attachBaseContext begin");

        ClientFeatures.getInstance().attachBaseContext(base);

        Logger.debug(TAG, "attachBaseContext finished in %s(ms)", System.currentTimeMillis() - start);
    }

    /**
     * Each step is timed by a split of its own tracker; because one try block covers all steps, a
     * failure stops the remaining steps while earlier ones stay done.
     */
    public static void initGaia(final Application application) {
        ProgressTracker progressTracker = new ProgressTracker("onCreate");
        progressTracker.start();
        Logger.debug(TAG, "Gaia process onCreate begin");

        try {
            PrefsHelper.init(application);
            Logger.debug(TAG, "onCreate performance ", progressTracker
                    .splitAndRestart("Preferences.init")
                    .getDuration());

            ClientFeatures features = ClientFeatures.getInstance();
            BugReporter reporter = BugReportProvider.getReporter(application);
            features.setGuestCrashHandler(new GuestCrashHandler() {
                @Override
                public void onCrash(String packageName, Exception e) {

                }
            });
            Logger.debug(TAG, "onCreate performance ", progressTracker
                    .splitAndRestart("setGuestCrashHandler")
                    .getDuration());

            ApplicationHandler handler = new ApplicationHandler();
            // The handler's callback receives an Application and runs the same vault setup as the
            // init callback.
            handler.setCallback(app -> initVaultDeferred(app));

            // Only when the package name matches the hard-coded one does the callback run the
            // extra initializer and gallery setup, always before initVault; any other package gets
            // just initVault.
            final ClientFeatures.InitCallback onInit = new ClientFeatures.InitCallback() {
                @Override
                public void onInitialized() {
                    if ("com.app.hider.master.vault.dialer".equals(application.getPackageName())) {
                        EmptyInitializer.init(application);
                        GalleryModules.setupGallery(application);
                    }
                    initVault(application);
                }
            };

            // When the handler and init callbacks fire is left to ClientFeatures; this call only
            // registers them along with the reporter.
            features.onCreate(application, reporter, handler, onInit);

            Logger.debug(TAG, "onCreate performance ", progressTracker
                    .splitAndRestart("api.onCreate")
                    .getDuration());
        } catch (Throwable e) {
            // The report carries the process type name under PROCESS_TYPE so startup errors can be
            // told apart by process.
            Bundle data = new Bundle();
            data.putString("PROCESS_TYPE", ClientCore.getInstance().getProcessType().name());
            ErrorReporter.getInstance().report(e, "APPLICATION_ONCREATE_EXCEPTION", data);
        }
        // Logged after the try/catch, so the total time is written whether setup succeeded or
        // failed.
        Logger.debug(TAG, "onCreate performance ", progressTracker
                .getTotalTime()
                .getDuration());
    }

    private static void initVaultDeferred(final Application application) {
        initVault(application);
    }

    private static void initVault(Application application) {
        // The vault is enabled only when the package name matches and this is the main process;
        // otherwise the config is still built with enableVault false and passed to init.
        boolean isIgnoredHost = "com.app.hider.master.vault.dialer".equals(application.getPackageName());
        boolean enableVault = isIgnoredHost && ClientCore.getInstance().isMainProcess();
        VaultConfig config = new VaultConfig(application, enableVault, "com.app.hider.master.vault.dialer");
        // Not hidden, with the alias keys, app name and launcher icon resources the vault uses for
        // its presentation.
        config.setHidden(false);
        config.setIconAliases(ICON_ORIGIN_KEY, ICON_DISGUISE_KEY);
        int name = R.string.app_name;
        int icon = R.mipmap.ic_launcher_home;
        config.setNameAndIcon(name, icon);
        config.setListener(new VaultListener() {
            @Override
            public void onVaultSetup(Context context) {

            }

            @Override
            public void onVaultEnabled(Context context) {

            }

            @Override
            public void onVaultDisabled(Context context) {

            }
        });
        // Every call replaces nothing here itself; VaultManager decides how a second init with the
        // same config is handled.
        VaultManager.getInstance().init(config);
    }

    /**
     * Static counterpart of initVault, called from onTerminate.
     */
    public static void terminateVault(Application application) {
        VaultManager.getInstance().terminate(application);
    }
}
