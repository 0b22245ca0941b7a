package com.seltatra.gaia.client.core;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.net.Uri;

import com.seltatra.bugreport.commons.BugReporter;
import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.client.hook.app.ApplicationHandler;
import com.seltatra.gaia.client.manager.RemoteAppManager;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.remote.AppMustPermission;
import com.seltatra.gaia.remote.GuestAppInfo;
import com.seltatra.gaia.server.BugReportService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
                // the gallery reports through the same reporter in the main process
                BugReportService.getInstance().initReporter(application, reporter);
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

    /** The helper app was started since it was installed (it is out of the stopped state): it can serve the mirror. */
    public static boolean isHelperStarted() {
        try {
            ApplicationInfo info = ClientCore.get().getHostPackageManager().getApplicationInfo(ClassTags.helperPackage, 0);
            return (info.flags & ApplicationInfo.FLAG_STOPPED) == 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * What a guest app must be granted before it starts: the dangerous permissions its apk asks for, granted to
     * the app it runs in (the helper, or the host); null when the package is no guest app or its apk is unreadable.
     */
    public List<AppMustPermission> getAppMustPermissions(String pkgName) {
        GuestAppInfo app = RemoteAppManager.getInstance().getGuestAppInfo(pkgName);
        PackageManager pm = ClientCore.get().getHostPackageManager();
        PackageInfo pi = app == null ? null : pm.getPackageArchiveInfo(app.apkPath, PackageManager.GET_PERMISSIONS);
        if (pi == null) {
            return null;
        }
        List<String> permissions = new ArrayList<>();
        for (String permission : pi.requestedPermissions == null ? new String[0] : pi.requestedPermissions) {
            try {
                if ((pm.getPermissionInfo(permission, 0).protectionLevel & PermissionInfo.PROTECTION_MASK_BASE)
                        == PermissionInfo.PROTECTION_DANGEROUS) {
                    permissions.add(permission);
                }
            } catch (PackageManager.NameNotFoundException e) {
                Logger.warn(TAG, "unknown permission %s of %s", permission, pkgName);
            }
        }
        return Collections.singletonList(
                new AppMustPermission(pkgName, app.getApkInfo().getName(), app.isLaunchInHelper(), permissions));
    }

    public GuestCrashHandler getGuestCrashHandler() {
        return guestCrashHandler;
    }

    public ApplicationHandler getApplicationHandler() {
        return applicationHandler;
    }
}
