package com.seltatra.hider.module.api;

/**
 * Empty marker class.
 */
public class ModuleMarker {

}
