package com.seltatra.gaia.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks an accessor that resolves a constructor of the target class.
 */
@Target(ElementType.METHOD)
public @interface InheritedMethodFlag {}
