/*
 * Top-level shape of the module JSON: one array of module entries, which is null when the key is
 * absent.
 */
package com.seltatra.hider.modules.config.model;

public class ModuleConfigList {

    ModuleConfig[] modules;

    public ModuleConfig[] getModules() {
        return modules;
    }
}
