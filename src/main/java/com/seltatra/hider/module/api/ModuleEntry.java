package com.seltatra.hider.module.api;

import android.graphics.drawable.Drawable;

/**
 * A launchable module with a name, an icon and an id
 */
public interface ModuleEntry extends ModuleLauncher {

    String getName();
    Drawable getIcon();

    /**
     * The id is assigned from outside; implementations only store it.
     */
    String getModuleId();
    void setModuleId(String id);

}
