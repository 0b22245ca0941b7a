package com.seltatra.hider.module.api;

import android.content.Context;

/**
 * check if module works
 */
public interface ModuleChecker extends ModuleLauncher {
    /**
     * if module has already been configured
     * @return true if configuration exists
     **/
    boolean isConfigured(Context context);

    /**
     * load the configuration of module, return true if success
     * @return true if config loaded success
     */
    boolean loadConfig(Context context);
}
