/*
 * Indexes loaded modules by id for lookup and, in a separate list, in insertion order for listing;
 * addModule updates both.
 */
package com.seltatra.hider.modules.config;

import com.seltatra.hider.modules.config.model.ModuleInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ModuleRegistry {

    private Map<String, ModuleInfo> infoById = new ConcurrentHashMap<>();
    private List<ModuleInfo> moduleList = new ArrayList<>();

    public void addModule(ModuleInfo info) {
        // A duplicate id replaces the map entry while the list keeps both entries. A null id
        // throws NullPointerException from ConcurrentHashMap.
        infoById.put(info.getModuleId(), info);
        moduleList.add(info);
    }

    public ModuleInfo getModule(String moduleId) {
        return infoById.get(moduleId);
    }

    public boolean hasModule(String moduleId) {
        return infoById.containsKey(moduleId);
    }

    public List<ModuleInfo> getModules() {
        // Returns a copy, so callers cannot change the registry's list.
        return new ArrayList<>(moduleList);
    }
}
