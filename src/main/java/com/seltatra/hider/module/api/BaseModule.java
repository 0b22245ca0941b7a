package com.seltatra.hider.module.api;

/**
 * A BaseModule is a common base implementation for {@link ModuleEntry}
 */
public abstract class BaseModule implements ModuleEntry {

    /**
     * Assigned through setModuleId; null until then.
     */
    private String moduleId;

    @Override
    public void setModuleId(String id) {
        this.moduleId = id;
    }

    @Override
    public String getModuleId() {
        return moduleId;
    }
}
