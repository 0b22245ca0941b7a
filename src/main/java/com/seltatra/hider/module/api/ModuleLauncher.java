package com.seltatra.hider.module.api;

import android.app.Activity;

/**
 * Common launch contract shared by ModuleChecker and ModuleEntry.
 */
public interface ModuleLauncher {

    /**
     * @param activityOnUi a activity running in Main Thread
     */
    void onLaunch(Activity activityOnUi);

}
