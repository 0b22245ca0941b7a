package com.seltatra.gaia.client.core;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.seltatra.bugreport.commons.BugReporter;
import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.client.hook.app.ApplicationHandler;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.server.BugReportService;

/**
 * Starts gaia in each process of the host, from the Application: the supervisor gets the bug reporter,
 * the main process is told when gaia is ready, a guest process gets its hooks.
 */
public class ClientFeatures {

    private static final String TAG = ClassTags.tagOf(ClientFeatures.class);

    private static final ClientFeatures INSTANCE = new ClientFeatures();

    public interface InitCallback {
        void onInitialized();
    }

    private GuestCrashHandler guestCrashHandler;
    private ApplicationHandler applicationHandler;

    public static ClientFeatures getInstance() {
        return INSTANCE;
    }

    public void attachBaseContext(Context base) {
        ClientCore.get().attach(base);
    }

    public void setGuestCrashHandler(GuestCrashHandler handler) {
        this.guestCrashHandler = handler;
    }

    public void onCreate(Application application, BugReporter reporter, ApplicationHandler handler,
                         InitCallback onInit) {
        ClientCore.ProcessType type = ClientCore.get().getProcessType();
        Logger.info(TAG, "onCreate in %s process %s", type, ClientCore.get().getCurrentProcessName());
        switch (type) {
            case SUPERVISOR:
                BugReportService.getInstance().initReporter(application, reporter);
                break;
            case MAIN:
                onInit.onInitialized();
                break;
            case GUEST:
                applicationHandler = handler;
                HookManager.get().injectAll();
                break;
        }
    }

    /** gaia's services failed: hooks stop acting and no guest is taken in. */
    public void disableAll() {
        Logger.warn(TAG, "gaia disabled in %s", ClientCore.get().getCurrentProcessName());
        ClientCore.get().disable();
    }

    /** Sends the user to the store page of the host's helper app (it runs the apps of the other ABI). */
    public void installHelper(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ClassTags.helperPackage))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + ClassTags.helperPackage))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
