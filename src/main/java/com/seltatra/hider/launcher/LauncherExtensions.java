package com.seltatra.hider.launcher;

import android.content.Context;

import com.android.launcher3.AppFilter;
import com.android.launcher3.extension.DeleteDropTargetExtension;
import com.android.launcher3.extension.ExtensionFactory;
import com.android.launcher3.extension.ItemLongClickListenerExtension;
import com.android.launcher3.extension.LauncherAppStateExtension;
import com.android.launcher3.extension.LauncherExtension;
import com.android.launcher3.extension.OptionsPopupViewExtension;
import com.android.launcher3.extension.SecondaryDropTargetExtension;
import com.android.launcher3.extension.WorkspaceExtension;
import com.seltatra.commons.ui.ActivityListener;

/**
 * Gives the launcher the hider's extensions; called when the application starts.
 */
public class LauncherExtensions {

    public static void register(Context context) {
        ExtensionFactory.register(LauncherAppStateExtension.class, HiderLauncherExtension.getInstance());
        ExtensionFactory.register(LauncherExtension.class, new BadgeLauncherExtension());
        ExtensionFactory.register(DeleteDropTargetExtension.class, new AppRemoveDropHandler());
        ExtensionFactory.register(SecondaryDropTargetExtension.class, new HiderDropTargetExtension());
        ExtensionFactory.register(ItemLongClickListenerExtension.class, new AppLongClickListener());
        ExtensionFactory.register(OptionsPopupViewExtension.class, LauncherOptionsExtension.getInstance());
        ExtensionFactory.register(WorkspaceExtension.class, new LauncherDropExtensionProvider());
        ExtensionFactory.register(AppFilter.class, new AppVisibilityFilter(context));
        ExtensionFactory.register(ActivityListener.class, SecureActivityHandler.getInstance());
    }
}
