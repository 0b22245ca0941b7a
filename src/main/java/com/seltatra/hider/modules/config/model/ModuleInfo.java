/*
 * Pairs a parsed module config with its created entry object. Id and data version are read through
 * from the config, while the encoded package string is worked out once.
 */
package com.seltatra.hider.modules.config.model;

import com.seltatra.hider.module.api.ModuleEntry;
import com.seltatra.hider.util.PackageAlias;

public class ModuleInfo {

    private ModuleEntry module;
    private ModuleConfig moduleConfig;
    private String encodedPkg;

    public ModuleInfo(ModuleConfig moduleConfig, ModuleEntry module) {
        this.moduleConfig = moduleConfig;
        this.module = module;
        // Computed once at construction. getEncodedPkg returns this cached value even if the
        // config's moduleId is changed later.
        this.encodedPkg = PackageAlias.encode(moduleConfig.moduleId);
    }

    public ModuleEntry getModule() {
        return module;
    }

    public String getModuleId() {
        return moduleConfig.moduleId;
    }

    public String getEncodedPkg() {
        return encodedPkg;
    }

    public int getDataVersion() {
        return moduleConfig.dataVersion;
    }

    public ModuleConfig getModuleConfig() {
        return moduleConfig;
    }
}
