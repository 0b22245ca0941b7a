/*
 * Handles package added, replaced and removed broadcasts by reading the package name from the
 * intent's data URI and running the matching refresh on the PackageRegistry singleton in a new
 * thread. Each broadcast starts its own thread, so refreshes for different packages may overlap.
 */
package com.seltatra.gaia.server.pm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.helper.utils.Logger;

public class PackageChangeReceiver extends BroadcastReceiver
{
    private static final String TAG = ClassTags.tagOf(PackageChangeReceiver.class);

    public PackageChangeReceiver() {
        super();
        Logger.debug(PackageChangeReceiver.TAG, "construct");
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // For data "package:com.example.app" the scheme-specific part is "com.example.app".
        final String pkgName = intent.getData().getSchemeSpecificPart();
        final String action = intent.getAction();
        Logger.debug(PackageChangeReceiver.TAG, new Object[] { "onReceive intent:", intent, " pkg:", pkgName });
        // Handle the package change off the main thread
        new Thread() {
            @Override
            public void run() {
                if ("android.intent.action.PACKAGE_ADDED".equals(action)) {
                    PackageRegistry.getInstance().refreshPackage(pkgName);
                }
                else if ("android.intent.action.PACKAGE_REPLACED".equals(action)) {
                    PackageRegistry.getInstance().refreshPackageOnUpdate(pkgName);
                }
                else if ("android.intent.action.PACKAGE_REMOVED".equals(action) && !intent.getBooleanExtra("android.intent.extra.REPLACING", false)) {
                    PackageRegistry.getInstance().refreshPackageOnRemove(pkgName);
                }
            }
        }.start();
    }
}
