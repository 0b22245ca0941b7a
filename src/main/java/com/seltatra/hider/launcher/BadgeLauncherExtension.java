/*
 * Launcher extension that, once the workspace is loaded, connects the launcher to the hider
 * connector, creates the BadgeUpdateListener and registers it with ActivityManagerProxy on a new
 * thread. Badge lookups read from that listener, so getBadgeInfo hands back a null badge until
 * onWorkspaceLoaded has run. A back press that has nothing else to handle notifies VaultManager
 * and sends the task to the back.
 */
package com.seltatra.hider.launcher;

import android.os.Bundle;
import android.util.Log;

import com.android.launcher3.ItemInfo;
import com.android.launcher3.Launcher;
import com.android.launcher3.badge.BadgeInfo;
import com.android.launcher3.extension.LauncherExtension;
import com.android.launcher3.util.PackageUserKey;
import com.seltatra.commons.lazy.LogTags;
import com.seltatra.gaia.ProgressTracker;
import com.seltatra.gaia.client.manager.ActivityManagerProxy;
import com.seltatra.gaia.client.manager.ErrorReporter;
import com.seltatra.hider.vault.VaultManager;

public class BadgeLauncherExtension implements LauncherExtension {

    private static final String logTag = LogTags.tagOf(BadgeLauncherExtension.class);

    private BadgeUpdateListener badgeUpdateListener;

    @Override
    public void onWorkspaceLoaded(Launcher launcher) {
        ProgressTracker progressTracker = new ProgressTracker("####");
        progressTracker.start();
        // The launching intent can ask for a forced reload through the EXTRA_FORCE_RELOAD boolean,
        // which defaults to false.
        final boolean forceReload = launcher.getIntent().getBooleanExtra("EXTRA_FORCE_RELOAD", false);
        HiderLauncherExtension.getInstance().getConnector().connectLauncher(launcher, forceReload);
        Log.d(logTag, "" + progressTracker.splitAndRestart("start loader thread"));

        // Assigned before the thread starts, so registerBadgerListener never reads a null
        // listener.
        badgeUpdateListener = new BadgeUpdateListener(launcher);

        new Thread(this::registerBadgerListener).start();
        Log.d(logTag, "" + progressTracker.splitAndRestart("other work"));
        Log.d(logTag, "" + progressTracker.getTotalTime());

    }

    private void registerBadgerListener() {
        try {
            ActivityManagerProxy.getInstance().registerBadgerListener(badgeUpdateListener);
        } catch (Throwable throwable) {
            Log.e(logTag, "BadgerChangeListener register failed", throwable);
            Bundle bundle = new Bundle();
            bundle.putString("PROCESS_TYPE", "HOST");
            bundle.putString("MSG", "BadgerChangeListener register failed");
            ErrorReporter.getInstance().report(throwable, "MODULE_INIT_ERROR", bundle);
        }
    }

    @Override
    public boolean onNoOpBackPressed(Launcher launcher) {
        VaultManager.getInstance().onBackToDesktop();
        launcher.moveTaskToBack(true);
        return true;
    }

    @Override
    public DropResult<BadgeInfo> getBadgeInfo(Launcher launcher, ItemInfo item) {
        BadgeInfo badgeInfo = null;
        if (badgeUpdateListener != null) {
            badgeInfo = badgeUpdateListener.getBadge(PackageUserKey.fromItemInfo(item));
        }
        // Always reports true, even when no badge exists and badgeInfo is null.
        return new DropResult<>(true, badgeInfo);
    }

    public BadgeUpdateListener getBadgeUpdateListener() {
        return badgeUpdateListener;
    }
}
