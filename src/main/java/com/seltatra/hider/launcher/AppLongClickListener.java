/*
 * Answers a long press on an all-apps item with true only for a BubbleTextView tagged with an
 * AppInfo whose package GuestAppRegistry knows; anything else gets false.
 */
package com.seltatra.hider.launcher;

import android.view.View;

import com.android.launcher3.AppInfo;
import com.android.launcher3.BubbleTextView;
import com.android.launcher3.extension.ItemLongClickListenerExtension;
import com.seltatra.gaia.apps.GuestAppRegistry;

public class AppLongClickListener implements ItemLongClickListenerExtension {
    @Override
    public boolean onAllAppsItemLongClick(View v) {
        Object tag = v.getTag();
        if (v instanceof BubbleTextView && tag instanceof AppInfo) {
            AppInfo appInfo = (AppInfo) tag;
            Object guestInfo = GuestAppRegistry.getInstance().getGuestAppInfo(appInfo.packageName);
            // A non-null guest record is the only signal here; its contents are not inspected.
            return guestInfo != null;
        }
        return false;
    }
}
