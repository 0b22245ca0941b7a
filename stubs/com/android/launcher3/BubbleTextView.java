// Stand-in for the Launcher3 host (com.android.launcher3), which is not in the tree: an icon with its title;
// an installing app shows its progress, a badge its count (in the content description).
package com.android.launcher3;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import com.android.launcher3.badge.BadgeInfo;

public class BubbleTextView extends TextView {

    BubbleTextView(Context context) {
        super(context);
    }

    void applyFromItemInfo(ItemInfoWithIcon info) {
        setTag(info);
        setText(info.title);
        if (info.iconBitmap != null) {
            setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(getResources(), info.iconBitmap), null, null);
        }
        if (info instanceof ShortcutInfo && ((ShortcutInfo) info).isPromise()) {
            setContentDescription(getContext().getString(R.string.launcher_app_downloading, info.title,
                    ((ShortcutInfo) info).getInstallProgress()));
        } else {
            setContentDescription(info.title);
        }
    }

    void applyBadgeState(BadgeInfo badgeInfo) {
        ItemInfo info = (ItemInfo) getTag();
        int count = badgeInfo == null ? 0 : badgeInfo.getNotificationRealCount();
        setContentDescription(count > 0
                ? getContext().getString(R.string.launcher_app_with_notifications, info.title, count)
                : info.title);
    }
}
