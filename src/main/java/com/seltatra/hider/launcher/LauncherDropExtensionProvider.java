/*
 * Workspace extension whose only job is to give the launcher a new LauncherDropExtension, built
 * from the given context and launcher, each time one is requested.
 */
package com.seltatra.hider.launcher;

import android.content.Context;

import com.android.launcher3.Launcher;
import com.android.launcher3.extension.OnDropExtension;
import com.android.launcher3.extension.WorkspaceExtension;

public class LauncherDropExtensionProvider implements WorkspaceExtension {
    @Override
    public OnDropExtension getOnDropExtension(Context context, Launcher launcher) {
        return new LauncherDropExtension(context, launcher);
    }
}
