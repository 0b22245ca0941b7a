package com.seltatra.gaia.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a reflection mirror class of gaia/naked (a CAG or its CAGI spec).
 */
@Target(ElementType.TYPE)
public @interface CompatMarker {}
