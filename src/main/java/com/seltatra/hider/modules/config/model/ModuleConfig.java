/*
 * Per-module entry as Gson parses it from JSON. The field initializers act as defaults for keys
 * the JSON leaves out.
 */
package com.seltatra.hider.modules.config.model;

public class ModuleConfig {

    String moduleId;
    public String moduleClass;
    ModuleLocation location = new ModuleLocation();

    int dataVersion = 0;

    public String getModuleId() {
        return moduleId;
    }

    public String getModuleClass() {
        return moduleClass;
    }

    public ModuleLocation getLocation() {
        return location;
    }
}
