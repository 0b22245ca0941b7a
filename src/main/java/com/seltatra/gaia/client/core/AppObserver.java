package com.seltatra.gaia.client.core;

import com.seltatra.gaia.remote.AppProceedInfo;
import com.seltatra.gaia.remote.GuestAppInfo;

import java.util.List;

/**
 * Told about the guest apps: the list once loaded, installs/updates/uninstalls as they proceed, and the
 * packages loaded, replaced or removed.
 */
public interface AppObserver {
    void onInitApps(List<GuestAppInfo> apps, List<AppProceedInfo> proceeding, Throwable error);

    void onStartProceed(AppProceedInfo info);

    void onFinishProceed(AppProceedInfo info);

    void onLoadedPkgAdded(GuestAppInfo info);

    void onLoadedPkgReplaced(GuestAppInfo info);

    void onLoadedPkgRemoved(String packageName);
}
