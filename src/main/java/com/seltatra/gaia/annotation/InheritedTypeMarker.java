package com.seltatra.gaia.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a CAGI: the spec of the hidden members a CAG resolves.
 */
@Target(ElementType.TYPE)
public @interface InheritedTypeMarker {}
