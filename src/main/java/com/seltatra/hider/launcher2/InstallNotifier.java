package com.seltatra.hider.launcher2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.widget.Toast;

import com.android.launcher3.R;

/**
 * Tells the user that an app has been hidden (its install into gaia finished).
 */
public class InstallNotifier {
    private static final InstallNotifier INSTANCE = new InstallNotifier();

    public static InstallNotifier getInstance() {
        return INSTANCE;
    }

    private InstallNotifier() {
    }

    public void notifyInstalled(Context context, String packageName) {
        CharSequence name = packageName;
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            name = pm.getApplicationLabel(info);
        } catch (PackageManager.NameNotFoundException e) {
            // no longer on the device: its package name stands for it
        }
        String message = context.getString(R.string.hider_app_hidden, name);
        new Handler(context.getMainLooper()).post(
                () -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
    }
}
